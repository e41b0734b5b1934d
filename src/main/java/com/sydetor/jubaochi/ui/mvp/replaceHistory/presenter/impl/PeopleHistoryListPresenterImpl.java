/*
 * Connects PeopleHistoryListView to PeopleHistoryListModelImpl. Requests go to the model with this
 * presenter as the listener. Each model callback hides the loading view and then forwards its data
 * to the view with the same what code. stopDispose drops the view, releases the model and leaves
 * both fields null.
 */
package com.sydetor.jubaochi.ui.mvp.replaceHistory.presenter.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.ReplaceHistoryListBean;
import com.sydetor.jubaochi.ui.listener.OnPeopleHistoryListListener;
import com.sydetor.jubaochi.ui.mvp.replaceHistory.model.PeopleHistoryListModel;
import com.sydetor.jubaochi.ui.mvp.replaceHistory.model.impl.PeopleHistoryListModelImpl;
import com.sydetor.jubaochi.ui.mvp.replaceHistory.presenter.PeopleHistoryListPresenter;
import com.sydetor.jubaochi.ui.mvp.replaceHistory.view.PeopleHistoryListView;

public class PeopleHistoryListPresenterImpl extends BaseCommonPresenterImpl<PeopleHistoryListView> implements PeopleHistoryListPresenter, OnPeopleHistoryListListener {

    private PeopleHistoryListView peopleHistoryListView;
    private PeopleHistoryListModel model;

    /**
     * Leaves the view and model null, so getReplaceHistoryList needs an instance built with the
     * view constructor.
     */
    public PeopleHistoryListPresenterImpl() {
    }

    public PeopleHistoryListPresenterImpl(PeopleHistoryListView peopleHistoryListView) {
        this.peopleHistoryListView = peopleHistoryListView;
        model = new PeopleHistoryListModelImpl();
    }

    @Override
    public void getReplaceHistoryList(int what, int orderId, String type, int pageIndex, int pageSize, boolean flag) {
        // flag only controls showing the loading view. Every callback hides it regardless of flag.
        if (flag)peopleHistoryListView.showLoadingView();
        model.getReplaceHistoryList(what, orderId, type, pageIndex, pageSize, this);
    }
    @Override
    public void stopDispose() {
        // The null check lets this run on a presenter built with the no-arg constructor or on one
        // that has already been stopped.
        peopleHistoryListView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int what, ReplaceHistoryListBean replaceHistoryList) {
        // Hiding happens in onNext, onError and onComplete alike, so a request that emits and then
        // completes calls hideLoading twice.
        peopleHistoryListView.hideLoading();
        peopleHistoryListView.onNext(what, replaceHistoryList);
    }

    @Override
    public void onError(int what, Throwable e) {
        peopleHistoryListView.hideLoading();
        peopleHistoryListView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        peopleHistoryListView.hideLoading();
        peopleHistoryListView.onComplete(what);
    }
}
