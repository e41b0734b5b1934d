/*
 * Presenter for the share-H5 request. getShareH5 can show the view's loading indicator, then hands
 * the request to the model with itself as the listener. The model's results come back through
 * onNext, onError and onComplete. Each of these hides loading before passing the same what id to
 * the view. stopDispose ends the pairing by dropping the view and stopping the model.
 */
package com.sydetor.jubaochi.ui.mvp.ShareJbcH5.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.ShareJbcH5.model.ShareJbcH5Model;
import com.sydetor.jubaochi.ui.mvp.ShareJbcH5.model.impl.ShareJbcH5ModelImpl;
import com.sydetor.jubaochi.ui.mvp.ShareJbcH5.presenter.ShareJbcH5Presenter;
import com.sydetor.jubaochi.ui.mvp.ShareJbcH5.view.ShareJbcH5View;

public class ShareJbcH5PresenterImpl implements ShareJbcH5Presenter, OnSimpleDataListener {

    private ShareJbcH5View ShareJbcH5View;
    private ShareJbcH5Model ShareJbcH5Model;

    /**
     * Leaves view and model null, so getShareH5 needs an instance built with the two-argument
     * constructor.
     */
    public ShareJbcH5PresenterImpl() {
    }

    public ShareJbcH5PresenterImpl(Context context, ShareJbcH5View ShareJbcH5View) {
        this.ShareJbcH5View = ShareJbcH5View;
        ShareJbcH5Model = new ShareJbcH5ModelImpl(context);
    }

    @Override
    public void getShareH5(int what, boolean isShowLoadingView) {
        if (isShowLoadingView) {
            ShareJbcH5View.showLoading();
        }
        ShareJbcH5Model.getShareH5(what, this);
    }

    @Override
    public void stopDispose() {
        // The view is cleared first. The model is stopped only if it is still set, so a second
        // call skips it.
        ShareJbcH5View = null;
        if (EmptyUtils.isNotEmpty(ShareJbcH5Model)) {
            ShareJbcH5Model.stopDispose();
            ShareJbcH5Model = null;
        }
    }

    @Override
    public void onNext(int what, @NonNull String info) {
        ShareJbcH5View.hideLoading();
        ShareJbcH5View.onNext(what, info);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        ShareJbcH5View.hideLoading();
        ShareJbcH5View.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        ShareJbcH5View.hideLoading();
        ShareJbcH5View.onComplete(what);
    }
}
