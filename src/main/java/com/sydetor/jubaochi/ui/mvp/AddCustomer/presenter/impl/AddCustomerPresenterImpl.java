/*
 * Presenter that passes an add-customer list request from the view to an AddCustomerModelImpl and
 * sends the model's results back to the view. getAddCustomer can show loading, then hands the
 * request to the model with itself as listener. The model then calls onNext, onError or
 * onComplete, and each of these hides loading before forwarding to the view with the same
 * requestCode. stopDispose drops the view reference and disposes the model's work.
 */
package com.sydetor.jubaochi.ui.mvp.AddCustomer.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.AddCustomerListBean;
import com.sydetor.jubaochi.ui.listener.OnAddCustomerListener;
import com.sydetor.jubaochi.ui.mvp.AddCustomer.model.AddCustomerModel;
import com.sydetor.jubaochi.ui.mvp.AddCustomer.model.impl.AddCustomerModelImpl;
import com.sydetor.jubaochi.ui.mvp.AddCustomer.presenter.AddCustomerPresenter;
import com.sydetor.jubaochi.ui.mvp.AddCustomer.view.AddCustomerView;

public class AddCustomerPresenterImpl extends BaseCommonPresenterImpl<AddCustomerView> implements AddCustomerPresenter,OnAddCustomerListener {

    private AddCustomerModel addCustomerModel;
    private AddCustomerView addCustomerView;

    /**
     * Only this constructor creates the model and stores the view; the no-argument one leaves both
     * unset.
     */
    public AddCustomerPresenterImpl(AddCustomerView addCustomerView) {
        this.addCustomerView = addCustomerView;
        this.addCustomerModel = new AddCustomerModelImpl();
    }

    public AddCustomerPresenterImpl() {
    }

    @Override
    public void stopDispose() {
        addCustomerView = null;
        if (EmptyUtils.isNotEmpty(addCustomerModel)) {
            addCustomerModel.stopDispose();
            addCustomerModel = null;
        }
    }

    @Override
    public void getAddCustomer(int requestCode, String queryKey, int queryType, int status, boolean isShow) {
        // hideLoading runs in every callback, whether or not loading was shown here.
        if(isShow) {
            addCustomerView.showLoading();
        }
        addCustomerModel.getAddCustomer(requestCode, queryKey,queryType, status, this);
    }

    @Override
    public void onNext(int requestCode, @NonNull AddCustomerListBean data) {
        addCustomerView.hideLoading();
        addCustomerView.onNext(requestCode, data);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable t) {

        addCustomerView.hideLoading();
        addCustomerView.onError(requestCode, t);
    }

    @Override
    public void onComplete(int requestCode) {

        addCustomerView.hideLoading();
        addCustomerView.onComplete(requestCode);
    }
}
