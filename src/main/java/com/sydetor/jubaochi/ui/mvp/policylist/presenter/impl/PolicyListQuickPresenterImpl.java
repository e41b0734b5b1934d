/*
 * Connects the policy-list screen to its data. getPolicyList can show loading first, then asks a
 * PolicyListQuickModelImpl for a page and passes itself as the listener. The model's onNext,
 * onError and onComplete come back here and are forwarded to PolicyListQuickView with the same
 * what tag, and each one hides loading. stopDispose drops the view and tells the model to end its
 * requests.
 */
package com.sydetor.jubaochi.ui.mvp.policylist.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.MyPolicyDListBean;
import com.sydetor.jubaochi.ui.listener.OnMyPolicyDListListener;
import com.sydetor.jubaochi.ui.mvp.policylist.model.PolicyListQuickModel;
import com.sydetor.jubaochi.ui.mvp.policylist.model.impl.PolicyListQuickModelImpl;
import com.sydetor.jubaochi.ui.mvp.policylist.presenter.PolicyListQuickPresenter;
import com.sydetor.jubaochi.ui.mvp.policylist.view.PolicyListQuickView;

public class PolicyListQuickPresenterImpl extends BaseCommonPresenterImpl<PolicyListQuickView> implements PolicyListQuickPresenter, OnMyPolicyDListListener {
    private PolicyListQuickModel policyListQuickModel;
    private PolicyListQuickView policyListQuickView;

    /**
     * Leaves both the view and the model null, so only the one-argument constructor produces a
     * presenter whose methods can run.
     */
    public PolicyListQuickPresenterImpl() {
    }

    public PolicyListQuickPresenterImpl(PolicyListQuickView policyListQuickView) {
        this.policyListQuickView = policyListQuickView;
        this.policyListQuickModel = new PolicyListQuickModelImpl();
    }


    /**
     * This nine-argument overload routes to the model's getPolicyList, the path that carries the
     * date and keyword filters.
     */
    @Override
    public void getPolicyList(int what, String flag, String productType, int pageIndex, int pageSize, String startDate, String endDate, String keyword, boolean isShowLoading) {
        if (isShowLoading) {
            policyListQuickView.showLoading();
        }
        policyListQuickModel.getPolicyList(what, flag, productType, pageIndex, pageSize, startDate, endDate, keyword, this);
    }

    /**
     * This six-argument overload routes to the model's getPolicyData, which sends only the flag,
     * type and paging fields.
     */
    @Override
    public void getPolicyList(int what, String flag, String productType, int pageIndex, int pageSize, boolean isShowLoading) {
        if (isShowLoading) {
            policyListQuickView.showLoading();
        }
        policyListQuickModel.getPolicyData(what, flag, productType, pageIndex, pageSize, this);
    }

    @Override
    public void stopDispose() {
        policyListQuickView = null;
        // The null check means a second stopDispose call skips the model, which was set to null by
        // the first call.
        if (EmptyUtils.isNotEmpty(policyListQuickModel)) {
            policyListQuickModel.stopDispose();
            policyListQuickModel = null;
        }
    }

    /**
     * Hides loading even when isShowLoading was false; each result both hides loading and is
     * passed on with its what tag.
     */
    @Override
    public void onNext(int what, @NonNull MyPolicyDListBean myPolicyDListBean) {
        policyListQuickView.hideLoading();
        policyListQuickView.bindData(what, myPolicyDListBean);
    }

    /**
     * Hides loading before handing the error to the view, so the indicator never stays up after a
     * failed request.
     */
    @Override
    public void onError(int what, @NonNull Throwable e) {
        policyListQuickView.hideLoading();
        policyListQuickView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        policyListQuickView.hideLoading();
        policyListQuickView.onComplete(what);
    }
}
