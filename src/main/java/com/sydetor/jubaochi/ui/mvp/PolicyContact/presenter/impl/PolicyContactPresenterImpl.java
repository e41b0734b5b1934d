/*
 * Presenter that forwards emergency-contact add, update and delete calls to its model and relays
 * the outcome to the view. Each call may first show the view's loading indicator. It then hands
 * the model this object as the listener, so onNext, onError and onComplete come back here tagged
 * with the same what code. Every callback hides the loading indicator before passing the result
 * on, whether or not it was shown. stopDispose detaches the view, then stops and drops the model.
 */
package com.sydetor.jubaochi.ui.mvp.PolicyContact.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.PolicyContact.model.PolicyContactModel;
import com.sydetor.jubaochi.ui.mvp.PolicyContact.model.impl.PolicyContactModelImpl;
import com.sydetor.jubaochi.ui.mvp.PolicyContact.presenter.PolicyContactPresenter;
import com.sydetor.jubaochi.ui.mvp.PolicyContact.view.PolicyContactView;

public class PolicyContactPresenterImpl extends BaseCommonPresenterImpl<PolicyContactView> implements PolicyContactPresenter, OnSimpleDataListener {
    private PolicyContactView policyContactView;
    private PolicyContactModel policyContactModel;

    /**
     * Leaves the view and model unset; only the view constructor below creates the model.
     */
    public PolicyContactPresenterImpl() {
    }

    public PolicyContactPresenterImpl(PolicyContactView view) {
        this.policyContactView = view;
        this.policyContactModel = new PolicyContactModelImpl();
    }

    @Override
    public void stopDispose() {
        // Clears the view first; the isNotEmpty check means a second call skips the model, which
        // is already null by then.
        this.policyContactView = null;
        if (EmptyUtils.isNotEmpty(policyContactModel)) {
            policyContactModel.stopDispose();
            policyContactModel = null;
        }
    }

    @Override
    public void addContact(int what, String contact_name, String mobile, boolean isShowLoading) {
        if (isShowLoading){
            policyContactView.showLoading();
        }
        // Passing this as the listener routes the model's result back through onNext, onError and
        // onComplete below.
        policyContactModel.addContact(what, contact_name, mobile, this);
    }

    @Override
    public void updateContact(int what, int id, String contact_name, String mobile, boolean isShowLoading) {
        if (isShowLoading){
            policyContactView.showLoading();
        }
        policyContactModel.updateContact(what, id, contact_name, mobile, this);
    }

    @Override
    public void deleteContact(int what, int id, boolean isShowLoading) {
        if (isShowLoading){
            policyContactView.showLoading();
        }
        policyContactModel.deleteContact(what, id, this);
    }

    @Override
    public void onNext(int what, @NonNull String info) {
        // Runs even when isShowLoading was false, so hideLoading can be called when no loading
        // indicator is showing.
        policyContactView.hideLoading();
        policyContactView.onNext(what, info);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        policyContactView.hideLoading();
        policyContactView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        policyContactView.hideLoading();
        policyContactView.onComplete(what);
    }
}
