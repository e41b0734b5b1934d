/*
 * Sits between the claim screen and its model. getClaimList may show the loading indicator, then
 * asks the model for a page with this presenter as the listener. Each model callback hides the
 * indicator before passing its result to the view. The view and model are set only by the
 * two-argument constructor, which every other call needs.
 */
package com.sydetor.jubaochi.ui.mvp.myClaim.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.ClaimInfoListBean;
import com.sydetor.jubaochi.ui.listener.OnMyClaimListener;
import com.sydetor.jubaochi.ui.mvp.myClaim.model.MyClaimModel;
import com.sydetor.jubaochi.ui.mvp.myClaim.model.impl.MyClaimModelImpl;
import com.sydetor.jubaochi.ui.mvp.myClaim.presenter.MyClaimPresenter;
import com.sydetor.jubaochi.ui.mvp.myClaim.view.MyClaimView;

public class MyClaimPresenterImpl implements MyClaimPresenter, OnMyClaimListener {
    private MyClaimView MyClaimView;
    private MyClaimModel MyClaimModel;

    public MyClaimPresenterImpl() {
    }

    public MyClaimPresenterImpl(Context context, MyClaimView view) {
        MyClaimView = view;
        MyClaimModel = new MyClaimModelImpl(context);
    }

    @Override
    public void getClaimList(int pageIndex, int pageSize, boolean showLoading) {
        // With showLoading false nothing is shown, yet hideLoading still runs on every callback,
        // so the view must accept hiding an indicator it never showed.
        if (showLoading) {
            MyClaimView.showLoading();
        }
        // Passing this as listener routes the model's main-thread callbacks into the three methods
        // below.
        MyClaimModel.getClaimList(pageIndex, pageSize, this);
    }

    @Override
    public void stopDispose() {
        MyClaimModel.stopDispose();
    }

    @Override
    public void onNext(int what, @NonNull ClaimInfoListBean bean) {
        // A successful page calls hideLoading twice: once here and again in onComplete, which
        // RxJava delivers after onNext.
        MyClaimView.hideLoading();
        MyClaimView.onClaimListNext(what, bean);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        MyClaimView.hideLoading();
        // On failure this is the last callback, since no onComplete follows an error.
        MyClaimView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        MyClaimView.hideLoading();
        MyClaimView.onComplete(what);
    }
}
