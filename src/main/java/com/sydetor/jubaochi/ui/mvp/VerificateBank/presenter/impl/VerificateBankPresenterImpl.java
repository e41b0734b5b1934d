package com.sydetor.jubaochi.ui.mvp.VerificateBank.presenter.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.ui.listener.OnVerificationBankListener;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.model.VerificateBankModel;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.model.impl.VerificateBankModelImpl;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.presenter.VerificateBankPresenter;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.view.VerificateBankView;

/**
 * MVP的Presenter
 */
public class VerificateBankPresenterImpl implements VerificateBankPresenter, OnVerificationBankListener {

    private VerificateBankView VerificateBankView;
    private VerificateBankModel model;

    public VerificateBankPresenterImpl() {
    }

    /**
     * Wires VerificateBankModelImpl. This is the presenter whose nextBindBank1 reaches the model.
     */
    public VerificateBankPresenterImpl(Activity context, VerificateBankView LoginView) {
        this.VerificateBankView = LoginView;
        model = new VerificateBankModelImpl(context);
    }

    @Override
    public void nextBindBank(int taskCode, String mobile, boolean isShowDialog) {
        // Loading is optional here, but onNext, onError and onComplete always call hideLoading.
        if (isShowDialog)
            VerificateBankView.showLoading();
        model.nextBindBank(taskCode, mobile, this);
    }

    @Override
    public void nextBindBank1(int taskCode, String mobile, boolean isShowDialog) {
        // Same flow as nextBindBank, but it calls the model's nextBindBank1. Results return
        // through the same callbacks with the caller's taskCode.
        if (isShowDialog)
            VerificateBankView.showLoading();
        model.nextBindBank1(taskCode, mobile, this);
    }

    @Override
    public void stopDispose() {
        model.stopDispose();
    }

    @Override
    public void onNext(int taskCode, @NonNull String loginResponse) {
        // Loading is hidden first, then the raw response goes to the view.
        VerificateBankView.hideLoading();
        VerificateBankView.nextBindBank(taskCode, loginResponse);
    }

    @Override
    public void onError(int taskCode, @NonNull Throwable e) {
        VerificateBankView.hideLoading();
        VerificateBankView.onError(taskCode, e);
    }

    @Override
    public void onComplete(int taskCode) {
        VerificateBankView.hideLoading();
        VerificateBankView.onComplete(taskCode);
    }
}
