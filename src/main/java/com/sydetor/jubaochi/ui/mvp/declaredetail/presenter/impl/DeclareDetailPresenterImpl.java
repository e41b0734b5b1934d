/*
 * Links the declaration detail view to DeclareDetailModelImpl. It optionally shows loading, asks
 * the model for the detail with itself as listener, and relays each result, error or completion to
 * the view after hiding the loading indicator. stopDispose detaches the view, then stops the model
 * and drops it.
 */
package com.sydetor.jubaochi.ui.mvp.declaredetail.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.DecalreDetailBean;
import com.sydetor.jubaochi.ui.listener.OnDeclareDetailListener;
import com.sydetor.jubaochi.ui.mvp.declaredetail.model.DeclareDetailModel;
import com.sydetor.jubaochi.ui.mvp.declaredetail.model.impl.DeclareDetailModelImpl;
import com.sydetor.jubaochi.ui.mvp.declaredetail.presenter.DeclareDetailPresenter;
import com.sydetor.jubaochi.ui.mvp.declaredetail.view.DeclareDetailView;

public class DeclareDetailPresenterImpl extends BaseCommonPresenterImpl<DeclareDetailView> implements DeclareDetailPresenter, OnDeclareDetailListener {
    private DeclareDetailView declareDetailView;
    private DeclareDetailModel model;

    /**
     * Sets neither the view nor the model, so getDeclareDetail and the callbacks need an instance
     * from the one-argument constructor.
     */
    public DeclareDetailPresenterImpl() {
    }

    public DeclareDetailPresenterImpl(DeclareDetailView declareDetailView) {
        this.declareDetailView = declareDetailView;
        model = new DeclareDetailModelImpl();
    }

    @Override
    public void getDeclareDetail(int what, String declareId, boolean isShowLoadingView) {
        if (isShowLoadingView) {
            declareDetailView.showLoading();
        }
        // Passes this presenter as the listener, so the model's callbacks arrive in onNext,
        // onError and onComplete below.
        model.getDeclareDetail(what, declareId, this);
    }

    @Override
    public void stopDispose() {
        // The view is cleared before the model is stopped. The model exists only when the
        // one-argument constructor built it, hence the EmptyUtils check.
        declareDetailView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int what, DecalreDetailBean result) {
        // hideLoading runs on every outcome, whether or not isShowLoadingView showed it. On
        // success it runs twice, once here and once in onComplete.
        declareDetailView.hideLoading();
        declareDetailView.onNext(what, result);
    }

    @Override
    public void onError(int what, Throwable ex) {
        declareDetailView.hideLoading();
        declareDetailView.onError(what, ex);
    }

    @Override
    public void onComplete(int what) {
        declareDetailView.hideLoading();
        declareDetailView.onComplete(what);
    }
}
