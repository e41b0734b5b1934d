/*
 * Pairs an InsureConfirmView with an InsureConfirmModelImpl built from the given Context. Request
 * methods optionally show loading and forward to the model with this presenter as listener. The
 * model's callbacks arrive on the main thread, hide loading, and go on to the view. String results
 * are routed by request code, while the pay-update result arrives without a value.
 */
package com.sydetor.jubaochi.ui.mvp.insureConfirm.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.ui.listener.OnInsureConfirmListener;
import com.sydetor.jubaochi.ui.mvp.insureConfirm.model.InsureConfirmModel;
import com.sydetor.jubaochi.ui.mvp.insureConfirm.model.impl.InsureConfirmModelImpl;
import com.sydetor.jubaochi.ui.mvp.insureConfirm.presenter.InsureConfirmPresenter;
import com.sydetor.jubaochi.ui.mvp.insureConfirm.view.InsureConfirmView;

public class InsureConfirmPresenterImpl implements InsureConfirmPresenter, OnInsureConfirmListener {
    private InsureConfirmView insureconfirmview;
    private InsureConfirmModel insureconfirmmodel;

    /**
     * Leaves view and model null, so requests need the Context constructor.
     */
    public InsureConfirmPresenterImpl() {

    }

    public InsureConfirmPresenterImpl(Context context, InsureConfirmView insureconfirmview) {
        this.insureconfirmview = insureconfirmview;
        this.insureconfirmmodel = new InsureConfirmModelImpl(context);
    }

    @Override
    public void getSubmitData(int what, String RequertJson,boolean showLoading) {
        if (showLoading){
            insureconfirmview.showLoading();
        }
        insureconfirmmodel.getSubmitData(what, RequertJson, this);
    }

    @Override
    public void getUpdataData(int what, String orderId, String RequertJson,boolean showLoading) {
        if (showLoading){
            insureconfirmview.showLoading();
        }
        insureconfirmmodel.getUpdataData(what, orderId, RequertJson, this);
    }

    @Override
    public void getUpdataPayData(int what, String orderId,boolean showLoading) {
        if (showLoading){
            insureconfirmview.showLoading();
        }
        insureconfirmmodel.getUpdataPayData(what, orderId, this);
    }

    @Override
    public void stopDispose() {
        // Only the model is stopped; the view reference stays set.
        insureconfirmmodel.stopDispose();
    }

    @Override
    public void onNext(int what, @NonNull String result) {
        insureconfirmview.hideLoading();
        // Only codes 20 and 70 reach the view, and a string result under any other code just hides
        // loading and is dropped. For example, getSubmitData(20, json, true) ends in
        // onSubmitDataNext(20, data), while the same call with code 21 shows nothing.
        switch (what) {
            case 20:
                insureconfirmview.onSubmitDataNext(what, result);

                break;
            case 70:
                insureconfirmview.onUpdataDataNext(what, result);
                break;
        }
    }

    @Override
    public void onNext(int what) {
        insureconfirmview.hideLoading();
        insureconfirmview.onUpdataPayDataNext(what);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        insureconfirmview.hideLoading();
        insureconfirmview.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        insureconfirmview.hideLoading();
        insureconfirmview.onComplete(what);
    }
}
