/*
 * Model contract that fetches user info into a listener and cancels pending requests.
 */
package com.sydetor.jubaochi.ui.mvp.UserInfo.model;

import com.sydetor.jubaochi.ui.listener.OnUserInfoListener;

public interface UserInfoModel {
    void getUserInfo(OnUserInfoListener listener);
    void stopDispose();
}
