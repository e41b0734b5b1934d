/*
 * Contract a bank-list screen uses to request a card unbind and to cancel it.
 */
package com.sydetor.jubaochi.ui.mvp.BankList.presenter;

public interface BankListPresenter {

    void stopDispose();//停止请求

    void nextConfirmUnbind(int what, String data, boolean animate);//确认解绑银行卡

}
