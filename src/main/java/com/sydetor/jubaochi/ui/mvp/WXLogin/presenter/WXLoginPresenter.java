package com.sydetor.jubaochi.ui.mvp.WXLogin.presenter;

public interface WXLoginPresenter {
	/**
	 * code is passed to the model as verifyCode; isShowDialog only decides whether loading is
	 * shown.
	 */
	void loginPwd(String mobile, String code, String from, boolean isShowDialog);

    /**
	 * 取消注册类的订阅
	 */
	void stopDispose();
}
