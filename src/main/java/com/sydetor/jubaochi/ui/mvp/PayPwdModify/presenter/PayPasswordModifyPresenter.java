package com.sydetor.jubaochi.ui.mvp.PayPwdModify.presenter;

public interface PayPasswordModifyPresenter {

    /**
     * 下一步-获取验证码
     * @param mobile  手机号
     * @param type  类型
     * @param showProgress  progress是否显示
     */
    void nextGetSmsCode(String mobile, String type, boolean showProgress);

    /**
     * 下一步-验证验证码
     * @param mobile  手机号
     * @param smsCode  验证码
     * @param showProgress  progress是否显示
     */
    void nextModifySmsCode(String mobile, String smsCode, boolean showProgress);

    /**
     * 停止请求队列
     */
    void stopRequestQueue();
}
