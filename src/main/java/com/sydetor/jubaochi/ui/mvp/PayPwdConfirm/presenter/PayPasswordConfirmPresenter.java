/*
 * Presenter-side contract for checking a payment password and confirming an order payment, plus
 * stopping pending requests.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdConfirm.presenter;

/**
 * 功能描述：支付密码设置动作
 */
public interface PayPasswordConfirmPresenter {

    // 校验支付密码
    void modifyPayPwd(String password, boolean isNeedShowProgress);

    // 下一步【确认支付】
    void nextConfirmPay(String orderId, String password, boolean isNeedShowProgress);

    void stopRequestQueue();
}
