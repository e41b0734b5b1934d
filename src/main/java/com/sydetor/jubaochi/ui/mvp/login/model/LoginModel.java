/*
 * The contract for the login data layer: password and SMS-code logins report results through an
 * OnLoginListener, and stopDispose cancels pending requests.
 */
package com.sydetor.jubaochi.ui.mvp.login.model;

import com.sydetor.jubaochi.ui.listener.OnLoginListener;

public interface LoginModel {

    void login(String username, String password, String loginFrom, String code, String flag, OnLoginListener
            onLoginListener);

    void loginSms(String mobile, String smsCode, String loginFrom, OnLoginListener
            onLoginListener);

    void stopDispose();

}
