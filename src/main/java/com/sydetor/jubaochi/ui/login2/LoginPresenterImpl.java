/*
 * Connects the login view to LoginModelImpl. The login methods can show loading, then call the
 * model with this presenter as the callback. Each callback hides loading before passing the
 * model's tag and result on to the view.
 */
package com.sydetor.jubaochi.ui.login2;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.callback.LoginNewInfoCallback;

public class LoginPresenterImpl extends BasePresenter2 implements LoginNewInfoCallback, LoginContract.LoginPresenter {
    /**
     * Set only by the one-argument constructor; every callback and showLoading call depends on it.
     */
    private LoginContract.LoginView view;
    private LoginContract.LoginModel model;

    @Override
    protected Object createModel() {
        return newModel();
    }

    public LoginPresenterImpl() {
    }

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
    }

    /**
     * Creates and stores the model; this must have run, through createModel, before loginPwd or
     * loginSms is called.
     */
    protected LoginContract.LoginModel newModel() {
        model = new LoginModelImpl();
        return model;
    }

    @Override
    public void loginPwd(String username, String password, String status, String code, String flag, boolean isShowLoading) {
        if (isShowLoading)
            view.showLoading();
        model.login(username, password, status, code, flag, this);
    }

    @Override
    public void loginSms(String mobile, String smsCode, String status, boolean isShowLoading) {
        if (isShowLoading)
            view.showLoading();
        model.loginSms(mobile, smsCode, status, this);
    }

    /**
     * Only the model's subscriptions are stopped; the view reference stays set.
     */
    @Override
    public void stopDispose() {
        model.stopDispose();
    }

    @Override
    public void onNext(int tag, @NonNull LoginNewInfoBean loginBean) {
        view.hideLoading();
        view.onLoginNext(tag, loginBean);
    }

    @Override
    public void onError(int tag, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(tag, e);
    }

    @Override
    public void onComplete(int tag) {
        view.hideLoading();
        view.onComplete(tag);
    }
}
