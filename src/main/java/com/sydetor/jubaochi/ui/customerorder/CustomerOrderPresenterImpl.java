/*
 * Connects a CustomerOrderDetailView to a CustomerOrderModelImpl by passing itself to the model as
 * the CustomerOrderView callback. Each onNext, onError and onComplete from the model is forwarded
 * to the view after hideLoading. The model is created and stored by newModel when createModel is
 * called; the view comes only from the one-argument constructor.
 */
package com.sydetor.jubaochi.ui.customerorder;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.ui.callback.CustomerOrderView;
import com.sydetor.jubaochi.ui.customerorder.CustomerOrderContract.CustomerOrderDetailView;
import com.sydetor.jubaochi.ui.customerorder.CustomerOrderContract.CustomerOrderModel;

public class CustomerOrderPresenterImpl extends BasePresenter2 implements CustomerOrderView, CustomerOrderContract.CustomerOrderPresenter {
    private CustomerOrderDetailView view;
    private CustomerOrderModel model;

    @Override
    protected Object createModel() {
        return newModel();
    }

    public CustomerOrderPresenterImpl() {
    }

    public CustomerOrderPresenterImpl(CustomerOrderDetailView view) {
        this.view = view;
    }

    protected CustomerOrderModel newModel() {
        this.model = new CustomerOrderModelImpl();
        return model;
    }

    @Override
    public void getDetailData(int index, String orderId, boolean refresh) {
        // refresh only decides whether showLoading runs; every callback hides loading, so a
        // successful request calls hideLoading twice, in onNext and again in onComplete.
        if (refresh) {
            view.showLoading();
        }
        // model must already exist, which newModel ensures once createModel has run; after
        // stopDispose it is null.
        model.getDetailData(index, orderId, this);
    }

    @Override
    public void stopDispose() {
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int index, CustomerOrderBean bean) {
        view.hideLoading();
        view.onNext(index, bean);
    }

    @Override
    public void onError(int index, Throwable throwable) {
        view.hideLoading();
        view.onError(index, throwable);
    }

    @Override
    public void onComplete(int index) {
        view.hideLoading();
        view.onComplete(index);
    }
}
