package com.sydetor.jubaochi.ui.mvp.PayPwdSet.presenter;

public interface PayPasswordSetPresenter {

    /**
     * 设置支付密码-确定
     * @param payPassword  新支付密码
     * @param rePayPassword  确定支付密码
     */
    void nextConfirmPay(String payPassword, String rePayPassword, boolean showProgress);

    /**
     * 确认修改支付密码
     */
    void updatePayPwd(String payPassword, String rePayPassword, String tokenId, boolean showProgress);

    /**
     * 停止请求队列
     */
    void stopRequestQueue();
}
