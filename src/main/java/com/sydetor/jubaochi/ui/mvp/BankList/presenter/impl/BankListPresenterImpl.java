/*
 * Presenter between a bank-list view and BankListModelImpl. nextConfirmUnbind can show a loading
 * indicator, then hands the request to the model with this presenter as listener. Each model
 * callback hides the indicator before passing the same what code on to the view. stopDispose hides
 * the indicator and tells the model to stop.
 */
package com.sydetor.jubaochi.ui.mvp.BankList.presenter.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.BankList.model.BankListModel;
import com.sydetor.jubaochi.ui.mvp.BankList.model.impl.BankListModelImpl;
import com.sydetor.jubaochi.ui.mvp.BankList.presenter.BankListPresenter;
import com.sydetor.jubaochi.ui.mvp.BankList.view.BankListView;

public class BankListPresenterImpl implements BankListPresenter, OnSimpleDataListener {

    private BankListView BankListView;//视图层接口
    private BankListModel model;//数据模型层接口

    /**
     * Leaves view and model null, so the other methods work only on an instance built with the
     * two-argument constructor.
     */
    public BankListPresenterImpl() {

    }

    public BankListPresenterImpl(Activity mContext, BankListView view) {
        this.BankListView = view;
        this.model = new BankListModelImpl(mContext);//创建数据模型层对象
    }

    @Override
    public void nextConfirmUnbind(int what, String data, boolean animate) {
        // With animate false no indicator is shown, yet every callback below still calls
        // hideLoading.
        if (animate) {
            BankListView.showLoading();
        }
        model.nextConfirmUnbind(what, data, this);//使用数据模型对象请求解绑，并将监听器回传
    }

    @Override
    public void stopDispose() {
        BankListView.hideLoading();
        model.stopDispose();
    }

    @Override
    public void onNext(int what, @NonNull String data) {
        BankListView.hideLoading();
        BankListView.nextConfirmUnbind(what, data);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        BankListView.hideLoading();
        BankListView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        BankListView.hideLoading();
        BankListView.onComplete(what);
    }

}
