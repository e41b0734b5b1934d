/*
 * Contract for two payment-password network calls, checking a password and confirming an order's
 * payment, which report back through an OnSimpleDataListener; stopRequestQueue ends them.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdConfirm.model;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

/**
 * 功能描述：支付密码设置项目动作
 */
public interface PayPasswordConfirmModel {

    /*
     * 校验支付密码
     */
    void modifyPayPwd(String password, boolean isNeedShowProgress, OnSimpleDataListener listener);

    /*
     * 下一步【确认支付】
     */
    void nextConfirmPay(String orderId, String password, boolean isNeedShowProgress, OnSimpleDataListener listener);

    void stopRequestQueue();

}
