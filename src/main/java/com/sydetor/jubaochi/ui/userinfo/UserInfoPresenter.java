/*
 * Links a UserInfoContract view to a UserInfoModel. getUserInfo optionally shows loading and asks
 * the model, with this presenter as callback, and each callback hides loading and hands the
 * request code and bean or error to the view. stopDispose clears the view and ends the model.
 */
package com.sydetor.jubaochi.ui.userinfo;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.sydetor.jubaochi.ui.callback.UserNewInfoCallback;

public class UserInfoPresenter extends BasePresenter2 implements UserNewInfoCallback, UserInfoContract.Presenter {


    private UserInfoContract.View2 view;
    private UserInfoContract.Model model;

    public UserInfoPresenter() {
    }

    public UserInfoPresenter(UserInfoContract.View2 view) {
        this.view = view;
    }

    @Override
    protected Object createModel() {
        return model();
    }

    /**
     * Creates and stores the model that getUserInfo calls, so it must run before any request.
     */
    protected UserInfoContract.Model model() {
        this.model = new UserInfoModel();
        return model;
    }

    @Override
    public void getUserInfo(boolean isShowLoading) {
        if (isShowLoading) view.showLoading();
        model.getUserInfo(this);
    }

    @Override
    public void stopDispose() {
        // The view is cleared before the model is stopped; the model is stopped and dropped only
        // when ObjectUtils.isNotEmpty reports one.
        this.view = null;
        if (ObjectUtils.isNotEmpty(this.model)) {
            this.model.stopDispose();
            this.model = null;
        }
    }


    @Override
    public void onNext(int requestCode, @NonNull UserNewInfoBean userInfoBean) {
        view.hideLoading();
        view.onUserInfoNext(requestCode, userInfoBean);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        view.hideLoading();
        view.onError(requestCode, throwable);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
