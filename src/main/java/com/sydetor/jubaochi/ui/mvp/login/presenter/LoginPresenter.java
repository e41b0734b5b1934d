/*
 * The presenter contract for the two login modes; each takes a flag for whether to show a loading
 * indicator.
 */
package com.sydetor.jubaochi.ui.mvp.login.presenter;

public interface LoginPresenter {
    void loginPwd(String username, String password, String loginFrom, String code, String flag, boolean showLoading);

    void loginSms(String mobile, String smsCode, String loginFrom, boolean showLoading);


    void stopDispose();
}
