/*
 * Bridges the people-replace screen and its model. Each request method may first show the view's
 * loading indicator, then passes the call to the model with this presenter as listener. The model
 * answers through the listener callbacks, and each one hides loading and forwards the same what
 * code and payload to the view. stopDispose releases both ends, and any callback after it would
 * read a null view field.
 */
package com.sydetor.jubaochi.ui.mvp.peoplereplace.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;
import com.sydetor.jubaochi.ui.listener.OnPeopleReplaceListener;
import com.sydetor.jubaochi.ui.mvp.peoplereplace.model.PeopleReplaceModel;
import com.sydetor.jubaochi.ui.mvp.peoplereplace.model.impl.PeopleReplaceModelImpl;
import com.sydetor.jubaochi.ui.mvp.peoplereplace.presenter.PeopleReplacePresenter;
import com.sydetor.jubaochi.ui.mvp.peoplereplace.view.PeopleReplaceView;

import java.util.List;

public class PeopleReplacePresenterImpl extends BaseCommonPresenterImpl<PeopleReplaceView> implements PeopleReplacePresenter, OnPeopleReplaceListener {

    private PeopleReplaceView peopleReplaceView;
    private PeopleReplaceModel model;

    /**
     * Leaves the view and model null, and the request methods and callbacks use both, so only the
     * one-argument constructor gives a working presenter.
     */
    public PeopleReplacePresenterImpl(){

    }

    /**
     * Each presenter owns a fresh model instance, which stopDispose releases.
     */
    public PeopleReplacePresenterImpl(PeopleReplaceView peopleReplaceView){
        this.peopleReplaceView = peopleReplaceView;
        this.model = new PeopleReplaceModelImpl();
    }

    @Override
    public void submitPeopleData(int what, String params, boolean loading) {
        // With loading false nothing is shown, yet the callbacks still call hideLoading.
        if(loading){
            peopleReplaceView.showLoading();
        }
        model.submitPeopleData(what, params, this);
    }

    @Override
    public void submitPeopleDataByPay(int what, String params, boolean loading) {
        if(loading){
            peopleReplaceView.showLoading();
        }
        model.submitPeopleDataByPay(what, params, this);
    }

    @Override
    public void getPeopleTypeData(int what, String payStatus, int orderId, String orderSource, boolean loading) {
        if(loading){
            peopleReplaceView.showLoading();
        }
        model.getPeopleTypeData(what, payStatus, orderId, orderSource, this);
    }

    /**
     * Drops the view first, then has the model release its work and forgets it. The EmptyUtils
     * check skips the model part once it is gone, so a repeated call only clears the view again.
     */
    @Override
    public void stopDispose() {
        peopleReplaceView = null;
        if(EmptyUtils.isNotEmpty(model)){
            model.stopDispose();
            model = null;
        }
    }

    /**
     * Both onNext overloads reach the matching view overload with the caller's what code
     * unchanged.
     */
    @Override
    public void onNext(int what, List<PeopleTypeListBean> beans) {
        peopleReplaceView.hideLoading();
        peopleReplaceView.onNext(what, beans);
    }

    @Override
    public void onNext(int what, String message) {
        peopleReplaceView.hideLoading();
        peopleReplaceView.onNext(what, message);
    }

    @Override
    public void onError(int what, Throwable t) {
        peopleReplaceView.hideLoading();
        peopleReplaceView.onError(what, t);
    }

    @Override
    public void onComplete(int what) {
        peopleReplaceView.hideLoading();
        peopleReplaceView.onComplete(what);
    }
}
