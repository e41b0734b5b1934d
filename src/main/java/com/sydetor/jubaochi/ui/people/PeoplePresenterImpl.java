/*
 * Connects the person view to PeopleModelImpl. Each request method optionally shows loading, then
 * forwards to the model with itself as the PeopleTypeListView. Each callback hides loading and
 * relays the same requestCode to the view. The overloaded onNext keeps list results and message
 * results apart, so the view's matching overload is chosen by argument type.
 */
package com.sydetor.jubaochi.ui.people;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;
import com.sydetor.jubaochi.ui.callback.PeopleTypeListView;

import java.util.List;

/**
 * 功    能：添加复制人
 */
public class PeoplePresenterImpl extends BasePresenter2 implements PeopleTypeListView, PeopleContract.PeoplePresenter {

    private PeopleContract.PeopleModel model;
    private PeopleContract.PeopleView view;

    @Override
    protected Object createModel() {
        // The model field is set only through initModel, so this must have run before any request
        // method is called.
        return initModel();
    }

    /**
     * Leaves view null, so a request with showDialog true and every callback need the view from
     * the other constructor.
     */
    public PeoplePresenterImpl() {
    }

    public PeoplePresenterImpl(PeopleContract.PeopleView view) {
        this.view = view;
    }

    protected PeopleContract.PeopleModel initModel() {
        model = new PeopleModelImpl();

        return model;
    }

    @Override
    public void submitPeopleData(int requestCode, String data, boolean showDialog) {
        if (showDialog) {
            view.showLoading();
        }

        model.submitPeopleData(requestCode, data, this);
    }

    @Override
    public void submitPeopleDataByPay(int requestCode, String data, boolean showDialog) {
        if (showDialog) {
            view.showLoading();
        }
        model.submitPeopleDataByPay(requestCode, data, this);
    }

    @Override
    public void getPeopleTypeData(int requestCode, String orderId, int productId, String sellFrom, boolean showDialog) {
        if (showDialog) {
            view.showLoading();
        }
        model.getPeopleTypeData(requestCode, orderId, productId, sellFrom, this);
    }

    @Override
    public void stopDispose() {
        // Clears the view first, then disposes and drops the model; a repeat call skips the model
        // step.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, List<PeopleTypeListBean> list) {
        view.hideLoading();
        view.onNext(requestCode, list);
    }

    @Override
    public void onNext(int requestCode, String object) {
        view.hideLoading();
        view.onNext(requestCode, object);
    }

    @Override
    public void onError(int requestCode, Throwable e) {
        view.hideLoading();
        view.onError(requestCode, e);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
