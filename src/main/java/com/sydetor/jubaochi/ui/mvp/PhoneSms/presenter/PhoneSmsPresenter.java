/*
 * Presenter calls for the SMS confirmation screen; the loading flag decides whether the view shows
 * its indicator first.
 */
package com.sydetor.jubaochi.ui.mvp.PhoneSms.presenter;

public interface PhoneSmsPresenter {

    void stopDispose();

    void nextConfirmPay(int tag, String recordId, String orderId, String verifyCode, boolean loading);

    void nextConfirmPay(int tag,String recordId, String verifyCode, boolean loading);

}
