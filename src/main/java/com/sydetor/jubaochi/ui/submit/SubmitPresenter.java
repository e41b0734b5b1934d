/*
 * Connects the submit screen to its model. The presenter sends read and submit requests to a
 * SubmitModel, passing itself as the StringView callback, and relays each string result, error or
 * completion to the View2. Unlike the accommodation presenter, it hides the loading indicator
 * before passing each event on. The model exists only after initModel has called createModel, and
 * the view is set only through the one-argument constructor.
 */
package com.sydetor.jubaochi.ui.submit;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

public class SubmitPresenter extends BasePresenter2 implements StringView, SubmitContract.Presenter {
    private SubmitContract.Model model;
    private SubmitContract.View2 view;

    @Override
    protected Object initModel() {
        return createModel();
    }

    public SubmitPresenter() {
    }

    public SubmitPresenter(SubmitContract.View2 view) {
        this.view = view;
    }

    protected SubmitContract.Model createModel() {
        model = new SubmitModel();
        return model;
    }

    @Override
    public void getData(final int requestId, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        // Both requests share this presenter as their callback, so the view tells the replies
        // apart by requestId.
        model.getData(requestId, SubmitPresenter.this);
    }

    @Override
    public void submitData(final int requestId, String amount, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.submitData(requestId, amount, SubmitPresenter.this);
    }

    @Override
    public void stopDispose() {
        // After this call, view and model are null, so neither the requests nor the relayed
        // callbacks may run again.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestId, @NonNull String data) {
        // Hiding the indicator first leaves the view free to show a new one from its own onNext
        // handling.
        view.hideLoading();
        view.onNext(requestId, data);
    }

    @Override
    public void onError(int requestId, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(requestId, e);
    }

    @Override
    public void onComplete(int requestId) {
        view.hideLoading();
        view.onComplete(requestId);
    }
}
