/*
 * Sits between the password view and PayModelImpl. It shows the loading indicator when asked,
 * forwards each request with itself as the StringView, and hides the indicator on every result
 * before passing the code and the message or error on to the view.
 */
package com.sydetor.jubaochi.ui.pay2;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

/**
 * 功    能：密码Presenter
 */
public class PayPresenterImpl extends BasePresenter2 implements StringView, PayContract.PayPresenter {

    private PayContract.PayModel model;
    private PayContract.PayView view;

    @Override
    protected Object createModel() {
        // The model field is set only through initModel, so this must have run before any request
        // method is called.
        return initModel();
    }

    /**
     * Leaves view null, so showLoading and every result callback need a presenter built with the
     * other constructor.
     */
    public PayPresenterImpl() {
    }

    public PayPresenterImpl(PayContract.PayView view) {
        this.view = view;
    }

    protected PayContract.PayModel initModel() {
        model = new PayModelImpl();

        return model;
    }

    @Override
    public void nextConfirmPay(String payPassword, String rePayPassword, boolean showDialog) {
        if (showDialog) {
            view.showLoading();
        }

        // Loading is handled here, so the model always receives false for showDialog.
        model.nextConfirmPay(payPassword, rePayPassword, false, this);
    }

    @Override
    public void updatePayPwd(String payPassword,
                             String rePayPassword, String tokenId, boolean showDialog) {
        if (showDialog) {
            view.showLoading();
        }

        model.updatePayPwd(payPassword, rePayPassword, tokenId, false, this);
    }

    @Override
    public void onNext(int requestCode, String object) {
        view.hideLoading();
        view.nextConfirmPay(requestCode, object);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(requestCode, e);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }

    @Override
    public void stopDispose() {
        // Clears the view, then disposes the model's requests and drops the model; the null check
        // lets a second call pass without error.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

}
