/*
 * Connects the simple pay screen to PayModelImpl. Each request method optionally shows a loading
 * dialog, then passes the call to the model with this presenter as the callback. Replies come back
 * on the main thread to the callback methods here, which always hide the loading dialog and
 * forward the result, error or completion to the view.
 */
package com.sydetor.jubaochi.ui.pay;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.callback.PolicyPayCallback;

public class PayPresenterImpl extends BasePresenter2
        implements PaySimpleContract.PaySimplePresenter, PolicyPayCallback {
    private PaySimpleContract.PaySimpleView view;
    /**
     * Null until createPayModel runs and again after stopDispose; the request methods call it
     * without a check.
     */
    private PaySimpleContract.PaySimpleModel model;

    public PayPresenterImpl() {
    }

    public PayPresenterImpl(PaySimpleContract.PaySimpleView view) {
        this.view = view;
    }

    @Override
    protected Object createModel() {
        return createPayModel();
    }

    protected PaySimpleContract.PaySimpleModel createPayModel() {
        model = new PayModelImpl();
        return model;
    }

    @Override
    public void getPayToken(int requestCode, String warrantyAmount, String payMode, String bindId,
                            boolean showDialog) {
        if (showDialog) view.showLoading();
        model.getPayToken(requestCode, warrantyAmount, payMode, bindId, this);
    }

    @Override
    public void getPayModel(int requestCode, String warrantyAmount, boolean showDialog) {
        if (showDialog) view.showLoading();
        model.getPayModel(requestCode, warrantyAmount, this);
    }

    @Override
    public void payWechatPre(int requestCode, String warrantyAmount, String payMode,
                             boolean showDialog) {
        if (showDialog) view.showLoading();
        model.payWechatPre(requestCode, warrantyAmount, payMode, this);
    }


    @Override
    public void stopDispose() {
        // The view is dropped before the model is stopped, and the model is released only if it
        // exists.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, @NonNull PolicyPayModelBean policyPayModel) {
        view.hideLoading();
        view.onPayModelNext(requestCode, policyPayModel);
    }

    /**
     * Pay token and WeChat pre-pay results both arrive here as strings. Example: getPayToken(105,
     * ...) ends in view.onPayTokenNext(105, data), and payWechatPre(291, ...) ends in
     * onPayWechatNext. Any other code hides the dialog and delivers nothing.
     */
    @Override
    public void onNext(int requestCode, @NonNull String data) {
        view.hideLoading();
        // 按请求码分发：支付token / 微信预支付凭证
        switch (requestCode) {
            case 105:
                view.onPayTokenNext(requestCode, data);
                break;
            case 291:
                view.onPayWechatNext(requestCode, data);
                break;
        }
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        view.hideLoading();
        view.onError(requestCode, throwable);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
