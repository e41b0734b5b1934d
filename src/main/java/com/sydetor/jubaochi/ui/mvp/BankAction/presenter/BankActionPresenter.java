/*
 * Presenter contract for loading bank cards and cancelling the request.
 */
package com.sydetor.jubaochi.ui.mvp.BankAction.presenter;

public interface BankActionPresenter {

    void getBankCardData(int requestCode, boolean isShow);

    void stopDispose();
}
