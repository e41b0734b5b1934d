/*
 * Drives the payment screen: each request method optionally shows loading and passes the presenter
 * itself to PayModel as the callback, and each callback hides loading and forwards the result to a
 * PayView method. String results are routed by request code, since several model calls deliver
 * Strings through one onNext overload. stopDispose ends the model's work and drops both
 * references, after which the presenter cannot issue requests.
 */
package com.sydetor.jubaochi.ui.pay;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.callback.PolicyPayExtendedCallback;

public class PayPresenter extends BasePresenter2 implements PolicyPayExtendedCallback, PayContract.PayPresenter {
    private PayContract.PayModel model;
    private PayContract.PayView view;

    @Override
    protected Object getModel() {
        return createModel();
    }

    /**
     * Leaves view null, so showLoading or any callback then throws NullPointerException.
     */
    public PayPresenter() {
        super();
    }

    public PayPresenter(PayContract.PayView view) {
        super();
        this.view = view;
    }

    /**
     * model is set only here, reached through getModel; every request method dereferences it, so
     * this must have run before the first request.
     */
    protected PayContract.PayModel createModel() {
        model = new PayModel();
        return model;
    }


    /**
     * showProgress only controls showLoading; hideLoading runs on every outcome either way.
     */
    @Override
    public void getPayToken(int requestCode, String orderId, String payMode, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.getPayToken(requestCode, orderId, payMode, this);
    }

    @Override
    public void getPayModel(int requestCode, String orderId, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.getPayModel(requestCode, orderId, this);
    }

    @Override
    public void getPayModel(int requestCode, String orderId, String amount, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.getPayModel(requestCode, orderId, amount, this);
    }

    @Override
    public void getQuickPayId(int requestCode, String orderId, String payMode, String bindId, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.getQuickPayId(requestCode, orderId, payMode, bindId, this);
    }

    @Override
    public void getQuickPayId(int requestCode, String orderId, String payMode, String bindId, String amount, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.getQuickPayId(requestCode, orderId, payMode, bindId, amount, this);
    }

    @Override
    public void validateFirstPay(int requestCode, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.validateFirstPay(requestCode, this);
    }

    @Override
    public void payWechatPre(int requestCode, String orderId, String payMode, boolean showProgress) {
        if (showProgress) {
            view.showLoading();
        }
        model.payWechatPre(requestCode, orderId, payMode, this);

    }

    /**
     * view is cleared first and model only if present, so a second call skips the model;
     * afterwards request methods throw NullPointerException because model stays null until
     * getModel runs again, and view is never set again.
     */
    @Override
    public void stopDispose() {
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }

    }

    @Override
    public void onNext(int requestCode, @NonNull PolicyPayModelBean policyPayModelBean) {
        view.hideLoading();
        view.onPayModelNext(requestCode, policyPayModelBean);
    }

    /**
     * Codes outside the three cases fall through with only hideLoading, so the String is dropped;
     * e.g. getPayToken called with code 90 never reaches onPayTokenNext, so callers must pair each
     * String-returning request with its code.
     */
    @Override
    public void onNext(int requestCode, @NonNull String msg) {
        view.hideLoading();
        // request codes: 88 pay token, 89 quick pay id, 291 wechat pre-pay
        switch (requestCode) {
            case 88:
                view.onPayTokenNext(requestCode, msg);
                break;
            case 89:
                view.onQuickPayIdNext(requestCode, msg);
                break;
            case 291:
                view.onPayWetchatNext(requestCode,msg);
                break;
        }
    }

    /**
     * Fed by validateFirstPay only.
     */
    @Override
    public void onNext(int requestCode, @NonNull boolean status) {
        view.hideLoading();
        view.onValidateFirstPay(requestCode, status);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(requestCode, e);
    }

    /**
     * After a successful onNext this runs hideLoading a second time.
     */
    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
