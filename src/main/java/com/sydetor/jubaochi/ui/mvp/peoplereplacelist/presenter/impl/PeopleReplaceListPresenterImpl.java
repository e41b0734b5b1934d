/*
 * Connects the replacement people list screen to PeopleReplaceListModelImpl. A page request may
 * show the loading view, then passes the paging and order arguments to the model with this
 * presenter as listener. Model callbacks hide loading and forward the what code and result to the
 * view. stopDispose detaches the view and releases the model.
 */
package com.sydetor.jubaochi.ui.mvp.peoplereplacelist.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.listener.OnPeopleReplaceListListener;
import com.sydetor.jubaochi.ui.mvp.peoplereplacelist.model.PeopleReplaceListModel;
import com.sydetor.jubaochi.ui.mvp.peoplereplacelist.model.impl.PeopleReplaceListModelImpl;
import com.sydetor.jubaochi.ui.mvp.peoplereplacelist.presenter.PeopleReplaceListPresenter;
import com.sydetor.jubaochi.ui.mvp.peoplereplacelist.view.PeopleReplaceListView;

public class PeopleReplaceListPresenterImpl extends BaseCommonPresenterImpl<PeopleReplaceListView> implements PeopleReplaceListPresenter, OnPeopleReplaceListListener {

    private PeopleReplaceListView peopleReplaceListView;
    private PeopleReplaceListModel model;

    /**
     * Leaves the view and model null, so only the one-argument constructor gives a presenter whose
     * methods can run.
     */
    public PeopleReplaceListPresenterImpl(){

    }

    public PeopleReplaceListPresenterImpl(PeopleReplaceListView peopleReplaceListView){
        this.peopleReplaceListView = peopleReplaceListView;
        this.model = new PeopleReplaceListModelImpl();
    }

    @Override
    public void getReplacePeopleList(final int what, int orderId, int orderSource, String payStatus, int bpage, int pageSize, boolean loading) {
        // The indicator is shown through showLoadingView, while every callback closes with
        // hideLoading, even when loading was false.
        if(loading) {
            peopleReplaceListView.showLoadingView();
        }
        model.getReplacePeopleList(what, orderId, orderSource, payStatus, bpage, pageSize, this);
    }

    /**
     * After this the view field is null. The model's disposal of its subscriptions is what keeps
     * later callbacks from reaching the view.
     */
    @Override
    public void stopDispose() {
        peopleReplaceListView = null;
        if(EmptyUtils.isNotEmpty(model)){
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int what, ReplacePeopleListBean replacePeopleListBean) {
        peopleReplaceListView.hideLoading();
        peopleReplaceListView.onNext(what, replacePeopleListBean);
    }

    @Override
    public void onError(int what, Throwable t) {
        peopleReplaceListView.hideLoading();
        peopleReplaceListView.onError(what, t);
    }

    @Override
    public void onComplete(int what) {
        peopleReplaceListView.hideLoading();
        peopleReplaceListView.onComplete(what);
    }
}
