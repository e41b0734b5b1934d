/*
 * Declares the two pay-password requests, first-time setting and update with a tokenId, each
 * reporting to the given OnSimpleDataListener, plus stopRequestQueue to stop pending work.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdSet.model;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface PayPasswordSetModel {

    /**
     * 设置支付密码-确定
     * @param payPassword  新支付密码
     * @param rePayPassword  确定支付密码
     */
    void nextConfirmPay(String payPassword, String rePayPassword, boolean showProgress, OnSimpleDataListener listener);

    /**
     * 确认修改支付密码
     */
    void updatePayPwd(String payPassword, String rePayPassword, String tokenId, boolean showProgress, OnSimpleDataListener listener);

    /**
     * 停止请求队列
     */
    void stopRequestQueue();
}
