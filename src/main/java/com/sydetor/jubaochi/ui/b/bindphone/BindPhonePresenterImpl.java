/*
 * Connects a bind-phone view to BindPhoneModelImpl: it optionally shows loading, starts the
 * request with itself as the StringView callback, and forwards each result, error or completion to
 * the view after hiding loading.
 */
package com.sydetor.jubaochi.ui.b.bindphone;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.b.bindphone.BindPhoneContract.BindPhoneModel;
import com.sydetor.jubaochi.ui.b.bindphone.BindPhoneContract.BindPhonePresenter;
import com.sydetor.jubaochi.ui.b.bindphone.BindPhoneContract.BindPhoneView;
import com.sydetor.jubaochi.ui.callback.StringView;

/**
 * description : 修改手机号、绑定手机号的业务
 */

public class BindPhonePresenterImpl extends BasePresenter2 implements BindPhonePresenter, StringView {

    private BindPhoneView view;

    private BindPhoneModel model;

    public BindPhonePresenterImpl() {
        super();
    }

    public BindPhonePresenterImpl(BindPhoneView view) {
        super();
        this.view = view;
    }

    @Override
    protected Object getModel() {
        model = createModel();
        return model;
    }

    /**
     * Builds a fresh model on each call and stores it in model; getModel goes through this
     * protected method, so a subclass can supply a different model.
     */
    protected BindPhoneModel createModel() {
        model = new BindPhoneModelImpl();
        return model;
    }

    @Override
    public void stopDispose() {
        // The view is dropped first; a second call finds model null and skips the model step.
        view = null;
        if (ObjectUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void comitUpdateBindPhone(int type, String phoneNum, String smsCode, String flag, boolean loading) {
        // model starts null, so getModel or createModel must have run before this call.
        if (loading) {
            view.showLoading();
        }
        model.comitUpdateBindPhone(type,phoneNum,smsCode,flag,this);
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
        // On success hideLoading runs twice, in onNext and here, and it runs even when loading was
        // false.
        view.hideLoading();
        view.onComplete(type);
    }
}
