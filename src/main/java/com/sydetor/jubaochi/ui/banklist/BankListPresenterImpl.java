/*
 * Connects the bank list view to BankListModelImpl and passes itself as the PaymentBankCallback,
 * so model results come back here and go on to the view with the same requestCode. The model field
 * is set only once getModel or createModel has run, and the view only through the one-argument
 * constructor; getBankCardData needs both.
 */
package com.sydetor.jubaochi.ui.banklist;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.ui.callback.PaymentBankCallback;

import java.util.List;

public class BankListPresenterImpl extends BasePresenter2 implements PaymentBankCallback, BankListContract.BankListPresenter {

    private BankListContract.BankListView view;
    private BankListContract.BankListModel model;

    @Override
    protected Object getModel() {
        return createModel();
    }

    public BankListPresenterImpl() {

    }

    public BankListPresenterImpl(BankListContract.BankListView view) {
        this.view = view;
    }

    /**
     * Stores the new model in the field as well as returning it, which is what lets
     * getBankCardData use it after getModel.
     */
    protected BankListContract.BankListModel createModel() {
        model = new BankListModelImpl();
        return model;
    }

    @Override
    public void getBankCardData(int requestCode, boolean showLoading) {
        // The indicator is shown only on request, but every callback below hides it. A successful
        // reply hides it twice, once in onNext and once in onComplete.
        if (showLoading) {
            view.showLoading();
        }
        model.getBankListData(requestCode, this);
    }

    @Override
    public void stopDispose() {
        // Hides the indicator first so it is not left showing once the model's requests are
        // released.
        view.hideLoading();
        model.stopDispose();
    }

    @Override
    public void onNext(int requestCode, @NonNull List<PaymentBankBean> bankBeanList) {
        view.hideLoading();
        view.setBankListData(requestCode, bankBeanList);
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
