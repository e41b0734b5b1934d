/*
 * Recharge model contract mirroring the pay calls with OnRechargeActionListener; its getPayToken
 * also takes a bindId, and stopDispose is declared here directly.
 */
package com.sydetor.jubaochi.ui.mvp.PayAction.model;

import com.sydetor.jubaochi.ui.listener.OnRechargeActionListener;

public interface RechargeActionModel {
    void getPayToken(int what, String orderId, String payMode, String bindId, OnRechargeActionListener listener);

    void getPayModel(int what, String orderId, OnRechargeActionListener listener);

    void payWechatPre(int what, String orderId, String payMode, OnRechargeActionListener listener);

    void stopDispose();
}
