/*
 * Sits between the insurance-info view and InsureInfoModel. It optionally shows the view's loading
 * indicator and starts a model request with itself as the CitySelectView listener. It then hides
 * loading and forwards each callback to the view. The model field is set only by createModel, so
 * that must run before either request method; stopDispose clears the view and releases the model.
 */
package com.sydetor.jubaochi.ui.insure.info;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.CitySelectBean;
import com.sydetor.jubaochi.ui.callback.CitySelectView;

import java.util.HashMap;
import java.util.List;

public class InsureInfoPresenter extends BasePresenter2 implements CitySelectView, InsureInfoContract.InsureInfoPresenterIface {

    private InsureInfoContract.InsureInfoModelIface model;
    private InsureInfoContract.InsureInfoView view;

    public InsureInfoPresenter() {
    }

    public InsureInfoPresenter(InsureInfoContract.InsureInfoView view) {
        this.view = view;
    }

    @Override
    protected InsureInfoContract.InsureInfoModelIface createModel() {
        model = new InsureInfoModel();
        return model;
    }

    @Override
    public void modifyinsuranceinfo(int requestCode, String orderId, HashMap<String,String> baseData, boolean showLoading) {
        if (showLoading)
            view.showLoading();
        model.modifyInsuranceInfo(requestCode, orderId, baseData, this);
    }

    @Override
    public void getProvinceCity(int requestCode, String type,String productId,String productType, boolean showLoading) {
        if (showLoading)
            view.showLoading();
        model.getProvinceCity(requestCode, type,productId,productType, this);
    }

    /**
     * Clears the view before disposing the model's subscriptions.
     */
    @Override
    public void stopDispose() {
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode) {
        view.hideLoading();
        view.onModifyInsureNext(requestCode);
    }
    @Override
    public void onNext(int requestCode, @NonNull List<CitySelectBean> citySelectBeans) {
        view.hideLoading();
        view.onProvinceCityNext(requestCode, citySelectBeans);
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
