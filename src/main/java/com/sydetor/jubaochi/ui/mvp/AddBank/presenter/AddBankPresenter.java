/*
 * Presenter contract: start a card verification, optionally showing loading, and stop outstanding
 * work.
 */
package com.sydetor.jubaochi.ui.mvp.AddBank.presenter;

public interface AddBankPresenter {
    void verificationBank(int requestCode, String cardNo, boolean isShow);

    void stopDispose();
}
