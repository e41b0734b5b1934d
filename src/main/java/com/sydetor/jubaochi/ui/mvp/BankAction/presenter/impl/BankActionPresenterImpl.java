/*
 * Presenter that loads the quick-pay bank card list for a BankActionView. getBankCardData can show
 * loading, then asks a BankActionModelImpl built from the given Activity to fetch the list,
 * passing itself as the listener. The model's onNext, onError and onComplete each hide loading and
 * forward to the view with the requestCode. stopDispose hides loading and disposes the model's
 * subscriptions, so a cancelled request reports nothing further.
 */
package com.sydetor.jubaochi.ui.mvp.BankAction.presenter.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.ui.listener.OnBankListListener;
import com.sydetor.jubaochi.ui.mvp.BankAction.model.impl.BankActionModelImpl;
import com.sydetor.jubaochi.ui.mvp.BankAction.presenter.BankActionPresenter;
import com.sydetor.jubaochi.ui.mvp.BankAction.view.BankActionView;

import java.util.List;

public class BankActionPresenterImpl extends BaseCommonPresenterImpl<BankActionView> implements BankActionPresenter,OnBankListListener {

    private BankActionView bankActionView;
    private BankActionModelImpl model;

    public BankActionPresenterImpl(Activity activity, BankActionView bankActionView) {

        this.bankActionView = bankActionView;
        this.model = new BankActionModelImpl(activity);
    }

    public BankActionPresenterImpl() {
    }

    @Override
    public void getBankCardData(int requestCode,boolean isShow) {
        if(isShow) {
            bankActionView.showLoading();
        }
        model.getBankListData(requestCode, this);
    }

    @Override
    public void stopDispose() {

        // Loading is hidden here because a disposed request never reaches the callbacks that would
        // otherwise hide it.
        bankActionView.hideLoading();
        model.stopDispose();
    }

    @Override
    public void onNext(int requestCode, @NonNull List<PaymentBankBean> listBeans) {
        bankActionView.hideLoading();

        bankActionView.setBankListData(requestCode, listBeans);
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable t) {

        bankActionView.hideLoading();
        bankActionView.onError(requestCode, t);
    }

    @Override
    public void onComplete(int requestCode) {

        bankActionView.hideLoading();
        bankActionView.onComplete(requestCode);
    }
}
