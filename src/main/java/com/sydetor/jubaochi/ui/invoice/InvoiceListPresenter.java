/*
 * Connects the invoice view to InvoiceListModel: getInvoiceList optionally shows loading and hands
 * the presenter itself to the model as the callback, and each callback hides loading and forwards
 * to the view.
 */
package com.sydetor.jubaochi.ui.invoice;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.entity.InvoiceInfoListBean;
import com.sydetor.jubaochi.ui.callback.InvoiceInfoCallback;

public class InvoiceListPresenter extends BasePresenter2 implements InvoiceInfoCallback, InvoiceContract.Presenter {

    private InvoiceContract.Model model;
    private InvoiceContract.View2 view;


    @Override
    protected Object getModel() {
        return createModel();
    }

    /**
     * Leaves view null, so any later call that reaches the view throws NullPointerException.
     */
    public InvoiceListPresenter() {
        super();
    }

    public InvoiceListPresenter(InvoiceContract.View2 view) {
        super();
        this.view = view;
    }

    /**
     * model is assigned only here, reached through getModel; getInvoiceList and stopDispose
     * dereference it, so this must run first.
     */
    protected InvoiceContract.Model createModel() {
        model = new InvoiceListModel();
        return model;
    }

    @Override
    public void getInvoiceList(int requestCode, boolean flag) {
        if (flag) {
            view.showLoading();
        }
        model.getInvoiceList(requestCode, this);
    }

    @Override
    public void stopDispose() {
        model.stopDispose();
    }

    /**
     * On success hideLoading runs twice, here and again in onComplete.
     */
    @Override
    public void onNext(int requestCode, @NonNull InvoiceInfoListBean invoiceListBean) {
        view.hideLoading();
        view.onInvoiceNext(requestCode, invoiceListBean);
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
