/*
 * Connects a share view to ShareH5ModelImpl: getShareH5 optionally shows loading and starts the
 * fetch with this presenter as the StringView callback, and each result, error or completion is
 * forwarded to the view after hiding loading.
 */
package com.sydetor.jubaochi.ui.b.share;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.b.share.ShareH5Contract.ShareH5Model;
import com.sydetor.jubaochi.ui.b.share.ShareH5Contract.ShareH5Presenter;
import com.sydetor.jubaochi.ui.b.share.ShareH5Contract.ShareH5View;
import com.sydetor.jubaochi.ui.callback.StringView;

public class ShareH5PresenterImpl extends BasePresenter2 implements ShareH5Presenter, StringView {

    private ShareH5View view;

    private ShareH5Model model;

    public ShareH5PresenterImpl() {
        super();
    }

    public ShareH5PresenterImpl(ShareH5View view) {
        super();
        this.view = view;
    }

    @Override
    protected Object getModel() {
        model = createModel();
        return model;
    }

    /**
     * Each call replaces model with a new ShareH5ModelImpl; getModel delegates here.
     */
    protected ShareH5Model createModel() {
        model = new ShareH5ModelImpl();
        return model;
    }

    @Override
    public void getShareH5(int type, boolean loading) {
        // model starts null, so getModel or createModel must have run first.
        if (loading) {
            view.showLoading();
        }
        model.getShareH5(type, this);
    }

    @Override
    public void stopDispose() {
        // Clears the view before stopping the model; repeated calls skip the model once it is
        // null.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int type, @NonNull String result) {
        view.hideLoading();
        view.onNext(type, result);
    }

    @Override
    public void onError(int type, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(type, e);
    }

    @Override
    public void onComplete(int type) {
        // On success hideLoading runs in onNext and again here.
        view.hideLoading();
        view.onComplete(type);
    }
}
