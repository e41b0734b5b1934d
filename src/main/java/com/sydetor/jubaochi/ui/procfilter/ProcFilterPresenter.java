/*
 * Connects the product filter view to ProcFilterRemoteModel. A request can first show the loading
 * indicator, then passes productType to the model with the presenter as callback. Each callback
 * hides the indicator and forwards the list, error or completion to the view. stopDispose clears
 * the view, then stops and releases the model.
 */
package com.sydetor.jubaochi.ui.procfilter;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;
import com.sydetor.jubaochi.ui.callback.ProcFilterTypeView;

import java.util.List;

public class ProcFilterPresenter extends BasePresenter2
        implements ProcFilterTypeView, ProcFilterContract.ProcFilterPresenterContract {
    /**
     * Set only by initModel, which getProcFilter relies on having run before it is called.
     */
    private ProcFilterContract.ProcFilterModelContract mModel;
    /**
     * Used by every callback and by any request with isLoading true; stopDispose clears it.
     */
    private ProcFilterContract.ProcFilterViewContract mView;

    public ProcFilterPresenter(ProcFilterContract.ProcFilterViewContract view) {
        mView = view;
    }
    public ProcFilterPresenter(){
        super();
    }

    @Override
    protected Object createModel() {
        return initModel();
    }

    // 创建数据模型并保存
    protected ProcFilterContract.ProcFilterModelContract initModel() {
        mModel = new ProcFilterRemoteModel();
        return mModel;
    }

    @Override
    public void getProcFilter(int whichWay, String productType, boolean isLoading) {
        // With isLoading false no indicator is shown, yet each callback below still calls
        // hideLoading.
        if (isLoading) {
            mView.showLoading();
        }
        mModel.getProcFilter(whichWay, productType, this);
    }

    @Override
    public void stopDispose() {
        // The view is cleared before the model is stopped and released; a later request would need
        // initModel again.
        mView = null;
        if (ObjectUtils.isNotEmpty(mModel)) {
            mModel.stopDispose();
            mModel = null;
        }
    }

    @Override
    public void onNextProcFilter(int whichWay, List<ProductFilterTypeBean> result) {
        // The list is forwarded exactly as the model parsed it from the server's data array, so it
        // is empty when that array is empty.
        mView.hideLoading();
        mView.onNext(whichWay,result);
    }

    @Override
    public void onError(int whichWay, @NonNull Throwable throwable) {
        mView.hideLoading();
        mView.onError(whichWay,throwable);
    }

    @Override
    public void onComplete(int whichWay) {
        mView.hideLoading();
        mView.onComplete(whichWay);
    }
}
