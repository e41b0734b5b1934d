/*
 * Drives the SMS-code steps of changing the pay password. Each request method optionally shows the
 * view's progress dialog, then hands its arguments to the model with this presenter as the
 * listener. The model answers through onNext, onError and onComplete, which hide the dialog and
 * pass the request code on to the view. stopRequestQueue must be the last call.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdModify.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.PayPwdModify.model.PayPasswordModifyModel;
import com.sydetor.jubaochi.ui.mvp.PayPwdModify.model.impl.PayPasswordModifyModelImpl;
import com.sydetor.jubaochi.ui.mvp.PayPwdModify.presenter.PayPasswordModifyPresenter;
import com.sydetor.jubaochi.ui.mvp.PayPwdModify.view.PayPasswordModifyView;

public class PayPasswordModifyPresenterImplImpl
        extends BaseCommonPresenterImpl<PayPasswordModifyView>
        implements PayPasswordModifyPresenter, OnSimpleDataListener {

    private PayPasswordModifyView payPasswordModifyView;
    private PayPasswordModifyModel model;

    /** 空参构造器 */
    public PayPasswordModifyPresenterImplImpl() {
    }

    /**
     * 保存view并创建model
     */
    public PayPasswordModifyPresenterImplImpl(PayPasswordModifyView payPasswordModifyView) {
        // Only this constructor sets the view and model; an instance made with the empty
        // constructor has both null and cannot issue requests.
        this.payPasswordModifyView = payPasswordModifyView;
        this.model = new PayPasswordModifyModelImpl();
    }

    /**
     * 下一步-获取验证码
     * @param mobile  手机号
     * @param type  类型
     * @param showProgress  progress是否显示
     */
    @Override
    public void nextGetSmsCode(String mobile, String type, boolean showProgress) {
        if (showProgress) {
            payPasswordModifyView.showProgrss();
        }
        // The model is always given false for its own progress flag; the dialog is handled here
        // from showProgress instead.
        model.nextGetSmsCode(mobile, type, false,this);
    }

    /**
     * 下一步-验证验证码
     * @param mobile  手机号
     * @param smsCode  验证码
     * @param showProgress  progress是否显示
     */
    @Override
    public void nextModifySmsCode(String mobile, String smsCode, boolean showProgress) {
        if (showProgress) {
            payPasswordModifyView.showProgrss();
        }
        model.nextModifySmsCode(mobile, smsCode, false,this);
    }

    @Override
    public void stopRequestQueue() {
        // After this both fields are null, so no request or callback may use this presenter again;
        // the null check lets a second call pass without error.
        this.payPasswordModifyView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int code, String info) {
        // hideProgress is called even when the request was started with showProgress false.
        payPasswordModifyView.hideProgress();
        payPasswordModifyView.nextConfirm(code, info);
    }

    @Override
    public void onError(int code, @NonNull Throwable e) {
        payPasswordModifyView.hideProgress();
        payPasswordModifyView.onError(code, e);
    }

    @Override
    public void onComplete(int code) {
        payPasswordModifyView.hideProgress();
        payPasswordModifyView.onComplete(code);
    }
}
