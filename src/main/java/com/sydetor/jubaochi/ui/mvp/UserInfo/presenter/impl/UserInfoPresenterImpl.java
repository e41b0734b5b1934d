/*
 * Presenter that starts a user-info fetch on UserInfoModelImpl with itself as the listener. It
 * forwards each result, error or completion to the view after hiding the loading indicator. Only
 * the two-argument constructor sets the view and the model. stopDispose cancels the model's
 * requests but keeps both references.
 */
package com.sydetor.jubaochi.ui.mvp.UserInfo.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.sydetor.jubaochi.ui.listener.OnUserInfoListener;
import com.sydetor.jubaochi.ui.mvp.UserInfo.model.UserInfoModel;
import com.sydetor.jubaochi.ui.mvp.UserInfo.model.impl.UserInfoModelImpl;
import com.sydetor.jubaochi.ui.mvp.UserInfo.presenter.UserInfoPresenter;
import com.sydetor.jubaochi.ui.mvp.UserInfo.view.UserInfoView;

public class UserInfoPresenterImpl extends BaseCommonPresenterImpl<UserInfoView> implements
        UserInfoPresenter, OnUserInfoListener {

    private UserInfoModel model;
    private UserInfoView UserInfoView;

    public UserInfoPresenterImpl() {
    }

    public UserInfoPresenterImpl(Context context, UserInfoView UserInfoView) {
        this.UserInfoView = UserInfoView;
        model = new UserInfoModelImpl(context);
    }

    @Override
    public void getUserInfo(boolean showLoading) {
        // Shown only when asked. Every callback below hides it regardless.
        if (showLoading) UserInfoView.showLoading();
        model.getUserInfo(this);
    }

    @Override
    public void stopDispose() {
        // The view and model stay referenced, so getUserInfo can still be called after this and
        // starts a fresh request.
        model.stopDispose();
    }

    @Override
    public void onNext(int type, @NonNull UserNewInfoBean data) {
        // Hiding first keeps the indicator from lingering while the view handles the bean.
        UserInfoView.hideLoading();
        UserInfoView.onUserInfoNext(type, data);
    }

    @Override
    public void onError(int type, @NonNull Throwable error) {
        UserInfoView.hideLoading();
        UserInfoView.onError(type, error);
    }

    @Override
    public void onComplete(int type) {
        UserInfoView.hideLoading();
        UserInfoView.onComplete(type);
    }
}
