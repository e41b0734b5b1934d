/*
 * Presenter contract for the three order requests, each with a showLoading flag, plus stopDispose
 * to end them.
 */
package com.sydetor.jubaochi.ui.mvp.insureConfirm.presenter;

public interface InsureConfirmPresenter {
    void getSubmitData(int what, String RequertJson,boolean showLoading);

    void getUpdataData(int what, String orderId, String RequertJson,boolean showLoading);

    void getUpdataPayData(int what, String orderId,boolean showLoading);

    void stopDispose();
}
