package com.sydetor.jubaochi.ui.mvp.VerificateBank.view;

import android.support.annotation.NonNull;

public interface VerificateBankView {
    /**
     * Gets the raw response string for the request's taskCode.
     */
    void nextBindBank(int taskCode, String Response);

    void showLoading();

    void hideLoading();

    void onError(int taskCode, @NonNull Throwable e);

    void onComplete(int taskCode);
}
