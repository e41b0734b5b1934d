/*
 * Bridges the order view and OrderModel. Each request method optionally shows loading and hands
 * the call to the model with this presenter as the callback. Each callback hides loading before
 * forwarding to the view. The model exists only after createModel runs, which initModel triggers,
 * so requests need that first; they also need the view from the one-argument constructor.
 */
package com.sydetor.jubaochi.ui.order;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.ui.callback.StringNextCallback;

public class OrderPresenter extends BasePresenter2 implements StringNextCallback, OrderContract.OrderPresenterContract {
    private OrderContract.OrderView view;
    private OrderContract.OrderModelContract model;

    @Override
    protected Object initModel() {
        return createModel();
    }

    public OrderPresenter() {
    }

    public OrderPresenter(OrderContract.OrderView view) {
        this.view = view;
    }

    protected OrderContract.OrderModelContract createModel() {
        model = new OrderModel();
        return model;
    }

    @Override
    public void getSubmitData(int type, String json, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.getSubmitData(type, json, this);
    }

    @Override
    public void getUpdataData(int type, String orderId, String json, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.getUpdataData(type, orderId, json, this);
    }

    @Override
    public void getUpdataPayData(int type, String orderId, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.getUpdataPayData(type, orderId, this);
    }

    @Override
    public void stopDispose() {
        model.stopDispose();
    }

    @Override
    public void onNext(int type, @NonNull String info) {
        view.hideLoading();
        // Routes by the type the caller passed in: 20 goes to onSubmitDataNext and 70 to
        // onUpdataDataNext. Any other type only hides loading.
        switch (type) {
            case 20:
                view.onSubmitDataNext(type, info);
                break;
            case 70:
                view.onUpdataDataNext(type, info);
                break;
        }
    }

    @Override
    public void onNext(int type) {
        view.hideLoading();
        view.onUpdataPayDataNext(type);
    }

    @Override
    public void onError(int type, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(type, e);
    }

    /**
     * On success, hideLoading runs twice, once in onNext and again here.
     */
    @Override
    public void onComplete(int type) {
        view.hideLoading();
        view.onComplete(type);
    }
}
