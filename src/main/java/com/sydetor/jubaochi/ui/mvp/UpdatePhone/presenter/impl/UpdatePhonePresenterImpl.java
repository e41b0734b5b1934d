/*
 * Presenter for changing the bound phone number. comitUpdateBindPhone can show loading, then
 * forwards the phone number, SMS code and type to a model it creates, with itself as the listener.
 * Each result callback hides loading before relaying the what id to the view. stopDispose clears
 * the view and stops the model.
 */
package com.sydetor.jubaochi.ui.mvp.UpdatePhone.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.UpdatePhone.model.UpdatePhoneModel;
import com.sydetor.jubaochi.ui.mvp.UpdatePhone.model.impl.UpdatePhoneModelImpl;
import com.sydetor.jubaochi.ui.mvp.UpdatePhone.presenter.UpdatePhonePresenter;
import com.sydetor.jubaochi.ui.mvp.UpdatePhone.view.UpdatePhoneView;

public class UpdatePhonePresenterImpl extends BaseCommonPresenterImpl<UpdatePhoneView> implements UpdatePhonePresenter, OnSimpleDataListener {
    private UpdatePhoneView updatePhoneView;
    private UpdatePhoneModel updatePhoneModel;

    /**
     * Leaves view and model null, so comitUpdateBindPhone needs the one-argument constructor.
     */
    public UpdatePhonePresenterImpl() {
    }

    public UpdatePhonePresenterImpl(UpdatePhoneView updatePhoneView) {
        this.updatePhoneView = updatePhoneView;
        updatePhoneModel = new UpdatePhoneModelImpl();
    }

    @Override
    public void stopDispose() {
        updatePhoneView = null;
        // Guarded so a repeated stopDispose skips the model it already cleared.
        if (EmptyUtils.isNotEmpty(updatePhoneModel)) {
            updatePhoneModel.stopDispose();
            updatePhoneModel = null;
        }
    }


    @Override
    public void comitUpdateBindPhone(int what, String phoneNum, String smsCode, String type, boolean isShowLoadingView) {
        if (isShowLoadingView) {
            updatePhoneView.showLoading();
        }
        updatePhoneModel.comitUpdateBindPhone(what, phoneNum, smsCode, type, UpdatePhonePresenterImpl.this);
    }

    @Override
    public void onNext(int what, @NonNull String info) {
        // Loading is hidden on every outcome, including a false reply code, which arrives here
        // only as onComplete.
        updatePhoneView.hideLoading();
        updatePhoneView.onNext(what, info);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        updatePhoneView.hideLoading();
        updatePhoneView.onError(what, e);
    }

    @Override
    public void onComplete(int what) {
        updatePhoneView.hideLoading();
        updatePhoneView.onComplete(what);
    }
}
