/*
 * Bus event that carries a WeChat login outcome as an int type plus the login info bean. isLogin
 * turns the type into a boolean. The bean can be replaced after construction through setLoginBean.
 */
package com.sydetor.jubaochi.event;

import com.sydetor.jubaochi.entity.LoginNewInfoBean;

public class WXLoginEvent {

    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;
    /**
     * The LOGIN default is always overwritten, because the only constructor assigns type.
     */
    int mType = LOGIN;

    LoginNewInfoBean loginBean;

    public WXLoginEvent(int type, LoginNewInfoBean loginBean) {
        this.mType = type;
        this.loginBean = loginBean;
    }

    /**
     * Any type other than LOGIN, for example LOGOUT (2), returns false.
     */
    public boolean isLogin() {
        return mType == LOGIN;
    }

    public LoginNewInfoBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginNewInfoBean loginBean) {
        this.loginBean = loginBean;
    }
}
