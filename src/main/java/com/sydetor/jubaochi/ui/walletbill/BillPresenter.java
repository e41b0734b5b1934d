/*
 * Connects a BillContract view to BillLoader. getData can show the loading indicator and then asks
 * the loader, passing this presenter as the result callback. Each result, whether data, error or
 * completion, hides the loading indicator and is then forwarded to the view with the same type.
 * stopDispose clears the view and stops the loader.
 */
package com.sydetor.jubaochi.ui.walletbill;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

public class BillPresenter extends BasePresenter2 implements StringView, BillContract.BillPresenterContract {

    private BillContract.BillView view;

    private BillContract.BillDataSource loader;

    public BillPresenter() {
    }

    public BillPresenter(BillContract.BillView view) {
        this.view = view;
    }

    @Override
    protected Object createModel() {
        return createLoader();
    }

    protected BillContract.BillDataSource createLoader() {
        // The loader is built in createModel, so it must exist before getData is called; after
        // stopDispose it is null.
        loader = new BillLoader();
        return loader;
    }

    @Override
    public void getData(int type, boolean loading) {
        // Passing false skips showLoading, but every result still calls hideLoading.
        if (loading) {
            view.showLoading();
        }
        loader.getData(type, this);
    }


    @Override
    public void stopDispose() {
        view = null;
        if (ObjectUtils.isNotEmpty(loader)) {
            loader.stopDispose();
            loader = null;
        }
    }

    @Override
    public void onNext(int type, @NonNull String data) {
        // Each callback uses view directly, so it needs a view set in the constructor and not yet
        // cleared by stopDispose.
        view.hideLoading();
        view.onNext(type, data);
    }

    @Override
    public void onError(int type, @NonNull Throwable throwable) {
        view.hideLoading();
        view.onError(type, throwable);
    }

    @Override
    public void onComplete(int type) {
        view.hideLoading();
        view.onComplete(type);
    }
}
