package com.sydetor.jubaochi.ui.mvp.PayAction.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.PolicyPayModelBean;

/**
 * 功能描述：付款项目动作
 */
public interface RechargeActionView {

    // 显示加载
    void showLoading();

    // 隐藏加载
    void hideLoading();

    // 获取支付模板
    void onPayModelNext(int flag, PolicyPayModelBean result);

    // 获取支付token
    void onPayTokenNext(int flag, String result);

    // 微信支付
    void onPayWechatNext(int flag, String result);

    // 请求失败
    void onError(int flag, @NonNull Throwable t);

    // 请求完成
    void onComplete(int flag);

}
