/*
 * Connects the feedback screen to its model. submitData can show the view's loading indicator,
 * then hands the request to the model with this presenter as listener. Each model callback hides
 * the indicator before forwarding the what tag and the result or error to the view. The view and
 * model are held from construction until stopDispose, which drops the view and stops and releases
 * the model.
 */
package com.sydetor.jubaochi.ui.mvp.FeedBack.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.FeedBack.model.FeedBackModel;
import com.sydetor.jubaochi.ui.mvp.FeedBack.model.impl.FeedBackModelImpl;
import com.sydetor.jubaochi.ui.mvp.FeedBack.presenter.FeedBackPresenter;
import com.sydetor.jubaochi.ui.mvp.FeedBack.view.FeedBackView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FeedBackPresenterImpl extends BaseCommonPresenterImpl<FeedBackView> implements FeedBackPresenter, OnSimpleDataListener {

    private FeedBackView feedBackView;
    private FeedBackModel feedBackModel;

    public FeedBackPresenterImpl() {
    }

    /**
     * Builds its own model from the context; the view given here receives every callback below.
     */
    public FeedBackPresenterImpl(Context context, FeedBackView feedBackView) {
        this.feedBackView = feedBackView;
        this.feedBackModel = new FeedBackModelImpl(context);
    }

    @Override
    public void stopDispose() {
        feedBackView = null;
        // The model is stopped once and then nulled, so a repeated call skips this block.
        if (EmptyUtils.isNotEmpty(feedBackModel)) {
            feedBackModel.stopDispose();
            feedBackModel = null;
        }
    }

    @Override
    public void submitData(int what, HashMap<String, Object> jsonMap, List<File> photos, boolean isShow) {
        // With isShow false nothing is shown, yet each callback below still calls hideLoading.
        if (isShow) {
            feedBackView.showLoading();
        }
        feedBackModel.submitData(what, jsonMap, photos, this);
    }

    @Override
    public void onNext(int what, @NonNull String data) {
        feedBackView.hideLoading();
        feedBackView.onNext(what, data);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        feedBackView.hideLoading();
        feedBackView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        feedBackView.hideLoading();
        feedBackView.onComplete(what);

    }


}
