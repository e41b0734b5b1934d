package com.sydetor.jubaochi.ui.mvp.WXLogin.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.ui.listener.OnWXLoginListener;
import com.sydetor.jubaochi.ui.mvp.WXLogin.model.WXLoginModel;
import com.sydetor.jubaochi.ui.mvp.WXLogin.model.impl.WXLoginModelImpl;
import com.sydetor.jubaochi.ui.mvp.WXLogin.presenter.WXLoginPresenter;
import com.sydetor.jubaochi.ui.mvp.WXLogin.view.WXLoginView;

/**
 * MVP的Presenter
 */
public class WXLoginPresenterImpl extends BaseCommonPresenterImpl<WXLoginView> implements WXLoginPresenter, OnWXLoginListener {

    private WXLoginView WXLoginView;
    private WXLoginModel model;

    public WXLoginPresenterImpl() {
    }

    public WXLoginPresenterImpl(Context context, WXLoginView WXLoginView) {
        this.WXLoginView = WXLoginView;
        // Builds the WX login model, which reports back to this presenter as its listener.
        model = new WXLoginModelImpl(context);
    }

    @Override
    public void loginPwd(String mobile, String code, String from, boolean isShowDialog) {
        // Loading is optional, but all three callbacks hide it.
        if (isShowDialog)
            WXLoginView.showLoading();
        model.login(mobile, code, from, this);
    }

    @Override
    public void stopDispose() {
        // Cancels the model's pending login request.
        model.stopDispose();
    }

    /**
     * success is always true here: task 307 on a non-401 reply. A 401 reply never reaches this
     * method.
     */
    @Override
    public void onNext(int taskCode, @NonNull Boolean success) {
        WXLoginView.hideLoading();
        WXLoginView.onLoginNext(taskCode, success);
    }

    /**
     * Errors and completion arrive with task 19, not 307.
     */
    @Override
    public void onError(int taskCode, @NonNull Throwable e) {
        WXLoginView.hideLoading();
        WXLoginView.onError(taskCode, e);
    }

    @Override
    public void onComplete(int taskCode) {
        WXLoginView.hideLoading();
        WXLoginView.onComplete(taskCode);
    }
}
