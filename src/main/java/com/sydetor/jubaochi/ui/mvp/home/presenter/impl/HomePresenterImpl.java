/*
 * Sits between a HomeView and a HomeModelImpl. Each get call can show the loading indicator, then
 * starts a model request with this presenter as the callback. The model's onNext, onError and
 * onComplete calls are relayed to the view with the same what code, and stopDispose passes
 * straight through to the model.
 */
package com.sydetor.jubaochi.ui.mvp.home.presenter.impl;

import android.support.annotation.NonNull;
import android.view.View;

import com.sydetor.jubaochi.entity.MainProductBean;
import com.sydetor.jubaochi.ui.listener.OnHomeDataListener;
import com.sydetor.jubaochi.ui.mvp.home.model.HomeModel;
import com.sydetor.jubaochi.ui.mvp.home.model.impl.HomeModelImpl;
import com.sydetor.jubaochi.ui.mvp.home.presenter.HomePresenter;
import com.sydetor.jubaochi.ui.mvp.home.view.HomeView;

import java.util.List;

public class HomePresenterImpl implements HomePresenter, OnHomeDataListener {

    private HomeView homeView;
    private HomeModel homeModelImpl;

    /**
     * rootView is only handed to the model; the presenter reaches the screen solely through
     * homeView.
     */
    public HomePresenterImpl(HomeView homeView, View rootView) {
        this.homeView = homeView;
        homeModelImpl = new HomeModelImpl(rootView);
    }

    @Override
    public void getDataByInsureType(int what, String insureType, boolean isShowLoading) {
        if (isShowLoading) homeView.showLoading();
        homeModelImpl.getJBCAppProcByInsureType(what, insureType, this);
    }

    @Override
    public void getDataByProductType(int what, String productType, boolean isShowLoading) {
        if (isShowLoading) homeView.showLoading();
        homeModelImpl.getJBCAppProcByProductType(what, productType, this);
    }

    public void stopDispose() {
        homeModelImpl.stopDispose();
    }

    /**
     * Every callback hides the loading indicator, even for a load started with isShowLoading
     * false, so hideLoading must be harmless when nothing is showing and when onNext and
     * onComplete both arrive for one request.
     */
    @Override
    public void onNext(int what, @NonNull List<MainProductBean> list) {
        homeView.hideLoading();
        homeView.onHomeNext(what, list);
    }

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
