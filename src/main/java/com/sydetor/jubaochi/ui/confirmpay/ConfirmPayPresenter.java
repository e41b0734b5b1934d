/*
 * Bridges the confirm-pay view and model: each request optionally shows a loading indicator, then
 * calls the model with this presenter as the StringView callback, and each callback hides loading
 * and forwards the result to the view. The model exists only after createModel runs, reached
 * through onCreateModel, and stopDispose drops both view and model.
 */
package com.sydetor.jubaochi.ui.confirmpay;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

public class ConfirmPayPresenter extends BasePresenter2 implements StringView, ConfirmPayContract.ConfirmPayPresenterContract {

    private ConfirmPayContract.ConfirmPayModel model;
    private ConfirmPayContract.ConfirmPayView view;

    @Override
    protected Object onCreateModel() {
        return createModel();
    }

    public ConfirmPayPresenter() {
    }

    public ConfirmPayPresenter(ConfirmPayContract.ConfirmPayView view) {
        this.view = view;
    }

    /**
     * Creates and keeps the model; it must run before either nextConfirmPay, since both use the
     * field directly.
     */
    protected ConfirmPayContract.ConfirmPayModel createModel() {
        model = new ConfirmPayModelImpl();
        return model;
    }

    @Override
    public void nextConfirmPay(int requestId, String recordId, String orderId, String smsCode, boolean showDialog) {
        if (showDialog) view.showLoading();
        model.nextConfirmPay(requestId, recordId, orderId, smsCode, this);
    }



    @Override
    public void nextConfirmPay(int requestId, String recordId, String smsCode, boolean showDialog) {
        if (showDialog) view.showLoading();
        model.nextConfirmPay(requestId, recordId, smsCode, this);
    }

    @Override
    public void stopDispose() {
        view = null;
        // Guarded because the model is null until createModel has run or after an earlier
        // stopDispose.
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    /**
     * On success hideLoading runs here and again in onComplete.
     */
    @Override
    public void onNext(int requestId, @NonNull String data) {
        view.hideLoading();
        view.nextConfirmPay(requestId, data);
    }

    @Override
    public void onError(int requestId, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(requestId, e);
    }

    @Override
    public void onComplete(int requestId) {
        view.hideLoading();
        view.onComplete(requestId);
    }
}
