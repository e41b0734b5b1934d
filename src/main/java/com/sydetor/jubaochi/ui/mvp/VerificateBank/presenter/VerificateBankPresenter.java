package com.sydetor.jubaochi.ui.mvp.VerificateBank.presenter;

public interface VerificateBankPresenter {
    /**
     * Starts the bind-bank request for taskCode; isShowDialog only decides whether loading is
     * shown.
     */
    void nextBindBank(int taskCode, String mobile, boolean isShowDialog);

    /**
     * Second bind-bank request with the same inputs.
     */
    void nextBindBank1(int taskCode, String mobile, boolean isShowDialog);

    /**
	 * 取消注册类的订阅
	 */
	void stopDispose();
}
