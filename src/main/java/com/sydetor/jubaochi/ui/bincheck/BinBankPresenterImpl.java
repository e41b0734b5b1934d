/*
 * Drives the card-number check: verificationBank optionally shows loading and asks
 * BinBankModelImpl, passing itself as the BinBankCallback, and the three callback methods hide
 * loading and forward the result to the view with the same requestCode. The model exists only
 * after getModel or createModel, and the view only through the one-argument constructor.
 * stopDispose tears both down, so no request may be made after it.
 */
package com.sydetor.jubaochi.ui.bincheck;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.BinBankBean;
import com.sydetor.jubaochi.ui.callback.BinBankCallback;

public class BinBankPresenterImpl extends BasePresenter2 implements BinBankCallback, BinBankContract.BinBankPresenter {

    private BinBankContract.BinBankView view;
    private BinBankContract.BinBankModel model;

    @Override
    protected Object getModel() {
        return createModel();
    }

    public BinBankPresenterImpl() {

    }

    public BinBankPresenterImpl(BinBankContract.BinBankView view) {
        this.view = view;
    }

    /**
     * Keeps the created model in the field so verificationBank can reach it.
     */
    protected BinBankContract.BinBankModel createModel() {
        model = new BinBankModelImpl();
        return model;
    }

    @Override
    public void verificationBank(int requestCode, String cardNo, boolean showLoading) {
        // Loading is shown only on request, yet every callback hides it; a success hides it in
        // both onNext and onComplete.
        if (showLoading) {
            view.showLoading();
        }
        model.verificateBinBank(requestCode, cardNo, this);
    }

    @Override
    public void stopDispose() {
        // The view is dropped first, then the model's subscriptions are released before the model
        // reference is cleared. After this, view and model are both null.
        view = null;
        // The guard lets stopDispose run even when no model was ever created or it was already
        // stopped.
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, @NonNull BinBankBean bean) {
        view.hideLoading();
        view.verificationBank(requestCode, bean);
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
