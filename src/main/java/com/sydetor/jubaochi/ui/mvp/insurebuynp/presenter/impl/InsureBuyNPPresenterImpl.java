/*
 * Connects the purchase screen to InsureBuyNPModelImpl: submitInsure forwards all purchase fields
 * plus itself as listener, and the model's three callbacks return here on the main thread, where
 * each hides the indicator and relays what and the payload to the view. Both collaborators come
 * only from the one-argument constructor and are released by stopDispose.
 */
package com.sydetor.jubaochi.ui.mvp.insurebuynp.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.insurebuynp.model.InsureBuyNPModel;
import com.sydetor.jubaochi.ui.mvp.insurebuynp.model.impl.InsureBuyNPModelImpl;
import com.sydetor.jubaochi.ui.mvp.insurebuynp.presenter.InsureBuyNPPresenter;
import com.sydetor.jubaochi.ui.mvp.insurebuynp.view.InsureBuyNPView;

public class InsureBuyNPPresenterImpl extends BaseCommonPresenterImpl<InsureBuyNPView> implements InsureBuyNPPresenter,OnSimpleDataListener {

    private InsureBuyNPView insureBuyNPView;
    private InsureBuyNPModel model;

    /**
     * Fields stay null here, so submitInsure needs an instance from the other constructor.
     */
    public InsureBuyNPPresenterImpl(){}
    public InsureBuyNPPresenterImpl(InsureBuyNPView view) {
        this.insureBuyNPView = view;
        this.model = new InsureBuyNPModelImpl();
    }

    @Override
    public void submitInsure(int what,String userId,long orderType,String orderId, String userName, String phone, boolean showLoading) {
        // The indicator is shown only on request. Each callback below hides it before forwarding.
        if (showLoading)insureBuyNPView.showLoading();
        model.submitInsure(what,userId,orderType,orderId,userName,phone,this);
    }

    /**
     * Stops the model's subscription and drops both references; the presenter must not be used
     * after this.
     */
    @Override
    public void stopDispose() {
        insureBuyNPView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int what, String data) {
        insureBuyNPView.hideLoading();
        insureBuyNPView.onNext(what,data);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        insureBuyNPView.hideLoading();
        insureBuyNPView.onError(what,e);
    }

    /**
     * On success both onNext and onComplete run, so hideLoading is called twice and must tolerate
     * that.
     */
    @Override
    public void onComplete(int what) {
        insureBuyNPView.hideLoading();
        insureBuyNPView.onComplete(what);
    }
}
