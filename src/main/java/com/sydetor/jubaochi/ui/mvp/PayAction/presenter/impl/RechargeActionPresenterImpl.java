/*
 * Connects the recharge screen's view to RechargeActionModelImpl. Request methods can show the
 * loading indicator, then start a model call with this object as the listener. The listener
 * methods hide the indicator and pass results, errors and completion to the view with the caller's
 * what code.
 */
package com.sydetor.jubaochi.ui.mvp.PayAction.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.listener.OnRechargeActionListener;
import com.sydetor.jubaochi.ui.mvp.PayAction.model.RechargeActionModel;
import com.sydetor.jubaochi.ui.mvp.PayAction.model.impl.RechargeActionModelImpl;
import com.sydetor.jubaochi.ui.mvp.PayAction.presenter.RechargeActionPresenter;
import com.sydetor.jubaochi.ui.mvp.PayAction.view.RechargeActionView;

/**
 * 简述：用户充值
 */
public class RechargeActionPresenterImpl implements RechargeActionPresenter, OnRechargeActionListener {

    /**
     * Only the two-argument constructor sets these fields. After the no-argument constructor both
     * stay null.
     */
    private RechargeActionView RechargeActionView;
    private RechargeActionModel RechargeActionModel;

    public RechargeActionPresenterImpl(){
    }

    public RechargeActionPresenterImpl(Context context, RechargeActionView view){
        RechargeActionView = view;
        // Each presenter creates its own model, and stopDispose is passed on to that model.
        RechargeActionModel = new RechargeActionModelImpl(context);
    }


    /**
     * 描述：立即充值
     */
    @Override
    public void getPayToken(int what, String amount, String payMode, String bindId, boolean isShow) {
        if(isShow)  RechargeActionView.showLoading();
        // amount is sent as walletAmount. The model adds bindId to the body only when payMode is
        // ALIPAY_QUICK.
        RechargeActionModel.getPayToken(what, amount, payMode, bindId, this);
    }

    /***
     * 描述：获取用户支付模式方式
     */
    @Override
    public void getPayModel(int what, String amount, boolean isShowLoading) {
        if(isShowLoading)   RechargeActionView.showLoading();
        // The reply comes back through the PolicyPayModelBean overload of onNext, whatever what
        // code was used.
        RechargeActionModel.getPayModel(what, amount, this);
    }

    /***
     * 描述：获取微信支付token
     */
    @Override
    public void payWechatPre(int what, String orderId, String payMode, boolean isShow) {
        if(isShow)  RechargeActionView.showLoading();
        RechargeActionModel.payWechatPre(what, orderId, payMode, this);
    }


    /***
     * 描述：停止网络任务
     */
    @Override
    public void stopDispose() {
        RechargeActionModel.stopDispose();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件监听
    ///////////////////////////////////////////////////////////////////////////

    /***
     * 描述：【用户支付模式】成功
     */
    @Override
    public void onNext(int what, @NonNull PolicyPayModelBean responseObj) {
        RechargeActionView.hideLoading();
        RechargeActionView.onPayModelNext(what, responseObj);
    }

    /***
     * 描述：【用户充值】成功
     */
    @Override
    public void onNext(int what, @NonNull String responseStr) {
        RechargeActionView.hideLoading();
        // Both getPayToken and payWechatPre return strings here. Their results reach the view only
        // if the caller used 105 or 291. 105 goes to onPayTokenNext and 291 to onPayWechatNext;
        // any other code hides the indicator and drops the string.
        switch (what){
            case 105:
                RechargeActionView.onPayTokenNext(what, responseStr);
                break;
            case 291:
                RechargeActionView.onPayWechatNext(what, responseStr);
                break;
        }
    }


    /***
     * 描述：【用户充值】错误
     */
    @Override
    public void onError(int what, @NonNull Throwable throwable) {
        RechargeActionView.hideLoading();
        RechargeActionView.onError(what, throwable);
    }

    /**
     * 描述：【用户充值】完成
     */
    @Override
    public void onComplete(int what) {
        RechargeActionView.hideLoading();
        // If onNext already ran for the same request, hideLoading runs again here before the
        // completion is forwarded.
        RechargeActionView.onComplete(what);
    }

}
