/*
 * Wallet bill presenter between MyWalletBillView and MyWalletBillModelImpl; it passes itself to
 * the model as the OnSimpleDataListener. Each model callback hides the loading indicator and
 * forwards the what code and payload unchanged to the view.
 */
package com.sydetor.jubaochi.ui.mvp.MyWalletBill.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.MyWalletBill.model.MyWalletBillModel;
import com.sydetor.jubaochi.ui.mvp.MyWalletBill.model.impl.MyWalletBillModelImpl;
import com.sydetor.jubaochi.ui.mvp.MyWalletBill.presenter.MyWalletBillPresenter;
import com.sydetor.jubaochi.ui.mvp.MyWalletBill.view.MyWalletBillView;

public class MyWalletBillPresenterImpl implements MyWalletBillPresenter, OnSimpleDataListener {

    private MyWalletBillView MyWalletBillView;
    private MyWalletBillModel MyWalletBillModel;


    public MyWalletBillPresenterImpl() {
    }

    public MyWalletBillPresenterImpl(Context context, com.sydetor.jubaochi.ui.mvp.MyWalletBill.view.MyWalletBillView MyWalletBillView) {
        this.MyWalletBillView = MyWalletBillView;
        this.MyWalletBillModel = new MyWalletBillModelImpl(context);
    }

    @Override
    public void getData(int what, boolean showLoading) {
        // hideLoading is called on every result even when showLoading was false, so the view must
        // accept hideLoading without a matching showLoading.
        if (showLoading) MyWalletBillView.showLoading();
        MyWalletBillModel.getData(what, this);
    }

    @Override
    public void stopDispose() {
        MyWalletBillModel.stopDispose();
    }


    @Override
    public void onNext(int what, @NonNull String data) {
        MyWalletBillView.hideLoading();
        MyWalletBillView.onNext(what, data);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        MyWalletBillView.hideLoading();
        MyWalletBillView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        // After a successful fetch this is the second hideLoading, following the one in onNext; a
        // failed fetch hides the indicator once, in onError.
        MyWalletBillView.hideLoading();
        MyWalletBillView.onComplete(what);
    }
}
