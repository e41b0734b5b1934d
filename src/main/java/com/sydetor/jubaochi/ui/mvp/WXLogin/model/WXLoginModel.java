package com.sydetor.jubaochi.ui.mvp.WXLogin.model;

import com.sydetor.jubaochi.ui.listener.OnWXLoginListener;

public interface WXLoginModel {
    /**
     * verifyCode is always sent; an empty mobile or from is left out.
     */
    void login(String mobile, String verifyCode, String from, OnWXLoginListener listener);
    /**
	 * 取消注册类的订阅
	 */
	void stopDispose();
}
