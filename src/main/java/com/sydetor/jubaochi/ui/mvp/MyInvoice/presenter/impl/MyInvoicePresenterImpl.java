/*
 * Invoice presenter that builds its own MyInvoiceModelImpl from the given Context and keeps the
 * view reference; stopDispose is passed straight through to that model.
 */
package com.sydetor.jubaochi.ui.mvp.MyInvoice.presenter.impl;

import android.content.Context;

import com.sydetor.jubaochi.ui.mvp.MyInvoice.model.MyInvoiceModel;
import com.sydetor.jubaochi.ui.mvp.MyInvoice.model.impl.MyInvoiceModelImpl;
import com.sydetor.jubaochi.ui.mvp.MyInvoice.presenter.MyInvoicePresenter;
import com.sydetor.jubaochi.ui.mvp.MyInvoice.view.MyInvoiceView;

public class MyInvoicePresenterImpl implements MyInvoicePresenter {

    private MyInvoiceView MyInvoiceView;
    private MyInvoiceModel MyInvoiceModel;


    public MyInvoicePresenterImpl() {
    }

    public MyInvoicePresenterImpl(Context context, com.sydetor.jubaochi.ui.mvp.MyInvoice.view.MyInvoiceView MyInvoiceView) {
        this.MyInvoiceView = MyInvoiceView;
        this.MyInvoiceModel = new MyInvoiceModelImpl(context);
    }

    @Override
    public void stopDispose() {
        // Requires the two-argument constructor: the no-argument one leaves the model null, so
        // this call would throw NullPointerException.
        MyInvoiceModel.stopDispose();
    }


}
