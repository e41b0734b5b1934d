/*
 * Declares the SMS-code confirmation requests for pay and recharge, each reporting tagged results
 * to an OnSimpleDataListener, plus stopDispose to end pending ones.
 */
package com.sydetor.jubaochi.ui.mvp.PhoneSms.model;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface PhoneSmsModel {

    void stopDispose();

    /**
     * 下一步 确认支付
     */
    void nextConfirmPay(int tag, String recordId, String orderId, String verifyCode, OnSimpleDataListener listener);

    /**
     * Overload without orderId, which the implementation sends to the recharge-confirm URL.
     */
    void nextConfirmPay(int tag, String recordId, String verifyCode, OnSimpleDataListener listener);
}
