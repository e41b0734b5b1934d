/*
 * Drives the new home screen. Each get call can show loading, then asks a MainHomeNewModelImpl to
 * fetch, with this presenter as the callback. Every model callback hides loading and forwards the
 * result to the view under the caller's what code. The view and model are held in this class's own
 * fields rather than taken from the generic base. stopDispose releases both, so the get methods
 * and callbacks depend on it not having run yet.
 */
package com.sydetor.jubaochi.ui.mvp.home.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.listener.OnMainHomeNewListener;
import com.sydetor.jubaochi.ui.mvp.home.model.impl.MainHomeNewModelImpl;
import com.sydetor.jubaochi.ui.mvp.home.presenter.MainHomeNewPresenter;
import com.sydetor.jubaochi.ui.mvp.home.view.MainHomeNewView;

import java.util.List;

public class MainHomeNewPresenterImpl extends BaseCommonPresenterImpl<MainHomeNewView>
        implements MainHomeNewPresenter, OnMainHomeNewListener {

    /**
     * Own reference to the view, separate from anything BaseCommonPresenterImpl keeps; stopDispose
     * sets it to null.
     */
    private MainHomeNewView homeView;
    private MainHomeNewModelImpl homeModelImpl;

    public MainHomeNewPresenterImpl(MainHomeNewView homeView) {
        this.homeView = homeView;
        homeModelImpl = new MainHomeNewModelImpl();
    }

    @Override
    public void getProcList(int what, boolean isShowLoading) {
        if (isShowLoading) homeView.showLoading();
        homeModelImpl.getProcList(what, this);
    }

    @Override
    public void getLoopList(int what, String productId, boolean isShowLoading) {
        if (isShowLoading) homeView.showLoading();
        // For example getLoopList(2, id, true) shows loading, and the model's answer later arrives
        // as onNextLoop(2, bean) followed by onComplete(2).
        homeModelImpl.getLoopList(what, productId, this);
    }

    @Override
    public void getFunctionList(int what, boolean isShowLoading) {
        if (isShowLoading) homeView.showLoading();
        homeModelImpl.getFunctionList(what, this);
    }

    /**
     * Clears the view first, then stops and drops the model; the non-empty check makes a second
     * call skip the model step instead of dereferencing null.
     */
    public void stopDispose() {
        homeView = null;
        if (EmptyUtils.isNotEmpty(homeModelImpl)) {
            homeModelImpl.stopDispose();
            homeModelImpl = null;
        }
    }

    @Override
    public void onNextProc(int what, ProductInfoListBean bean) {
        homeView.hideLoading();
        homeView.onNextProc(what, bean);
    }

    @Override
    public void onNextLoop(int what, MainLoopInfoListBean bean) {
        homeView.hideLoading();
        homeView.onNextLoop(what, bean);
    }

    @Override
    public void onNextFunction(int what, List<MainFunctionBean> beans) {
        homeView.hideLoading();
        homeView.onNextFunction(what, beans);
    }

    /**
     * Errors hide loading as well, so a failed request does not leave the indicator showing.
     */
    @Override
    public void onError(int what, @NonNull Throwable e) {
        homeView.hideLoading();
        homeView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        homeView.hideLoading();
        homeView.onComplete(what);
    }
}
