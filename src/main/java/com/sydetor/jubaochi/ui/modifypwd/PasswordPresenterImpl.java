/*
 * Connects the reset-password view to PasswordModelImpl. onModifyPwdNext can show loading, then
 * hands the request to the model with this presenter as the callback. The three callbacks hide
 * loading before forwarding the tag and the info text or error to the view.
 */
package com.sydetor.jubaochi.ui.modifypwd;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

/**
 * @Description: MVP架构修改密码表示层
 */
public class PasswordPresenterImpl extends BasePresenter2 implements StringView, PasswordContract.PasswordPresenter {
    private PasswordContract.PasswordView view;
    private PasswordContract.PasswordModel model;

    @Override
    protected Object createModel() {
        return newModel();
    }

    public PasswordPresenterImpl() {
    }

    public PasswordPresenterImpl(PasswordContract.PasswordView view) {
        this.view = view;
    }

    /**
     * Creates the model used by onModifyPwdNext, so this must run, through createModel, before any
     * request is made.
     */
    protected PasswordContract.PasswordModel newModel() {
        model = new PasswordModelImpl();
        return model;
    }

    @Override
    public void onModifyPwdNext(int type, String mobile, String qrcode, String password, boolean isShowLoading) {
        if (isShowLoading)
            view.showLoading();
        model.onModifyPwdNext(type, mobile, qrcode, password, this);
    }

    @Override
    public void stopDispose() {
        // Clears both view and model, so later calls on the presenter find them null; the
        // isNotEmpty check makes a repeated call skip the model.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            //移除订阅事件
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int tag, @NonNull String info) {
        view.hideLoading();
        view.onModifyPwdNext(tag, info);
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
