/*
 * Connects an InsureBuyView to an InsureBuyModelImpl. Each request method optionally shows the
 * view's loading indicator, then forwards its arguments to the model with itself as listener. The
 * model reports back through the OnInsureBuyListener callbacks, and each callback hides loading
 * and passes the request code, plus any result or error, to the matching view method. stopDispose
 * drops the view and tells the model to stop its work.
 */
package com.sydetor.jubaochi.ui.mvp.insureBuy.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.CitySelectBean;
import com.sydetor.jubaochi.ui.listener.OnInsureBuyListener;
import com.sydetor.jubaochi.ui.mvp.insureBuy.model.InsureBuyModel;
import com.sydetor.jubaochi.ui.mvp.insureBuy.model.impl.InsureBuyModelImpl;
import com.sydetor.jubaochi.ui.mvp.insureBuy.presenter.InsureBuyPresenter;
import com.sydetor.jubaochi.ui.mvp.insureBuy.view.InsureBuyView;

import java.util.HashMap;
import java.util.List;

public class InsureBuyPresenterImpl extends BaseCommonPresenterImpl<InsureBuyView> implements InsureBuyPresenter, OnInsureBuyListener {

    private InsureBuyView InsureBuyView;
    private InsureBuyModel InsureBuyModel;

    /**
     * Leaves both view and model null, and the request and callback methods dereference both, so
     * an instance that serves requests has to come from the view constructor.
     */
    public InsureBuyPresenterImpl() {
    }

    public InsureBuyPresenterImpl(InsureBuyView view) {
        this.InsureBuyView = view;
        this.InsureBuyModel = new InsureBuyModelImpl();
    }

    @Override
    public void modifyinsuranceinfo(int what, String insurancecode, HashMap<String, String> people,boolean showLoading) {
        if (showLoading){
            InsureBuyView.showLoading();
        }
        // The what code passes through unchanged and comes back in the callbacks, which lets one
        // view tell its requests apart.
        InsureBuyModel.ModifyInsuranceInfo(what, insurancecode, people, this);
    }

    @Override
    public void getProvinceCity(int what, String accesstoken, String accessproject, String which,boolean showLoading) {
        if (showLoading){
            InsureBuyView.showLoading();
        }
        InsureBuyModel.getProvinceCity(what, accesstoken, accessproject, which, this);
    }

    @Override
    public void stopDispose() {
        this.InsureBuyView = null;
        // The model is stopped and released once; a second call finds it null and skips this
        // block.
        if (EmptyUtils.isNotEmpty(InsureBuyModel)) {
            InsureBuyModel.stopDispose();
            InsureBuyModel = null;
        }
    }

    @Override
    public void onNext(int what) {
        InsureBuyView.hideLoading();
        InsureBuyView.onModifyInsureNext(what);
    }

    @Override
    public void onNext(int what, @NonNull List<CitySelectBean> citySelectBeans) {
        InsureBuyView.hideLoading();
        InsureBuyView.onProvinceCityNext(what, citySelectBeans);
    }


    @Override
    public void onError(int what, @NonNull Throwable e) {
        InsureBuyView.hideLoading();
        InsureBuyView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        InsureBuyView.hideLoading();
        InsureBuyView.onComplete(what);
    }
}
