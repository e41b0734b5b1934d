/*
 * Connects an InsuranceUpdateView to InsuranceUpdateDataModel by acting as the model's callback
 * itself. Each result, error or completion hides the loading indicator and is then forwarded to
 * the view with its requestId.
 */
package com.sydetor.jubaochi.ui.insuranceupdate;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.InsuranceUpdateListBean;
import com.sydetor.jubaochi.ui.callback.InsuranceUpdateListView;

/**
 * presenter
 */

public class InsuranceUpdatePresenter extends BasePresenter2 implements InsuranceUpdateListView,
        InsuranceUpdateContract.InsuranceUpdatePresenterContract {

    /**
     * Set only by the one-argument constructor. The callbacks and getData dereference it without a
     * check.
     */
    private InsuranceUpdateContract.InsuranceUpdateView view;
    private InsuranceUpdateContract.InsuranceUpdateModelContract model;


    @Override
    protected Object initModel() {
        return createModel();
    }

    public InsuranceUpdatePresenter(){}

    public InsuranceUpdatePresenter(InsuranceUpdateContract.InsuranceUpdateView view){
        this.view = view;
    }
    /**
     * Assigns the only model instance. initModel returns it, and it must run before getData, which
     * dereferences model.
     */
    protected InsuranceUpdateContract.InsuranceUpdateModelContract createModel(){
        model = new InsuranceUpdateDataModel();
        return model;
    }

    @Override
    public void getData(int requestId, int orderId, int pageIndex, int pageSize, boolean showLoading) {
        if(showLoading){
            view.showLoadingView();
        }
        model.getData(requestId,orderId,pageIndex,pageSize,this);
    }

    @Override
    public void stopDispose() {
        // Sets the view to null first, then disposes the model and drops it. After this call,
        // getData and the callbacks have nothing to act on.
        view = null;
        if(ObjectUtils.isNotEmpty(model)){
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestId, InsuranceUpdateListBean insuranceUpdateBean) {
        // The indicator is hidden before every delivery, even if showLoading was false.
        view.hideLoading();
        view.onNext(requestId,insuranceUpdateBean);
    }

    @Override
    public void onError(int requestId, Throwable e) {
        view.hideLoading();
        view.onError(requestId,e);
    }

    @Override
    public void onComplete(int requestId) {
        view.hideLoading();
        view.onComplete(requestId);
    }
}
