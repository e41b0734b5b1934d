/*
 * Connects a View2 to LoginModel. loginPwd optionally shows loading and starts the request, and
 * the model's BooleanCallback results hide loading and reach onLoginNext, onError or onComplete on
 * the view.
 */
package com.sydetor.jubaochi.ui.login;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.BooleanCallback;

public class LoginPresenter extends BasePresenter2 implements BooleanCallback, LoginContract.Presenter {
    private LoginContract.Model model;
    private LoginContract.View2 view;

    @Override
    protected Object initModel() {
        return createModel();
    }

    public LoginPresenter() {

    }

    public LoginPresenter(LoginContract.View2 view) {
        this.view = view;
    }

    /**
     * This is the only assignment of model, so loginPwd fails on a null model unless initModel or
     * createModel has run.
     */
    protected LoginContract.Model createModel() {
        model = new LoginModel();
        return model;
    }

    @Override
    public void loginPwd(String phone, String pwd, String weChatTag,boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        // All three strings are passed on by position into login's phone, weChatTag and utmUser
        // parameters.
        model.login(phone, pwd, weChatTag, this);
    }

    @Override
    public void stopDispose() {
        //解除绑定
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int what, @NonNull Boolean data) {
        // On success, onNext and then onComplete run, so hideLoading is called twice per request.
        view.hideLoading();
        view.onLoginNext(what, data);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        view.hideLoading();
        view.onComplete(what);
    }

}
