/*
 * Connects the claim-list view to ClaimListModel. getClaimList optionally shows loading and hands
 * the presenter to the model as callback; each callback then hides loading and relays to the view.
 * model is set only by createModel, reached through getModel, so that must come first. stopDispose
 * clears both view and model.
 */
package com.sydetor.jubaochi.ui.claimlist;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ClaimInfoListBean;
import com.sydetor.jubaochi.ui.callback.ClaimInfoListCallback;

public class ClaimListPresenter extends BasePresenter2 implements ClaimInfoListCallback, ClaimListContract.ClaimListPresenterContract{
    private ClaimListContract.ClaimListView view;
    private ClaimListContract.ClaimListModelContract model;

    public ClaimListPresenter() {

    }

    public ClaimListPresenter(ClaimListContract.ClaimListView view) {
        this.view = view;
    }

    @Override
    protected Object getModel() {
        return createModel();
    }

    protected ClaimListContract.ClaimListModelContract createModel() {
        model = new ClaimListModel();
        return model;
    }

    @Override
    public void getClaimList(int pageIndex, int pageSize, boolean isShowLoading) {
        if (isShowLoading) {
            view.showLoading();
        }
        model.getClaimList(pageIndex, pageSize, this);
    }

    @Override
    public void stopDispose() {
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    /**
     * Loading is hidden before the view gets its data, the reverse of the bill-list presenter's
     * order. On success, hideLoading runs again in onComplete, whether or not loading was shown.
     */
    @Override
    public void onNext(int requestCode, @NonNull ClaimInfoListBean claimInfoListBean) {
        view.hideLoading();
        view.onClaimListNext(requestCode, claimInfoListBean);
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
