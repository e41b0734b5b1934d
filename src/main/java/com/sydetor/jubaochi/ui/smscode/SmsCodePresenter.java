/*
 * Connects a SmsCodeView to the SMS model for both send variants. Each call optionally shows
 * loading, then hands the request to the model with this presenter as the StringView callback.
 * Every callback hides loading before it reaches the view. onNext drops the message and tells the
 * view only which requestCode succeeded.
 */
package com.sydetor.jubaochi.ui.smscode;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

public class SmsCodePresenter extends BasePresenter2
        implements StringView, SmsCodeContract.SmsCodePresenterContract {
    private SmsCodeContract.SmsCodeView view;
    private SmsCodeContract.SmsCodeModelContract model;

    public SmsCodePresenter() {
    }

    public SmsCodePresenter(SmsCodeContract.SmsCodeView view) {
        this.view = view;
    }

    @Override
    protected Object createModel() {
        return buildModel();
    }

    /**
     * model is assigned only here, so both send methods depend on this having run first.
     */
    protected SmsCodeContract.SmsCodeModelContract buildModel() {
        model = new SmsCodeModelImpl();
        return model;
    }

    @Override
    public void onSmsCodeNext(int requestCode, String mobile, String bizCode, boolean showLoading) {
        if (showLoading) {
            // showLoading is inherited through BaseView, since SmsCodeView itself declares only
            // onSmsCodeNext.
            view.showLoading();
        }
        model.onSmsCodeNext(requestCode, mobile, bizCode, this);
    }

    @Override
    public void smsCodeNext(int requestCode, String mobile, String bizCode, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        model.smsCodeNext(requestCode, mobile, bizCode, this);
    }

    @Override
    public void stopDispose() {
        // Clears view before releasing model; a second call finds model null and only clears view
        // again.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, @NonNull String message) {
        view.hideLoading();
        view.onSmsCodeNext(requestCode);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        view.hideLoading();
        view.onError(requestCode, e);
    }

    @Override
    public void onComplete(int requestCode) {
        view.hideLoading();
        view.onComplete(requestCode);
    }
}
