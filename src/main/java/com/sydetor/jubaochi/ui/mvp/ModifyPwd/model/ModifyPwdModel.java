/*
 * Resets a password from a mobile number and code, reporting the server's message through a
 * listener.
 */
package com.sydetor.jubaochi.ui.mvp.ModifyPwd.model;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface ModifyPwdModel {
    void onModifyPwdNext(int what, String mobile, String qrCode, String newPwd, OnSimpleDataListener listener);
    void stopDispose();
}
