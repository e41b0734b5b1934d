package com.sydetor.jubaochi.ui.mvp.PayAction.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

/**
 * 简述：交易支付presenter
 */
public interface PayActionPresenter extends BaseCommonPresenter {

    //获取支付token
    void getPayToken(int what, String orderId, String payMode, boolean isShow);

    //获取用户支付模式方式-支付宝
    void getPayModel(int what, String amountInput, String payMode, boolean isShow);

    //获取用户支付模式
    void getPayModel(int what, String amountInput, boolean isShow);

    //获取支付宝快捷支付授权tokenId
    void getQuickPayId(int what, String walletAmount, String payMode, String bindId, boolean isShow);

    //确认支付
    void getQuickPayId(int what, String amount, String payMode, String bindId, String checkCode, boolean isShow);

    //判断是否首次交易
    void validateFirstPay(int what, boolean isShow);

    //获取微信支付token
    void payWechatPre(int what, String orderId, String payMode, boolean isShow);

}
