/*
 * Connects a user-update screen to its model. Each request method may show loading, then passes
 * this presenter to the model as the listener. Each callback hides loading and then passes the
 * request id and the result to the view. stopDispose goes straight to the model.
 */
package com.sydetor.jubaochi.ui.mvp.UserUpdate.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.UserUpdate.model.UserUpdateModel;
import com.sydetor.jubaochi.ui.mvp.UserUpdate.model.impl.UserUpdateModelImpl;
import com.sydetor.jubaochi.ui.mvp.UserUpdate.presenter.UserUpdatePresenter;
import com.sydetor.jubaochi.ui.mvp.UserUpdate.view.UserUpdateView;

import java.io.File;

public class UserUpdatePresenterImpl extends BaseCommonPresenterImpl<UserUpdateView> implements UserUpdatePresenter, OnSimpleDataListener{

	private UserUpdateModel model ;
	private UserUpdateView UserUpdateView;

	/**
	 * Leaves the model and the view null, so only an instance built with the two-argument
	 * constructor can have its methods called.
	 */
	public UserUpdatePresenterImpl() {
	}


	public UserUpdatePresenterImpl(Context context, UserUpdateView UserUpdateView){
		this.UserUpdateView = UserUpdateView;
		model = new UserUpdateModelImpl(context) ;
	}
	
	@Override
	public void upLoadPhoto(File file, boolean isShowLoading) {
		if (isShowLoading) UserUpdateView.showLoading();
		// The outcome comes back through this object's onNext, onError or onComplete.
		model.upLoadPhoto(file, this) ;
	}

	@Override
	public void updateUserInfo(String birthday, String headImg, String nickName, boolean isShowLoading) {
		if (isShowLoading) UserUpdateView.showLoading();
		model.updateUserInfo(birthday,headImg,nickName, this) ;
	}

	@Override
	public void stopDispose() {
		model.stopDispose();
	}
	@Override
	public void onNext(int requestWhat, @NonNull String data) {
		// Loading is hidden on every callback, even when the request was started with
		// isShowLoading false.
		UserUpdateView.hideLoading();
		UserUpdateView.onUserUpdateNext(requestWhat, data);
	}

	@Override
	public void onError(int requestWhat, @NonNull Throwable e) {
		UserUpdateView.hideLoading();
		// The view receives the same requestWhat the model reported, so it can tell which request
		// failed.
		UserUpdateView.onError(requestWhat,e);
	}

	@Override
	public void onComplete(int requestWhat) {
		UserUpdateView.hideLoading();
		UserUpdateView.onComplete(requestWhat);
	}
}
