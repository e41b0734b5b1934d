/*
 * onNext overloads for a String, a PolicyPayModelBean and a boolean are chosen by the argument's
 * static type; completion and error also take the code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.PolicyPayModelBean;

public interface OnPayActionListener {

    void onNext(int requestCode, @NonNull String data);

    void onNext(int requestCode, @NonNull PolicyPayModelBean policyPayModel);

    void onNext(int requestCode, @NonNull boolean data);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
