/*
 * Presenter that forwards SMS confirmation requests to PhoneSmsModelImpl, passing itself as the
 * listener, and relays each tagged result, error or completion back to PhoneSmsView after hiding
 * the loading indicator.
 */
package com.sydetor.jubaochi.ui.mvp.PhoneSms.presenter.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.PhoneSms.model.PhoneSmsModel;
import com.sydetor.jubaochi.ui.mvp.PhoneSms.model.impl.PhoneSmsModelImpl;
import com.sydetor.jubaochi.ui.mvp.PhoneSms.presenter.PhoneSmsPresenter;
import com.sydetor.jubaochi.ui.mvp.PhoneSms.view.PhoneSmsView;

public class PhoneSmsPresenterImpl implements PhoneSmsPresenter, OnSimpleDataListener {

    private PhoneSmsView PhoneSmsView;
    private PhoneSmsModel model;

    public PhoneSmsPresenterImpl() {

    }

    /**
     * Only this constructor sets the view and model, and every other method needs both.
     */
    public PhoneSmsPresenterImpl(Activity activity, com.sydetor.jubaochi.ui.mvp.PhoneSms.view.PhoneSmsView view) {
        PhoneSmsView = view;
        model = new PhoneSmsModelImpl(activity);
    }

    @Override
    public void nextConfirmPay(int tag, String recordId, String orderId, String verifyCode, boolean loading) {
        // hideLoading runs on every outcome whether or not loading was shown here, so the view
        // must accept an unmatched hide.
        if (loading) {
            PhoneSmsView.showLoading();
        }
        model.nextConfirmPay(tag, recordId, orderId, verifyCode, this);
    }

    @Override
    public void nextConfirmPay(int tag, String recordId, String verifyCode, boolean loading) {
        if (loading) {
            PhoneSmsView.showLoading();
        }
        model.nextConfirmPay(tag, recordId, verifyCode, this);
    }

    @Override
    public void stopDispose() {
        // Hidden before the model stops its requests, since the model's callbacks are what
        // otherwise hide it.
        PhoneSmsView.hideLoading();
        model.stopDispose();
    }

    @Override
    public void onNext(int tag, @NonNull String data) {
        PhoneSmsView.hideLoading();
        PhoneSmsView.nextConfirmPay(tag, data);
    }

    @Override
    public void onError(int tag, @NonNull Throwable e) {
        PhoneSmsView.hideLoading();
        PhoneSmsView.onError(tag, e);
    }

    @Override
    public void onComplete(int tag) {
        // On success hideLoading runs twice, once in onNext and again here.
        PhoneSmsView.hideLoading();
        PhoneSmsView.onComplete(tag);
    }
}
