/*
 * Presenter contract to request user info, with an optional loading indicator, and to cancel it.
 */
package com.sydetor.jubaochi.ui.mvp.UserInfo.presenter;

public interface UserInfoPresenter {
    void getUserInfo(boolean showLoading);

    void stopDispose();
}
