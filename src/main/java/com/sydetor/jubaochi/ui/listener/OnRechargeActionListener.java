/*
 * onNext is overloaded for a non-null String and a PolicyPayModelBean; completion and a Throwable
 * failure also take the request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.PolicyPayModelBean;

public interface OnRechargeActionListener {

    void onNext(int requestCode, @NonNull String data);

    void onNext(int requestCode, @NonNull PolicyPayModelBean policyPayModel);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
