/*
 * Sits between View2 and SmsCodeModel. Each request method may show loading, then calls the model
 * with this presenter as the callback. The StringView methods hide loading and pass each result to
 * the view along with its request id, 120 for the code request and 121 for the check. stopDispose
 * drops both the view and the model.
 */
package com.sydetor.jubaochi.ui.paypwd.modify;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;

public class SmsCodePresenter extends BasePresenter2<SmsCodeContract.View2,
        SmsCodeContract.Model> implements StringView,
        SmsCodeContract.Presenter {

    private SmsCodeContract.View2 view;
    /**
     * Assigned only in createModel, which must run before any request method; stopDispose sets it
     * back to null.
     */
    private SmsCodeContract.Model model;

    public SmsCodePresenter() {}

    public SmsCodePresenter(SmsCodeContract.View2 view) {
        this.view = view;
    }

    @Override
    protected SmsCodeContract.Model createModel() {
        model = new SmsCodeModel();
        return model;
    }

    /**
     * The model always receives false for showLoading, because the loading indicator is handled
     * here.
     */
    @Override
    public void nextGetSmsCode(String mobile,String bizCode,boolean showLoading) {
        if(showLoading) view.showLoading();
        model.nextGetSmsCode(mobile,bizCode,false,this);
    }

    @Override
    public void nextModifySmsCode(String mobile,String smsCode, boolean showLoading) {
        if(showLoading) view.showLoading();
        model.nextModifySmsCode(mobile,smsCode,false, this);
    }

    /**
     * Both steps arrive here; for id 121 the info argument holds the response's "data" field.
     */
    @Override
    public void onNext(int requestId, String info) {
        view.hideLoading();
        view.nextConfirm(requestId, info);
    }

    @Override
    public void onError(int requestId, @NonNull Throwable throwable) {
        view.hideLoading();
        view.onError(requestId, throwable);
    }

    /**
     * After a success hideLoading has already run in onNext, so it runs twice; after a failure
     * this method is not reached.
     */
    @Override
    public void onComplete(int requestId) {
        view.hideLoading();
        view.onComplete(requestId);
    }

    /**
     * Clears the view first; no request method may be called after this, as both fields are null.
     */
    @Override
    public void stopDispose() {
        this.view = null;
        if(ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }
}
