/*
 * Contract for the SMS steps of changing a payment password: requesting a code for a mobile number
 * and submitting it, each reported through OnSimpleDataListener.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdModify.model;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

/**
 * 功能描述：支付密码设置项目动作
 */
public interface PayPasswordModifyModel {

    /*
     * 获取短信验证码
     */
    void nextGetSmsCode(String mobile, String bizCode, boolean isNeedShowProgress, OnSimpleDataListener listener);

    /*
     * 修改短信验证码
     */
    void nextModifySmsCode(String mobile, String paySmsCode, boolean isNeedShowProgress, OnSimpleDataListener listener);

    void stopRequestQueue();

}
