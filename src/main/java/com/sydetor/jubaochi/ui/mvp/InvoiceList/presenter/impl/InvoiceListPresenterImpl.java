/*
 * Connects the invoice list view to its model. getInvoiceList can show the loading indicator and
 * passes this presenter to the model as listener. Each model callback hides the indicator and
 * forwards the what tag with the bean or error to the view.
 */
package com.sydetor.jubaochi.ui.mvp.InvoiceList.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.InvoiceInfoListBean;
import com.sydetor.jubaochi.ui.listener.OnInvoiceListListener;
import com.sydetor.jubaochi.ui.mvp.InvoiceList.model.InvoiceListModel;
import com.sydetor.jubaochi.ui.mvp.InvoiceList.model.impl.InvoiceListModelImpl;
import com.sydetor.jubaochi.ui.mvp.InvoiceList.presenter.InvoiceListPresenter;
import com.sydetor.jubaochi.ui.mvp.InvoiceList.view.InvoiceListView;

public class InvoiceListPresenterImpl implements InvoiceListPresenter, OnInvoiceListListener {

    private InvoiceListView InvoiceListView;
    private InvoiceListModel InvoiceListModel;

    public InvoiceListPresenterImpl() {
    }

    /**
     * The view parameter, whatever its name, becomes the target of every callback; the model is
     * created here from the context.
     */
    public InvoiceListPresenterImpl(Context context, InvoiceListView paySelectView) {
        this.InvoiceListView = paySelectView;
        this.InvoiceListModel = new InvoiceListModelImpl(context);
    }

    @Override
    public void getInvoiceList(int what, boolean isShow) {
        // hideLoading is still called on every callback even when nothing was shown.
        if (isShow) {
            InvoiceListView.showLoading();
        }
        InvoiceListModel.getInvoiceList(what, this);
    }

    /**
     * Only cancels the model's requests; the view reference stays set.
     */
    @Override
    public void stopDispose() {
        InvoiceListModel.stopDispose();
    }

    @Override
    public void onNext(int what, @NonNull InvoiceInfoListBean data) {
        InvoiceListView.hideLoading();
        InvoiceListView.onInvoiceNext(what, data);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        InvoiceListView.hideLoading();
        InvoiceListView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        InvoiceListView.hideLoading();
        InvoiceListView.onComplete(what);
    }
}
