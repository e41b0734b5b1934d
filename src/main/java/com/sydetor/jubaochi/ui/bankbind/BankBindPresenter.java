/*
 * Bridges a BindBankContract view and a BankBindAltModel. It optionally shows the loading
 * indicator, starts the model call with itself as callback, and on each callback hides loading and
 * forwards the result to the view. Only nextBindBank reaches the model; stopDispose releases the
 * view and the model.
 */
package com.sydetor.jubaochi.ui.bankbind;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringResultCallback;

public class BankBindPresenter extends BasePresenter2 implements StringResultCallback, BindBankContract.Presenter {


    private BindBankContract.View2 view;
    private BindBankContract.Model model;

    public BankBindPresenter() {
    }

    public BankBindPresenter(BindBankContract.View2 view) {
        this.view = view;
    }

    @Override
    protected Object createModel() {
        return model();
    }

    /**
     * Creates the model and keeps it in the field the request methods use, so nextBindBank needs
     * this to have run first.
     */
    protected BindBankContract.Model model() {
        this.model = new BankBindAltModel();
        return model;
    }

    @Override
    public void nextBindBank(int requestCode, String json, boolean isShowLoading) {
        if (isShowLoading) view.showLoading();
        model.nextBindBank(requestCode, json, this);
    }

    @Override
    public void nextBindBank1(int requestCode, String json, boolean isShowLoading) {
        //not handled by this presenter
    }

    /**
     * Clears the view first, then stops and drops the model only when ObjectUtils.isNotEmpty
     * reports one, so a repeated call changes nothing further.
     */
    @Override
    public void stopDispose() {
        this.view = null;
        if (ObjectUtils.isNotEmpty(this.model)) {
            this.model.stopDispose();
            this.model = null;
        }
    }

    @Override
    public void onNext(int requestCode, @NonNull String data) {
        view.hideLoading();
        view.nextBindBank(requestCode, data);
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
