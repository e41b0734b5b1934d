/*
 * Drives paged customer loading: getAddCustomer optionally shows loading and forwards the query to
 * AddCustomerModelImpl with itself as the AddCustomerCallback, and each callback hides loading and
 * passes the page or error to the view with the same requestCode. The model exists only after
 * getModel or createModel, and the view only through the one-argument constructor. stopDispose
 * clears both, so no query may follow it.
 */
package com.sydetor.jubaochi.ui.customerlist;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.AddCustomerListBean;
import com.sydetor.jubaochi.ui.callback.AddCustomerCallback;

public class AddCustomerPresenterImpl extends BasePresenter2 implements AddCustomerCallback, AddCustomerContract.AddCustomerPresenter {

    private AddCustomerContract.AddCustomerView view;
    private AddCustomerContract.AddCustomerModel model;

    @Override
    protected Object getModel() {
        return createModel();
    }

    public AddCustomerPresenterImpl() {

    }

    public AddCustomerPresenterImpl(AddCustomerContract.AddCustomerView view) {
        this.view = view;
    }

    /**
     * Assigns the field as well as returning it, so getAddCustomer has a model after getModel
     * runs.
     */
    protected AddCustomerContract.AddCustomerModel createModel() {
        model = new AddCustomerModelImpl();
        return model;
    }

    @Override
    public void stopDispose() {
        // Drops the view first, then releases the model's subscriptions before clearing the model;
        // afterwards both fields are null.
        view = null;
        // The guard allows stopDispose when no model was created or it was already stopped.
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void getAddCustomer(int requestCode, String type, int pageIndex,int pageSize, boolean showLoading) {
        // The indicator is shown only when asked, but each callback hides it; a successful page
        // hides it in both onNext and onComplete.
        if (showLoading) {
            view.showLoading();
        }
        model.getAddCustomer(requestCode, type, pageIndex,pageSize, this);
    }

    @Override
    public void onNext(int requestCode, @NonNull AddCustomerListBean bean) {
        view.hideLoading();
        view.onNext(requestCode, bean);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(requestCode, e);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
