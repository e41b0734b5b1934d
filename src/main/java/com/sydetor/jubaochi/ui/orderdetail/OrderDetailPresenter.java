/*
 * Sits between the order-detail view and OrderDetailModel. Each loader optionally shows the view's
 * loading indicator, then asks the model to fetch, passing this presenter as the callback. Because
 * the presenter implements all four callback interfaces, results return through onNext overloads
 * chosen by bean type. Each result, error or completion hides loading and is forwarded to the view
 * with its requestId. stopDispose drops the view, then stops and releases the model.
 */
package com.sydetor.jubaochi.ui.orderdetail;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.entity.DecalreDetailListBean;
import com.sydetor.jubaochi.entity.PeopleReplaceNumListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.callback.CustomerOrderView;
import com.sydetor.jubaochi.ui.callback.DecalreDetailListView;
import com.sydetor.jubaochi.ui.callback.PeopleReplaceNumView;
import com.sydetor.jubaochi.ui.callback.ReplacePeopleListView;

public class OrderDetailPresenter extends BasePresenter2 implements PeopleReplaceNumView, ReplacePeopleListView, CustomerOrderView, DecalreDetailListView, OrderDetailContract.Presenter {

    private OrderDetailContract.OrderDetailView view;
    private OrderDetailContract.Model model;

    /**
     * Returns the model built by createModel, which also stores it in the model field.
     */
    @Override
    protected Object initModel() {
        return createModel();
    }

    /**
     * The view is set when attachView is called.
     */
    public OrderDetailPresenter() {
    }

    /**
     * The object passed in must implement OrderDetailContract.OrderDetailView, or the cast throws
     * ClassCastException.
     */
    @Override
    public void attachView(Object view) {
        super.attachView(view);
        this.view = (OrderDetailContract.OrderDetailView) view;
    }

    /**
     * Builds the model directly instead of through initModel, so both fields are set without
     * attachView.
     */
    public OrderDetailPresenter(OrderDetailContract.OrderDetailView view) {
        super();
        this.view = view;
        this.model = new OrderDetailModel();
    }

    protected OrderDetailContract.Model createModel() {
        this.model = new OrderDetailModel();
        return model;
    }

    @Override
    public void getDeclareList(int requestId, String orderId, int pageIndex, int pageSize, boolean showLoading) {
        // With showLoading false, nothing is shown, but the callbacks below still call
        // hideLoading.
        if (showLoading)
            view.showLoading();
        model.getDeclareList(requestId, orderId, pageIndex, pageSize, this);
    }

    @Override
    public void getReplaceCount(int requestId, String orderId, String sellFrom,boolean showLoading) {
        if (showLoading)
            view.showLoading();
        model.getReplaceCount(requestId, orderId, sellFrom,this);
    }

    @Override
    public void getReplaceList(int requestId, String orderId, int pageIndex, int pageSize, boolean showLoading) {
        if (showLoading)
            view.showLoading();
        model.getReplaceList(requestId, orderId, pageIndex, pageSize, this);
    }

    @Override
    public void getNPDetail(int requestId, String orderId, boolean showLoading) {
        if (showLoading)
            view.showLoading();
        model.getNPDetail(requestId, orderId, this);
    }

    @Override
    public void stopDispose() {
        // The view is cleared before the model is stopped. The null check lets a second call pass
        // safely, because model is set to null below.
        this.view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    /**
     * On success hideLoading runs twice, here and again in onComplete, since the model reports
     * both.
     */
    @Override
    public void onNext(int requestId, DecalreDetailListBean data) {
        view.hideLoading();
        view.onNext(requestId, data);
    }

    @Override
    public void onNext(int requestId, CustomerOrderBean data) {
        view.hideLoading();
        view.onNext(requestId, data);
    }


    @Override
    public void onNext(int requestId, PeopleReplaceNumListBean data) {
        view.hideLoading();
        view.onNext(requestId, data);
    }

    @Override
    public void onNext(int requestId, ReplacePeopleListBean data) {
        view.hideLoading();
        view.onNext(requestId, data);
    }

    /**
     * One onError serves all four callback interfaces; requestId is the only way to tell which
     * load failed.
     */
    @Override
    public void onError(int requestId, Throwable e) {
        view.hideLoading();
        view.onError(requestId, e);
    }

    @Override
    public void onComplete(int requestId) {
        view.hideLoading();
        view.onComplete(requestId);
    }
}
