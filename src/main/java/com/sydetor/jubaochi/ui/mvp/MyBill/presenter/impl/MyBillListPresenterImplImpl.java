/*
 * Connects a MyBillListView to a MyBillListModelImpl that the presenter creates itself. Each
 * request optionally shows progress, then passes its arguments unchanged to the model with this
 * presenter as the listener. Each listener callback forwards the code and data to the view first
 * and hides progress afterwards. stopDispose drops the view and, if one is set, stops and drops
 * the model, so requests made after it would find no model.
 */
package com.sydetor.jubaochi.ui.mvp.MyBill.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.MyBillListBean;
import com.sydetor.jubaochi.ui.listener.OnBillListListener;
import com.sydetor.jubaochi.ui.mvp.MyBill.model.MyBillListModel;
import com.sydetor.jubaochi.ui.mvp.MyBill.model.impl.MyBillListModelImpl;
import com.sydetor.jubaochi.ui.mvp.MyBill.presenter.MyBillListPresenter;
import com.sydetor.jubaochi.ui.mvp.MyBill.view.MyBillListView;

public class MyBillListPresenterImplImpl extends BaseCommonPresenterImpl<MyBillListView> implements MyBillListPresenter, OnBillListListener {
    private MyBillListView myBillListView;
    private MyBillListModel model;

    public MyBillListPresenterImplImpl() {

    }

    public MyBillListPresenterImplImpl(MyBillListView myBillListView) {
        this.myBillListView = myBillListView;
        // The presenter creates its own model and keeps it until stopDispose.
        this.model = new MyBillListModelImpl();
    }

    @Override
    public void getData(int action, String billType, int pageIndex, int pageSize, boolean isShowPrg) {
        if (isShowPrg) {
            // Progress is shown only when isShowPrg is true, but every callback below hides it
            // either way.
            myBillListView.showProgrss();
        }

        model.getData(action, billType, pageIndex, pageSize, this);
    }

    @Override
    public void getDataFilter(int action, String billType,String startDate,String endDate, int pageIndex, int pageSize, boolean isShowPrg) {
        if (isShowPrg) {
            myBillListView.showProgrss();
        }

        // All filter arguments pass through unchanged, and the model decides which ones to send.
        model.getDataFilter(action, billType,startDate,endDate, pageIndex, pageSize, this);
    }

    @Override
    public void stopDispose() {
        // The view is dropped before the model is stopped. model.stopDispose also clears the
        // model's listener, so later results no longer reach this presenter.
        myBillListView = null;
        // Once an earlier call has cleared the model, this check skips the model calls.
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int code, MyBillListBean result) {
        // The view handles the result before progress is hidden, and onError and onComplete keep
        // the same order.
        myBillListView.onNext(code, result);
        myBillListView.hideProgress();
    }

    @Override
    public void onError(int code, @NonNull Throwable throwable) {
        myBillListView.onError(code, throwable);
        myBillListView.hideProgress();
    }

    @Override
    public void onComplete(int code) {
        myBillListView.complete(code);
        myBillListView.hideProgress();
    }
}
