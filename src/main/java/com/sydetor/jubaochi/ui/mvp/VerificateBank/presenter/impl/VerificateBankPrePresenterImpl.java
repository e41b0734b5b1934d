package com.sydetor.jubaochi.ui.mvp.VerificateBank.presenter.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.ui.listener.OnVerificationBankListener;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.model.VerificateBankModel;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.model.impl.VerificateBankPreModelImpl;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.presenter.VerificateBankPresenter;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.view.VerificateBankView;

/**
 * MVP的Presenter
 */
public class VerificateBankPrePresenterImpl implements VerificateBankPresenter, OnVerificationBankListener {

    private VerificateBankView VerificateBankView;
    private VerificateBankModel model;

    public VerificateBankPrePresenterImpl() {
    }

    /**
     * The Pre model is built here and gets this presenter as its listener, so its results arrive
     * in onNext, onError and onComplete below.
     */
    public VerificateBankPrePresenterImpl(Activity context, VerificateBankView LoginView) {
        this.VerificateBankView = LoginView;
        model = new VerificateBankPreModelImpl(context);
    }

    @Override
    public void nextBindBank1(int taskCode, String mobile, boolean isShowDialog) {

    }

    @Override
    public void nextBindBank(int taskCode, String mobile, boolean isShowDialog) {
        // Loading is shown only when asked, but every callback hides it anyway. The view's
        // hideLoading must cope with nothing being shown.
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
        // Loading is hidden before the view gets the raw response string.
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
