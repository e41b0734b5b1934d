/*
 * Links a claim progress view to ClaimModel. getClaimList can show the loading state, then asks
 * the model for the claim's progress with the presenter as callback. Each callback hides the
 * loading state and forwards the request code and data or error to the view. The model field is
 * set only by createModel, which initModel calls. stopDispose clears the view and disposes the
 * model.
 */
package com.sydetor.jubaochi.ui.claim;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ClaimNewProgressBean;
import com.sydetor.jubaochi.ui.callback.ClaimNewProgressCallback;

import java.util.List;

/**
 * Description : 案件进度查询
 */

public class ClaimPresenter extends BasePresenter2 implements ClaimNewProgressCallback, ClaimContract.ClaimPresenterContract {
    private ClaimContract.ClaimViewContract view;
    private ClaimContract.ClaimModelContract model;

    @Override
    protected Object initModel() {
        return createModel();
    }

    /**
     * Leaves view null, so getClaimList with isShowLoading true and every callback need a
     * presenter built with a view.
     */
    public ClaimPresenter() {

    }

    public ClaimPresenter(ClaimContract.ClaimViewContract view) {
        this.view = view;
    }

    protected ClaimContract.ClaimModelContract createModel() {
        model = new ClaimModel();
        return model;
    }

    @Override
    public void getClaimList(long claimId, boolean isShowLoading) {
        if (isShowLoading) {
            view.showLoading();
        }
        // The model fixes the request code, so the view identifies this result by the code it
        // receives, not by one passed in here.
        model.getClaimList(claimId, this);
    }

    @Override
    public void stopDispose() {
        view = null;
        // The guard makes stopDispose safe to call twice: the second call finds model null and
        // skips it.
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, @NonNull List<ClaimNewProgressBean> data) {
        // Loading is hidden on data as well as on completion, so the spinner clears as soon as the
        // list arrives.
        view.hideLoading();
        view.onClaimListNext(requestCode, data);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        view.hideLoading();
        view.onError(requestCode, throwable);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
