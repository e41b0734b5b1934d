/*
 * Wallet bill presenter contract: fetch with an optional loading indicator, then dispose.
 */
package com.sydetor.jubaochi.ui.mvp.MyWalletBill.presenter;

public interface MyWalletBillPresenter {
    void getData(int what, boolean showLoading);

    void stopDispose();
}
