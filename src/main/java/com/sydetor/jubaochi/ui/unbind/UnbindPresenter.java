/*
 * Connects an unbind view to UnbindModel. nextConfirmUnbind can show the loading state, then sends
 * the request with the presenter as the StringView callback. Each callback hides the loading state
 * before forwarding the request code and data or error to the view. The model field is set only by
 * createModel, which initModel calls, so that must run before a request.
 */
package com.sydetor.jubaochi.ui.unbind;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.ui.callback.StringView;

public class UnbindPresenter extends BasePresenter2 implements StringView, UnbindContract.UnbindPresenterContract {
    private UnbindContract.UnbindViewContract view;
    private UnbindContract.UnbindModelContract model;

    @Override
    protected Object initModel() {
        return createModel();
    }

    /**
     * With this constructor view stays null, and every method here calls the view, so any use
     * needs a presenter built with a view.
     */
    public UnbindPresenter() {

    }

    public UnbindPresenter(UnbindContract.UnbindViewContract view) {
        this.view = view;
    }

    protected UnbindContract.UnbindModelContract createModel() {
        model = new UnbindModel();
        return model;
    }

    @Override
    public void nextConfirmUnbind(int requestcode, String idType, boolean isSHowLoading) {
        if (isSHowLoading) {
            view.showLoading();
        }
        model.nextConfirmUnbind(requestcode, idType, this);
    }

    /**
     * Hides the loading state, then ends the model's requests; the view and model references stay
     * set afterwards.
     */
    @Override
    public void stopDispose() {
        view.hideLoading();
        model.stopDispose();
    }

    @Override
    public void onNext(int requestCode, @NonNull String data) {
        view.hideLoading();
        // data is the server's "data" field as a string, passed on with the caller's request code.
        view.nextConfirmUnbind(requestCode, data);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        view.hideLoading();
        view.onError(requestCode, throwable);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
