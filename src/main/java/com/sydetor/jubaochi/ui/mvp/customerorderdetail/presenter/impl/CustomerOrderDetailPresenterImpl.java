/*
 * Connects a CustomerOrderDetailView to a CustomerOrderDetailModelImpl and passes itself as the
 * listener, so model results arrive here. Each result, error or completion first hides loading,
 * then is forwarded to the view with the same whatOption. stopDispose drops the view and cancels
 * the model.
 */
package com.sydetor.jubaochi.ui.mvp.customerorderdetail.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.ui.listener.OnCustomerOrderDetailListener;
import com.sydetor.jubaochi.ui.mvp.customerorderdetail.model.CustomerOrderDetailModel;
import com.sydetor.jubaochi.ui.mvp.customerorderdetail.model.impl.CustomerOrderDetailModelImpl;
import com.sydetor.jubaochi.ui.mvp.customerorderdetail.presenter.CustomerOrderDetailPresenter;
import com.sydetor.jubaochi.ui.mvp.customerorderdetail.view.CustomerOrderDetailView;

public class CustomerOrderDetailPresenterImpl extends BaseCommonPresenterImpl<CustomerOrderDetailView> implements CustomerOrderDetailPresenter, OnCustomerOrderDetailListener {
    
    private CustomerOrderDetailView customerOrderDetailView;
    private CustomerOrderDetailModel model;
    
    /**
     * Leaves view and model null. getDetailData and the callbacks depend on the one-argument
     * constructor having set them.
     */
    public CustomerOrderDetailPresenterImpl() {
    }
    
    public CustomerOrderDetailPresenterImpl(CustomerOrderDetailView customerOrderDetailView) {
        this.customerOrderDetailView = customerOrderDetailView;
        this.model = new CustomerOrderDetailModelImpl();
    }
    
    @Override
    public void getDetailData(int whatOption, String orderId, boolean showDialog) {
        if (showDialog) {
            customerOrderDetailView.showLoading();
        }
        model.getDetailData(whatOption, orderId,this);
    }
    
    @Override
    public void stopDispose() {
        // The model reference is cleared after stopping, so a second stopDispose skips the model.
        customerOrderDetailView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }
    
    @Override
    public void onNext(int whatOption, CustomerOrderBean bean) {
        // Hiding here and again in onComplete means a successful request calls hideLoading twice.
        customerOrderDetailView.hideLoading();
        customerOrderDetailView.onNext(whatOption, bean);
    }
    
    @Override
    public void onError(int whatOption, Throwable throwable) {
        customerOrderDetailView.hideLoading();
        customerOrderDetailView.onError(whatOption, throwable);
    }
    
    @Override
    public void onComplete(int whatOption) {
        customerOrderDetailView.hideLoading();
        customerOrderDetailView.onComplete(whatOption);
    }
}
