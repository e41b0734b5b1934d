/*
 * Declares the callbacks a payment screen receives from its presenter, each tagged with an int
 * flag naming the request, on top of those inherited from BaseCommonView.
 */
package com.sydetor.jubaochi.ui.mvp.PayAction.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;

public interface PayActionView extends BaseCommonView {

    void onQuickPayIdNext(int flag, String result);

    void onValidateFirstPay(int flag, boolean result);

    void onPayModelNext(int flag, PolicyPayModelBean result);

    void onPayTokenNext(int flag, String result);

    void onPayWetchatNext(int flag, String result);

}
