/*
 * Sits between a ReplaceHistoryView and the replace-history model. It optionally shows a loading
 * view, then forwards the query to the model with itself as the callback. On each callback it
 * hides loading before passing the result to the view with the same requestCode. stopDispose
 * releases both ends.
 */
package com.sydetor.jubaochi.ui.replacehistory;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ReplaceHistoryListBean;
import com.sydetor.jubaochi.ui.callback.ReplaceHistoryListView;

public class ReplaceHistoryPresenter extends BasePresenter2 implements ReplaceHistoryListView,
        ReplaceHistoryContract.ReplaceHistoryPresenterContract {
    private ReplaceHistoryContract.ReplaceHistoryView view;
    private ReplaceHistoryContract.ReplaceHistoryModelContract model;

    public ReplaceHistoryPresenter() {
    }

    public ReplaceHistoryPresenter(ReplaceHistoryContract.ReplaceHistoryView view) {
        this.view = view;
    }

    @Override
    protected Object createModel() {
        return buildModel();
    }

    /**
     * The only place model is assigned, so createModel or this method must have run before
     * getReplaceHistoryList, which calls model without a null check.
     */
    protected ReplaceHistoryContract.ReplaceHistoryModelContract buildModel() {
        model = new ReplaceHistoryModelImpl();
        return model;
    }

    @Override
    public void getReplaceHistoryList(int requestCode,
                                      int orderId,
                                      String type,
                                      int pageIndex,
                                      int pageSize,
                                      boolean showLoading) {

        if (showLoading) {
            view.showLoadingView();
        }

        model.getReplaceHistoryList(requestCode,
                orderId,
                type,
                pageIndex,
                pageSize,
                this);
    }

    @Override
    public void stopDispose() {
        // view is cleared first and model only when present, so a second call just clears view
        // again. The model disposes the subscriptions it registered.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, ReplaceHistoryListBean bean) {
        // hideLoading runs on every outcome, whether or not showLoading was requested.
        view.hideLoading();
        view.onNext(requestCode, bean);
    }

    @Override
    public void onError(int requestCode, Throwable e) {
        view.hideLoading();
        view.onError(requestCode, e);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
