/*
 * Bank-verification callback delivering an order id, a failure or completion per request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

public interface OnVerificationBankListener {

    void onNext(int requestCode, @NonNull String orderId);

    void onError(int requestCode, @NonNull Throwable e);

    void onComplete(int requestCode);
}
