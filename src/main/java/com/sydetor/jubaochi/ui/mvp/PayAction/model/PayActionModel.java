/*
 * Payment model contract, extending BaseCommonModel, for fetching a pay token, available pay
 * modes, a quick-pay id, the first-pay flag and the payWechatPre value. Overloads add a
 * walletAmount argument; every method takes a what code to hand back to its OnPayActionListener.
 */
package com.sydetor.jubaochi.ui.mvp.PayAction.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnPayActionListener;

public interface PayActionModel extends BaseCommonModel {
    void getPayToken(int what, String orderId, String payMode, OnPayActionListener listener);

    void getPayModel(int what, String orderId, OnPayActionListener listener);

    void getPayModel(int what, String orderId, String walletAmount, OnPayActionListener listener);

    void getQuickPayId(int what, String orderId, String payMode, String bindId, OnPayActionListener listener);

    void getQuickPayId(int what, String orderId, String payMode, String bindId, String walletAmount, OnPayActionListener listener);

    void validateFirstPay(int what, OnPayActionListener listener);

    void payWechatPre(int what, String orderId, String payMode, OnPayActionListener listener);
}
