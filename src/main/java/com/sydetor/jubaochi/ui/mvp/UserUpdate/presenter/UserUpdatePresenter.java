/*
 * Contract for a presenter that sends profile changes or uploads a photo, with an optional loading
 * indicator.
 */
package com.sydetor.jubaochi.ui.mvp.UserUpdate.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

import java.io.File;

public interface UserUpdatePresenter extends BaseCommonPresenter {
	void updateUserInfo(String birthday, String headImg, String nickName, boolean isShowLoading) ;
	void upLoadPhoto(final File file, boolean isShowLoading) ;
}
