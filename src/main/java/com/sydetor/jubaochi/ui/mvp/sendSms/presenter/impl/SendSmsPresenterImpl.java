/*
 * Bridges a send-SMS screen and its model. Each request method shows the view's loading indicator
 * if asked, then passes the phone and code to the model with this presenter as the callback. The
 * model's onNext, onError and onComplete callbacks each hide loading first and then forward the
 * request's what value to the view.
 */
package com.sydetor.jubaochi.ui.mvp.sendSms.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.sendSms.model.SendSmsModel;
import com.sydetor.jubaochi.ui.mvp.sendSms.model.impl.SendSmsModelImpl;
import com.sydetor.jubaochi.ui.mvp.sendSms.presenter.SendSmsPresenter;
import com.sydetor.jubaochi.ui.mvp.sendSms.view.SendSmsView;

/**
 * Describe:发送短信验证码--presenter实现
 */
public class SendSmsPresenterImpl extends BaseCommonPresenterImpl<SendSmsView> implements SendSmsPresenter, OnSimpleDataListener {

    /**
     * View that receives the loading and result callbacks; only the two-argument constructor sets
     * it.
     */
    private SendSmsView SendSmsView;
    private SendSmsModel model;

    public SendSmsPresenterImpl() {
        super();
    }

    /**
     * Only this constructor builds a model, from the given context.
     */
    public SendSmsPresenterImpl(Context context, SendSmsView view) {
        super();
        this.SendSmsView = view;
        model = new SendSmsModelImpl(context);
    }

    @Override
    public void smsCodeNext(int what, String phone, String smsCode, boolean isShowLoading) {
        // Loading is shown only when asked for, but every callback below hides it.
        if (isShowLoading)
            SendSmsView.showLoading();
        // Passing this makes the presenter the model's OnSimpleDataListener, so results come back
        // through onNext, onError and onComplete.
        model.smsCodeNext(what, phone, smsCode, this);
    }

    @Override
    public void onSmsCodeNext(int what, String phone, String smsCode, boolean isShowLoading) {
        if (isShowLoading)
            SendSmsView.showLoading();
        // Same flow as smsCodeNext, but it calls the model's onSmsCodeNext.
        model.onSmsCodeNext(what, phone, smsCode, this);
    }

    /**
     * Stops only the model's streams; the view and model fields stay set.
     */
    @Override
    public void stopDispose() {
        model.stopDispose();
    }

    /**
     * The response data is not passed on; the view learns only which request succeeded, by its
     * what.
     */
    @Override
    public void onNext(int what, @NonNull String data) {
        SendSmsView.hideLoading();
        SendSmsView.onSmsCodeNext(what);
    }

    @Override
    public void onError(int what, @NonNull Throwable throwable) {
        SendSmsView.hideLoading();
        SendSmsView.onError(what, throwable);
    }

    @Override
    public void onComplete(int what) {
        SendSmsView.hideLoading();
        SendSmsView.onComplete(what);
    }
}
