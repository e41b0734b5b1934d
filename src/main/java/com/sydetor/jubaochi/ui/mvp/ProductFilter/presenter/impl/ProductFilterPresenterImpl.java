/*
 * Presenter that asks its model for product filter types and relays the list or the failure to the
 * view. getProcFilter may first show loading, then passes this object as the model's listener.
 * Results then arrive in onNextProcFilter, onError or onComplete with the same what code. Each
 * callback hides loading first, even if it was never shown. stopDispose detaches the view, then
 * cancels and drops the model.
 */
package com.sydetor.jubaochi.ui.mvp.ProductFilter.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;
import com.sydetor.jubaochi.ui.listener.OnProductFilterListener;
import com.sydetor.jubaochi.ui.mvp.ProductFilter.model.ProductFilterModel;
import com.sydetor.jubaochi.ui.mvp.ProductFilter.model.impl.ProductFilterModelImpl;
import com.sydetor.jubaochi.ui.mvp.ProductFilter.presenter.ProductFilterPresenter;
import com.sydetor.jubaochi.ui.mvp.ProductFilter.view.ProductFilterView;

import java.util.List;

public class ProductFilterPresenterImpl extends BaseCommonPresenterImpl<ProductFilterView> implements ProductFilterPresenter, OnProductFilterListener {
    private ProductFilterView productFilterView;
    private ProductFilterModel productFilterModel;

    /**
     * Leaves view and model unset; only the other constructor creates the model.
     */
    public ProductFilterPresenterImpl() {
    }

    public ProductFilterPresenterImpl(ProductFilterView productFilterView) {
        this.productFilterView = productFilterView;
        productFilterModel = new ProductFilterModelImpl();
    }

    @Override
    public void getProcFilter(int what, String providerType, boolean isShowLoading) {
        if (isShowLoading) {
            productFilterView.showLoading();
        }
        productFilterModel.getProcFilter(what, providerType, this);
    }

    @Override
    public void stopDispose() {
        this.productFilterView = null;
        // The null check lets stopDispose run twice; the second call only clears the view again.
        if (EmptyUtils.isNotEmpty(productFilterModel)) {
            productFilterModel.stopDispose();
            productFilterModel = null;
        }
    }

    @Override
    public void onNextProcFilter(int what, List<ProductFilterTypeBean> typeBeans) {
        // Hides loading before delivering the list, whether or not getProcFilter showed it.
        productFilterView.hideLoading();
        productFilterView.onNext(what, typeBeans);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        productFilterView.hideLoading();
        productFilterView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        productFilterView.hideLoading();
        productFilterView.onComplete(what);
    }
}
