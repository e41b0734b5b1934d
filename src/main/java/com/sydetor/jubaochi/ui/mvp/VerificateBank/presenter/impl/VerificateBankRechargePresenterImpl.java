package com.sydetor.jubaochi.ui.mvp.VerificateBank.presenter.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.ui.listener.OnVerificationBankListener;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.model.VerificateBankModel;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.model.impl.VerificateBankRechargeModelImpl;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.presenter.VerificateBankPresenter;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.view.VerificateBankView;

public class VerificateBankRechargePresenterImpl implements VerificateBankPresenter, OnVerificationBankListener {

    private VerificateBankView VerificateBankView;
    private VerificateBankModel model;

    public VerificateBankRechargePresenterImpl() {
    }

    /**
     * Wires the recharge model. Its results come back through this presenter's callbacks.
     */
    public VerificateBankRechargePresenterImpl(Activity context, VerificateBankView LoginView) {
        this.VerificateBankView = LoginView;
        model = new VerificateBankRechargeModelImpl(context);
    }

    @Override
    public void nextBindBank1(int taskCode, String mobile, boolean isShowDialog) {

    }

    @Override
    public void nextBindBank(int taskCode, String mobile, boolean isShowDialog) {
        // Loading is optional, but each callback below hides it regardless.
        if (isShowDialog)
            VerificateBankView.showLoading();
        model.nextBindBank(taskCode, mobile, this);
    }

    @Override
    public void stopDispose() {
        model.stopDispose();
    }

    @Override
    public void onNext(int taskCode, @NonNull String loginResponse) {
        // The response string is passed through unparsed together with its taskCode.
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
