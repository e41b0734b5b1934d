/*
 * Links the product list view to ProductModelImpl. The two request methods optionally show a
 * loading indicator and pass this presenter to the model as the MainProductCallback. Each callback
 * hides the indicator and forwards the result to the view under the same request code. The model
 * field is null until createModel runs, so getModel has to be called before a request.
 */
package com.sydetor.jubaochi.ui.home;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.entity.MainProductBean;
import com.sydetor.jubaochi.ui.callback.MainProductCallback;

import java.util.List;

public class ProductPresenterImpl extends BasePresenter2 implements MainProductCallback, ProductContract.Presenter {
    private ProductContract.Model model;
    private ProductContract.View2 view;

    @Override
    protected Object getModel() {
        // Each call creates a new ProductModelImpl and replaces the stored one.
        return createModel();
    }

    public ProductPresenterImpl(ProductContract.View2 view) {
        this.view = view;
    }

    protected ProductContract.Model createModel() {
        model = new ProductModelImpl();
        return model;
    }

    @Override
    public void getDataByInsureType(int requestCode, String insureType, boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        model.getJBCAppProcByInsureType(requestCode, insureType, this);
    }

    @Override
    public void getDataByProductType(int requestCode, String productType, boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        model.getJBCAppProcByProductType(requestCode, productType, this);
    }

    @Override
    public void stopDispose() {
        // Stops the model's requests and drops its callback; the view and model fields stay set.
        model.stopDispose();
    }

    @Override
    public void onNext(int requestCode, @NonNull List<MainProductBean> list) {
        view.hideLoading();
        // The list reaches the view through onHomeNext.
        view.onHomeNext(requestCode, list);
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
