/*
 * Drives the declaration submit screen. It optionally shows loading, hands the field map to
 * DeclareOPModelImpl with itself as listener, and passes the server's info text, errors and
 * completion to the view after hiding loading. stopDispose clears the view, then stops and drops
 * the model.
 */
package com.sydetor.jubaochi.ui.mvp.declareop.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.declareop.model.DeclareOPModel;
import com.sydetor.jubaochi.ui.mvp.declareop.model.impl.DeclareOPModelImpl;
import com.sydetor.jubaochi.ui.mvp.declareop.presenter.DeclareOPPresenter;
import com.sydetor.jubaochi.ui.mvp.declareop.view.DeclareOPView;

import java.util.HashMap;

public class DeclareOPPresenterImpl extends BaseCommonPresenterImpl<DeclareOPView> implements DeclareOPPresenter, OnSimpleDataListener {
    private DeclareOPView declareOPView;
    private DeclareOPModel model;

    /**
     * Leaves the view and model unset, so submitDeclareData needs an instance built with a view.
     */
    public DeclareOPPresenterImpl() {
    }

    public DeclareOPPresenterImpl(DeclareOPView declareOPView) {
        this.declareOPView = declareOPView;
        model = new DeclareOPModelImpl();
    }

    @Override
    public void submitDeclareData(int what, HashMap<String, String> params, boolean isShowLoadingView) {
        if (isShowLoadingView) {
            declareOPView.showLoading();
        }
        // Passes this presenter as the listener, so the reply comes back through onNext, onError
        // and onComplete below.
        model.submitDeclareData(what, params, this);
    }

    @Override
    public void stopDispose() {
        // The view is cleared before the model is stopped. A model exists only when the
        // one-argument constructor built it, hence the EmptyUtils check.
        declareOPView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int what, String result) {
        // hideLoading is called for each outcome even when isShowLoadingView was false. A
        // successful submit calls it in both onNext and onComplete.
        declareOPView.hideLoading();
        declareOPView.onNext(what, result);
    }

    @Override
    public void onError(int what, Throwable ex) {
        declareOPView.hideLoading();
        declareOPView.onError(what, ex);
    }

    @Override
    public void onComplete(int what) {
        declareOPView.hideLoading();
        declareOPView.onComplete(what);
    }

}
