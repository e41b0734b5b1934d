/*
 * Sits between a PayPasswordConfirmView and PayPasswordConfirmModelImpl. It optionally shows
 * progress and starts the model request with itself as the listener. It then hides progress and
 * forwards each result, error or completion, with its flag, to the view. stopRequestQueue detaches
 * both sides.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdConfirm.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.PayPwdConfirm.model.PayPasswordConfirmModel;
import com.sydetor.jubaochi.ui.mvp.PayPwdConfirm.model.impl.PayPasswordConfirmModelImpl;
import com.sydetor.jubaochi.ui.mvp.PayPwdConfirm.presenter.PayPasswordConfirmPresenter;
import com.sydetor.jubaochi.ui.mvp.PayPwdConfirm.view.PayPasswordConfirmView;

/**
 * 功能描述：支付密码确认动作
 */
public class PayPasswordConfirmPresenterImplImpl extends BaseCommonPresenterImpl<PayPasswordConfirmView>
        implements PayPasswordConfirmPresenter, OnSimpleDataListener {

    private PayPasswordConfirmView PayPasswordConfirmView;
    private PayPasswordConfirmModel model;

    public PayPasswordConfirmPresenterImplImpl() {

    }

    /**
     * Only this constructor sets the view and creates the model, which every request method and
     * callback dereferences.
     */
    public PayPasswordConfirmPresenterImplImpl(PayPasswordConfirmView PayPasswordConfirmView) {
        this.PayPasswordConfirmView = PayPasswordConfirmView;
        model = new PayPasswordConfirmModelImpl();
    }

    @Override
    public void modifyPayPwd(String password, boolean isNeedShowProgress) {
        if (isNeedShowProgress) PayPasswordConfirmView.showProgrss();
        // Progress is shown here, so the model is always handed false, and the result returns
        // through this class's OnSimpleDataListener methods.
        model.modifyPayPwd(password, false, this);
    }

    @Override
    public void nextConfirmPay(String orderId, String password, boolean isNeedShowProgress) {
        if (isNeedShowProgress) PayPasswordConfirmView.showProgrss();
        model.nextConfirmPay(orderId, password, false, this);
    }

    @Override
    public void stopRequestQueue() {
        // Stopping the model also clears its listener, so late callbacks do not reach the view
        // field just set to null.
        PayPasswordConfirmView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int flag, String t) {
        // On success, onNext and onComplete both run, so hideProgress is called twice per
        // successful request.
        PayPasswordConfirmView.hideProgress();
        PayPasswordConfirmView.nextConfirmPay(flag, t);
    }

    @Override
    public void onError(int flag, @NonNull Throwable t) {
        PayPasswordConfirmView.hideProgress();
        PayPasswordConfirmView.onError(flag, t);
    }

    @Override
    public void onComplete(int flag) {
        PayPasswordConfirmView.hideProgress();
        PayPasswordConfirmView.onComplete(flag);
    }

}
