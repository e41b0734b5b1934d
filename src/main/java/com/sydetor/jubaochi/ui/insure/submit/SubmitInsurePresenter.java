/*
 * Connects the submit-insure view to SubmitInsureModel. submitInsure optionally shows loading and
 * starts the request with this presenter as the StringView listener. Each callback hides loading
 * before forwarding to the view. The model field is assigned only in createModel, which must run
 * before submitInsure; stopDispose drops the view and disposes the model.
 */
package com.sydetor.jubaochi.ui.insure.submit;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

public class SubmitInsurePresenter extends BasePresenter2 implements StringView, SubmitInsureContract.SubmitInsurePresenterIface {

    private SubmitInsureContract.SubmitInsureModelIface model;
    private SubmitInsureContract.SubmitInsureView view;

    public SubmitInsurePresenter() {
    }

    public SubmitInsurePresenter(SubmitInsureContract.SubmitInsureView view) {
        this.view = view;
    }

    @Override
    protected SubmitInsureContract.SubmitInsureModelIface createModel() {
        model = new SubmitInsureModel();
        return model;
    }

    @Override
    public void submitInsure(int requestCode, String id, long productId,String productType, String policyHolder, String phone, boolean showLoading) {
        if (showLoading)
            view.showLoading();
        model.submitInsure(requestCode, id, productId,productType, policyHolder, phone,this);
    }

    @Override
    public void stopDispose() {
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, String info) {
        view.hideLoading();
        view.onNext(requestCode, info);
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
}
