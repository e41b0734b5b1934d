/*
 * Bus event that tells subscribers whether a login or a logout happened, as an int type checked by
 * isLogin.
 */
package com.sydetor.jubaochi.event;

public class LoginEvent {

    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;
    int mType;

    public LoginEvent(int... type) {
        // Only exactly one argument sets the type: (2) gives logout, while () or (2, 2) both give
        // LOGIN.
        if(type.length == 1){
            mType = type[0];
        }else{
            mType = LOGIN;
        }
    }

    public boolean isLogin() {
        return mType == LOGIN;
    }
}
