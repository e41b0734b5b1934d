package com.sydetor.jubaochi.ui.mvp.PayPwdConfirm.view;

import android.support.annotation.NonNull;

/**
 * 功能描述：支付密码设置动作
 */
public interface PayPasswordConfirmView {

    // 显示进度
    void showProgrss();

    // 隐藏进度
    void hideProgress();

    // 请求结果
    void nextConfirmPay(int flag, String result);

    // 请求失败
    void onError(int flag, @NonNull Throwable t);

    // 请求完成
    void onComplete(int flag);

}
