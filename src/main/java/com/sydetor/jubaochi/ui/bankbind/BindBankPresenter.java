/*
 * Connects a View2 to BindBankModel. nextBindBank optionally shows loading and starts the request,
 * and the model's callbacks hide loading and forward the result, error or completion to the view
 * with the same what value.
 */
package com.sydetor.jubaochi.ui.bankbind;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringResultCallback;

public class BindBankPresenter extends BasePresenter2 implements StringResultCallback, BindBankContract.Presenter {
    private BindBankContract.Model model;
    private BindBankContract.View2 view;

    @Override
    protected Object initModel() {
        return createModel();
    }

    public BindBankPresenter() {

    }

    public BindBankPresenter(BindBankContract.View2 view) {
        this.view = view;
    }

    /**
     * This is the only place model is assigned, so nextBindBank needs initModel or createModel to
     * have run first.
     */
    protected BindBankContract.Model createModel() {
        model = new BindBankModel();
        return model;
    }

    @Override
    public void nextBindBank(int what, String json, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.nextBindBank(what, json, this);
    }

    @Override
    public void nextBindBank1(int what, String json, boolean showLoading) {

    }

    /**
     * After this, both view and model are null, so nextBindBank or any later callback would hit a
     * null reference.
     */
    @Override
    public void stopDispose() {
        //解除绑定
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int what, @NonNull String data) {
        // Runs on the main thread. A successful reply reaches onNext and then onComplete, so
        // hideLoading is called twice.
        view.hideLoading();
        view.nextBindBank(what, data);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        view.hideLoading();
        view.onComplete(what);
    }

}
