/*
 * Connects the payment screen's view to PayActionModelImpl. Each request method can show the
 * loading indicator, then asks the model to start the request with this object as the listener.
 * The model's callbacks return through the listener methods below. Each of those hides the
 * indicator and passes the result on to the view. The view method is chosen by the argument type
 * and, for string results, also by the what code.
 */
package com.sydetor.jubaochi.ui.mvp.PayAction.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.listener.OnPayActionListener;
import com.sydetor.jubaochi.ui.mvp.PayAction.model.PayActionModel;
import com.sydetor.jubaochi.ui.mvp.PayAction.model.impl.PayActionModelImpl;
import com.sydetor.jubaochi.ui.mvp.PayAction.presenter.PayActionPresenter;
import com.sydetor.jubaochi.ui.mvp.PayAction.view.PayActionView;

/**
 * 简述：交易支付presenterImpl
 */
public class PayActionPresenterImpl extends BaseCommonPresenterImpl<PayActionView> implements PayActionPresenter, OnPayActionListener {

    /**
     * Only the two-argument constructor sets these fields. After the no-argument constructor both
     * stay null, and any request or callback would throw NullPointerException.
     */
    private PayActionView PayActionView;
    private PayActionModel PayActionModel;

    public PayActionPresenterImpl(){
    }

    public PayActionPresenterImpl(Context context, PayActionView view){
        PayActionView = view;
        PayActionModel = new PayActionModelImpl(context);
    }

    /***
     * 描述：获取支付token
     */
    @Override
    public void getPayToken(int what, String orderId, String payMode, boolean isShow) {
        // isShow only controls whether the indicator is shown. Every callback hides it anyway, so
        // hideLoading can run even when nothing was shown.
        if(isShow)  PayActionView.showLoading();
        PayActionModel.getPayToken(what, orderId, payMode, this);
    }

    /***
     * 描述：获取用户支付模式方式
     */
    @Override
    public void getPayModel(int what, String amountInput, boolean isShow) {
        if(isShow)  PayActionView.showLoading();
        PayActionModel.getPayModel(what, amountInput, this);
    }

    /***
     * 描述：获取用户支付模式方式-支付宝
     */
    @Override
    public void getPayModel(int what, String amountInput, String payMode, boolean isShow) {
        if(isShow)  PayActionView.showLoading();
        // This overload passes payMode on and calls the four-argument model method, not the
        // three-argument one used above.
        PayActionModel.getPayModel(what, amountInput, payMode, this);
    }

    /***
     * 描述：获取支付宝快捷支付授权tokenId
     */
    @Override
    public void getQuickPayId(int what, String amount, String payMode, String bindId, boolean isShowLoading) {
        if(isShowLoading) PayActionView.showLoading();
        PayActionModel.getQuickPayId(what, amount, payMode, bindId, this);
    }

    /**
     * 确认支付
     */
    @Override
    public void getQuickPayId(int what, String amount, String payMode, String bindId, String checkCode, boolean isShowLoading) {
        if(isShowLoading) PayActionView.showLoading();
        // This has the same name as the four-argument getQuickPayId, but it also forwards
        // checkCode, so the model gets a six-argument call.
        PayActionModel.getQuickPayId(what, amount, payMode, bindId, checkCode, this);
    }

    /**
     * 判断是否首次交易
     */
    @Override
    public void validateFirstPay(int what, boolean isShowLoading) {
        if(isShowLoading) PayActionView.showLoading();
        PayActionModel.validateFirstPay(what, this);
    }

    /***
     * 描述：获取微信支付token
     */
    @Override
    public void payWechatPre(int what, String orderId, String payMode, boolean isShow) {
        if(isShow)  PayActionView.showLoading();
        PayActionModel.payWechatPre(what, orderId, payMode, this);
    }


    /**
     * 停止网络任务
     */
    @Override
    public void stopDispose() {
        PayActionModel.stopDispose();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件监听
    ///////////////////////////////////////////////////////////////////////////

    /***
     * 描述：【支付模式】成功
     */
    @Override
    public void onNext(int what, @NonNull PolicyPayModelBean payModelBean) {
        PayActionView.hideLoading();
        PayActionView.onPayModelNext(what, payModelBean);
    }

    /***
     * 描述：【支付】成功
     */
    @Override
    public void onNext(int what, @NonNull String responseStr) {
        PayActionView.hideLoading();
        // String results are routed by what: 88 goes to onPayTokenNext, 89 to onQuickPayIdNext,
        // and 291 to onPayWetchatNext. Any other code only hides the indicator, and the string is
        // dropped. For example, getQuickPayId(89, ...) ends in onQuickPayIdNext(89, result).
        switch (what){
            case 88:
                PayActionView.onPayTokenNext(what, responseStr);
                break;
            case 89:
                PayActionView.onQuickPayIdNext(what, responseStr);
                break;
            case 291:
                PayActionView.onPayWetchatNext(what, responseStr);
                break;
        }
    }

    /***
     * 描述：【首次交易判断】成功
     */
    @Override
    public void onNext(int what, @NonNull boolean responseBoolean) {
        PayActionView.hideLoading();
        // Boolean results have only one target, so what is passed through without a check.
        PayActionView.onValidateFirstPay(what, responseBoolean);
    }

    /***
     * 描述：【支付】错误
     */
    @Override
    public void onError(int what, @NonNull Throwable throwable) {
        PayActionView.hideLoading();
        // The view gets the original Throwable and the what of the failed request, so it can tell
        // which call failed.
        PayActionView.onError(what, throwable);
    }

    /**
     * 描述：【支付】完成
     */
    @Override
    public void onComplete(int what) {
        // If onNext already ran for the same request, hideLoading is called a second time here
        // before the completion is forwarded.
        PayActionView.hideLoading();
        PayActionView.onComplete(what);
    }


}
