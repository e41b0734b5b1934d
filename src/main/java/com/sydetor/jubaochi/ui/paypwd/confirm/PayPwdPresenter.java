/*
 * Sits between View2 and PayPwdModel. Each request method may show loading, then calls the model
 * with this presenter as the callback. The StringView methods hide loading and pass each result to
 * the view along with its request id. stopDispose drops both the view and the model.
 */
package com.sydetor.jubaochi.ui.paypwd.confirm;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

public class PayPwdPresenter extends BasePresenter2<PayPwdContract.View2,
        PayPwdContract.Model> implements StringView,
        PayPwdContract.Presenter {

    private PayPwdContract.View2 view;
    /**
     * Assigned only in createModel, which must run before any request method; stopDispose sets it
     * back to null.
     */
    private PayPwdContract.Model model;

    public PayPwdPresenter() {}

    public PayPwdPresenter(PayPwdContract.View2 view) {
        this.view = view;
    }

    @Override
    protected PayPwdContract.Model createModel() {
        model = new PayPwdModel();
        return model;
    }

    /**
     * The model always receives false for showLoading, because the loading indicator is handled
     * here.
     */
    @Override
    public void modifyPayPwd(String payPassword,boolean showLoading) {
        if(showLoading) view.showLoading();
        model.modifyPayPwd(payPassword,false,this);
    }

    @Override
    public void nextConfirmPay(String orderId, String payPassword,boolean showLoading) {
        if(showLoading) view.showLoading();
        model.nextConfirmPay(orderId, payPassword,false,this);
    }

    /**
     * On success hideLoading runs twice, here and in onComplete, since the model sends onNext then
     * onComplete; on failure only onError runs.
     */
    @Override
    public void onNext(int requestId, String info) {
        view.hideLoading();
        view.nextConfirmPay(requestId, info);
    }

    @Override
    public void onError(int requestId, @NonNull Throwable throwable) {
        view.hideLoading();
        view.onError(requestId, throwable);
    }

    @Override
    public void onComplete(int requestId) {
        view.hideLoading();
        view.onComplete(requestId);
    }

    /**
     * Clears the view first; no request method may be called after this, as both fields are null.
     */
    @Override
    public void stopDispose() {
        this.view = null;
        if(ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }
}
