/*
 * Connects LoginView to LoginModelImpl. Login calls optionally show the loading indicator, then
 * pass the request to the model with this presenter as the OnLoginListener. The model's callbacks
 * come back here, and each one hides the loading indicator before passing the request code and the
 * result or error to the view. Because hideLoading runs on completion as well as on success, the
 * view may see it more than once per request, or without a prior showLoading.
 */
package com.sydetor.jubaochi.ui.mvp.login.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.listener.OnLoginListener;
import com.sydetor.jubaochi.ui.mvp.login.model.LoginModel;
import com.sydetor.jubaochi.ui.mvp.login.model.impl.LoginModelImpl;
import com.sydetor.jubaochi.ui.mvp.login.presenter.LoginPresenter;
import com.sydetor.jubaochi.ui.mvp.login.view.LoginView;

public class LoginPresenterImpl extends BaseCommonPresenterImpl<LoginView> implements LoginPresenter, OnLoginListener {
    private LoginModel model;
    private LoginView view;

    public LoginPresenterImpl() {
    }

    /**
     * Required for the presenter to work, since the no-argument constructor leaves view and model
     * null.
     */
    public LoginPresenterImpl(Context context, LoginView view) {
        this.view = view;
        this.model = new LoginModelImpl(context);
    }

    @Override
    public void loginPwd(String username, String password, String loginFrom, String code, String flag,boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.login(username, password, loginFrom, code, flag, this);
    }

    @Override
    public void loginSms(String mobile, String smsCode, String loginFrom,boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.loginSms(mobile, smsCode, loginFrom,this);
    }


    @Override
    public void stopDispose() {
        model.stopDispose();
    }

    @Override
    public void onNext(int requestCode, @NonNull LoginNewInfoBean bean) {
        view.hideLoading();
        view.onLoginNext(requestCode, bean);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(requestCode, e);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
