/*
 * Sits between the bill-list view and BillListModel. The request methods optionally show loading,
 * then forward to the model with the presenter itself as callback; the callbacks relay results to
 * the view and hide loading. model is assigned only in createModel, reached through getModel, so
 * that must run before any request. stopDispose clears both view and model.
 */
package com.sydetor.jubaochi.ui.billlist;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.MyBillListBean;
import com.sydetor.jubaochi.ui.callback.MyBillListView;

public class BillListPresenter extends BasePresenter2 implements MyBillListView, BillListContract.BillListPresenterContract{
    private BillListContract.BillListView view;
    private BillListContract.BillListModelContract model;

    public BillListPresenter() {

    }

    public BillListPresenter(BillListContract.BillListView view) {
        this.view = view;
    }

    @Override
    protected Object getModel() {
        return createModel();
    }

    protected BillListContract.BillListModelContract createModel() {
        model = new BillListModel();
        return model;
    }

    @Override
    public void getData(int requestCode, String billType, int pageIndex, int pageSize, boolean isShowLoading) {
        if (isShowLoading) {
            view.showLoading();
        }
        // Passing this means the presenter's own onNext, onError and onComplete receive the
        // model's results.
        model.getData(requestCode, billType, pageIndex, pageSize, this);
    }

    @Override
    public void getDataFilter(int requestCode, String billType, String startDate, String endDate, int pageIndex, int pageSize, boolean isShowLoading) {
        if (isShowLoading) {
            view.showLoading();
        }
        model.getDataFilter(requestCode, billType, startDate, endDate, pageIndex, pageSize, this);
    }

    @Override
    public void stopDispose() {
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    /**
     * The view gets its data before loading is hidden. hideLoading runs even when the request
     * started with isShowLoading false. On success it runs twice, here and again in onComplete.
     */
    @Override
    public void onNext(int requestCode, MyBillListBean billListBean) {
        view.onNext(requestCode, billListBean);
        view.hideLoading();
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        view.onError(requestCode, e);
        view.hideLoading();
    }

    @Override
    public void onComplete(int requestCode) {
        view.onComplete(requestCode);
        view.hideLoading();
    }
}
