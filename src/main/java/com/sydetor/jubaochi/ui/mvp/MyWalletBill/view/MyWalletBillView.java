/*
 * Callbacks the wallet bill screen implements: loading indicator control plus tagged result, error
 * and completion delivery.
 */
package com.sydetor.jubaochi.ui.mvp.MyWalletBill.view;

import android.support.annotation.NonNull;

public interface MyWalletBillView {
    void showLoading();

    void hideLoading();

    void onNext(int what, String data);

    void onError(int what, @NonNull Throwable e);

    void onComplete(int what);
}
