/*
 * onNext is overloaded with and without a non-null order id; completion and error also take the
 * code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

public interface OnInsureConfirmListener {

    void onNext(int requestCode,@NonNull String orderId);

    void onNext(int requestCode);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
