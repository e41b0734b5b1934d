package com.sydetor.jubaochi.ui.mvp.PayAction.presenter;

/**
 * 简述：充值
 */
public interface RechargeActionPresenter {

    //立即充值
    void getPayToken(int what, String orderId, String payMode, String bindId, boolean isShow);

    //获取支付模式
    void getPayModel(int what, String orderId, boolean isShow);

    //立即充值
    void payWechatPre(int what, String orderId, String payMode, boolean isShow);

    //停止网络任务
    void stopDispose();
}
