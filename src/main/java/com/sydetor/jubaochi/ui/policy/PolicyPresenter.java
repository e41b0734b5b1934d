/*
 * Connects the policy list view to PolicyRemoteModel. A request can first show the loading
 * indicator, then passes straight to the model with the presenter as callback. Each callback hides
 * the indicator and forwards the result, error or completion, with its whichWay, to the view.
 * stopDispose drops the view, then stops and releases the model.
 */
package com.sydetor.jubaochi.ui.policy;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.MyPolicyDListBean;
import com.sydetor.jubaochi.ui.callback.MyPolicyDListCallback;

public class PolicyPresenter extends BasePresenter2
        implements MyPolicyDListCallback, PolicyContract.PolicyPresenterContract {
    /**
     * Set only by initModel, and both getPolicyList methods call it, so initModel must have run
     * before any request.
     */
    private PolicyContract.PolicyModelContract mModel;
    /**
     * Used by every callback and by any request with isLoading true; stopDispose clears it.
     */
    private PolicyContract.PolicyViewContract mView;

    public PolicyPresenter(PolicyContract.PolicyViewContract view) {
        mView = view;
    }
    public PolicyPresenter(){
        super();
    }

    @Override
    protected Object createModel() {
        return initModel();
    }

    // 创建数据模型并保存
    protected PolicyContract.PolicyModelContract initModel() {
        mModel = new PolicyRemoteModel();
        return mModel;
    }

    @Override
    public void getPolicyList(int whichWay, String flag, String productType, int pageIndex, int pageSize, boolean isLoading) {
        // With isLoading false no indicator is shown here, yet each callback below still calls
        // hideLoading.
        if (isLoading) {
            mView.showLoading();
        }
        mModel.getPolicyData(whichWay,flag,productType, pageIndex, pageSize, this);
    }

    @Override
    public void getPolicyList(int whichWay, String flag, String productType, int pageIndex, int pageSize, String startDate, String endDate, String keyword, boolean isLoading) {
        if (isLoading) {
            mView.showLoading();
        }
        mModel.getPolicyList(whichWay,flag,productType, pageIndex, pageSize,
                startDate,endDate,keyword, this);
    }

    @Override
    public void stopDispose() {
        // The view is cleared first, then the model stops its own subscriptions and the reference
        // is dropped, so a later request would need initModel again.
        mView = null;
        if (ObjectUtils.isNotEmpty(mModel)) {
            mModel.stopDispose();
            mModel = null;
        }
    }


    @Override
    public void onNext(int whichWay, @NonNull MyPolicyDListBean result) {
        // The model observes on the Android main thread, so these view calls run on the UI thread.
        mView.hideLoading();
        mView.bindData(whichWay,result);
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
