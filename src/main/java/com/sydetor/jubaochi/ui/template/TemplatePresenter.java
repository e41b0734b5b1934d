/*
 * Connects a TemplateView to TemplateDataModel and acts as the model's InsuranceCallback. Both
 * lookups, by order and by product, go through the same model, and their results return through
 * the same three callbacks. Each callback hides the loading indicator and then forwards to the
 * view with the caller's requestId.
 */
package com.sydetor.jubaochi.ui.template;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.ui.callback.InsuranceCallback;

/**
 * 投保模板处理器
 * 包含参数{productType，productId}
 */

public class TemplatePresenter extends BasePresenter2 implements InsuranceCallback,
        TemplateContract.TemplatePresenterContract {

    /**
     * Set only by the one-argument constructor. Nothing here checks it for null before use.
     */
    private TemplateContract.TemplateView view;
    private TemplateContract.TemplateModelContract model;


    @Override
    protected Object initModel() {
        return createModel();
    }

    public TemplatePresenter(){}

    public  TemplatePresenter(TemplateContract.TemplateView view){
        this.view = view;
    }
    /**
     * initModel calls this to create the model. Both fetch methods dereference model, so it must
     * run first.
     */
    protected TemplateContract.TemplateModelContract createModel(){
        model = new TemplateDataModel();
        return model;
    }

    @Override
    public void getTemplateData(int requestId, String orderId, String flag, boolean showLoading) {
        // Calls showLoading, not showLoadingView as in the insurance update presenter.
        if(showLoading){
            view.showLoading();
        }
        model.getTemplateData(requestId,orderId,flag,this);
    }

    @Override
    public void getPolicyTemplateData(int requestId, String productType, String productId, boolean showLoading) {
        if(showLoading){
            view.showLoading();
        }
        model.getPolicyTemplateData(requestId,productType,productId,this);

    }

    @Override
    public void stopDispose() {
        // The view is cleared before the model is disposed. A callback arriving afterwards would
        // find view null.
        view = null;
        if(ObjectUtils.isNotEmpty(model)){
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestId, @NonNull InsuranceModleBean insurancePriceBean) {
        view.hideLoading();
        view.onTemplateDataNext(requestId,insurancePriceBean);
    }

    @Override
    public void onError(int requestId, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(requestId,e);
    }

    @Override
    public void onComplete(int requestId) {
        view.hideLoading();
        view.onComplete(requestId);
    }
}
