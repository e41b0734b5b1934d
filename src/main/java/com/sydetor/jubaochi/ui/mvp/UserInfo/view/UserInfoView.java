/*
 * View contract for user-info screens: loading-indicator control plus callbacks for the fetched
 * bean, errors and completion, each tagged with a request type.
 */
package com.sydetor.jubaochi.ui.mvp.UserInfo.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.UserNewInfoBean;

public interface UserInfoView {

    void showLoading();

    void hideLoading();

    void onUserInfoNext(int type, UserNewInfoBean data);

    void onError(int type, @NonNull Throwable error);

    void onComplete(int type);
}
