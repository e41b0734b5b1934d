package com.sydetor.jubaochi.ui.mvp.sendSms.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

/**
 * Describe:发送短信验证码--presenter
 */
public interface SendSmsPresenter extends BaseCommonPresenter {
    /**
     * 获取数据
     *
     * @param what  code 用于识别
     * @param phone 手机号
     * @param isShowLoading   是否显示进度条
     */
    void smsCodeNext(int what, String phone, String smsCode, boolean isShowLoading);

    /**
     * 获取数据
     *
     * @param what  code 用于识别
     * @param phone 手机号
     * @param isShowLoading   是否显示进度条
     */
    void onSmsCodeNext(int what, String phone, String smsCode, boolean isShowLoading);
}
