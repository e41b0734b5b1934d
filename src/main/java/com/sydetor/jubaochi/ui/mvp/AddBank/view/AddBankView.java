/*
 * View side of card verification: receives the BinBankBean or error for a request code,
 * completion, and calls to show and hide a loading indicator.
 */
package com.sydetor.jubaochi.ui.mvp.AddBank.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.BinBankBean;

public interface AddBankView {
    void verificationBank(int requestCode, BinBankBean binBankBean);

    void onError(int requestCode, @NonNull Throwable e);

    void onComplete(int requestCode);

    void showLoading();

    void hideLoading();
}
