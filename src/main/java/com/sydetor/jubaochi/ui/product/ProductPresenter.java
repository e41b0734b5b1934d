/*
 * Connects the product view to ProductModel. getProcList optionally shows loading and passes this
 * presenter as the model's callback. Each callback hides loading and forwards to the view with the
 * same gid.
 */
package com.sydetor.jubaochi.ui.product;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.callback.ProductInfoView;

import java.util.HashMap;

public class ProductPresenter extends BasePresenter2 implements ProductInfoView, ProductContract.ProductPresenterContract {
    private ProductContract.ProductView view;
    private ProductContract.ProductModelContract model;

    @Override
    protected Object initModel() {
        return createModel();
    }

    public ProductPresenter() {
    }

    public ProductPresenter(ProductContract.ProductView view) {
        this.view = view;
    }

    protected ProductContract.ProductModelContract createModel() {
        model = new ProductModel();
        return model;
    }

    @Override
    public void stopDispose() {
        // After this the presenter holds neither view nor model, so getProcList must not be called
        // again.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void getProcList(int type, HashMap<String, String> map, boolean showLoading) {
        if (showLoading){
            view.showLoading();
        }
        model.getProcList(type,map,this);
    }

    @Override
    public void onNextProc(int gid, ProductInfoListBean bean) {
        view.hideLoading();
        view.onNext(gid,bean);
    }

    @Override
    public void onError(int gid, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(gid,e);
    }

    @Override
    public void onComplete(int gid) {
        view.hideLoading();
        view.onComplete(gid);
    }
}
