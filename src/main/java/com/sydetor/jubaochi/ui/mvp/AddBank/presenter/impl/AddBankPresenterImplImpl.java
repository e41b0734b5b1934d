/*
 * Presents card-number verification to an AddBankView. verificationBank optionally shows a loading
 * indicator and asks AddBankModelImpl for the card's details, passing itself as the listener. The
 * model's callbacks come back here, hide the loading indicator and forward the result, error or
 * completion to the view. stopDispose drops the view, then stops and releases the model.
 */
package com.sydetor.jubaochi.ui.mvp.AddBank.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.BinBankBean;
import com.sydetor.jubaochi.ui.listener.OnAddBankListener;
import com.sydetor.jubaochi.ui.mvp.AddBank.model.AddBankModel;
import com.sydetor.jubaochi.ui.mvp.AddBank.model.impl.AddBankModelImpl;
import com.sydetor.jubaochi.ui.mvp.AddBank.presenter.AddBankPresenter;
import com.sydetor.jubaochi.ui.mvp.AddBank.view.AddBankView;

public class AddBankPresenterImplImpl extends BaseCommonPresenterImpl<AddBankView> implements AddBankPresenter, OnAddBankListener {

    private AddBankModel model;
    private AddBankView AddBankView;

    /**
     * Leaves model and view null, so only the view constructor yields a presenter that
     * verificationBank can use.
     */
    public AddBankPresenterImplImpl() {
    }

    public AddBankPresenterImplImpl(AddBankView AddBankView) {
        this.AddBankView = AddBankView;
        model = new AddBankModelImpl();
    }


    @Override
    public void verificationBank(int requestCode, String cardNo, boolean isShow) {
        if (isShow) AddBankView.showLoading();
        model.VerificateBinBank(requestCode, cardNo, this);
    }

    /**
     * 停止所有
     */
    @Override
    public void stopDispose() {
        AddBankView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopDispose();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, @NonNull BinBankBean binBankBean) {
        // Hiding runs here and again in onComplete, so a successful request hides the indicator
        // twice.
        AddBankView.hideLoading();
        AddBankView.verificationBank(requestCode, binBankBean);


    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        AddBankView.hideLoading();
        AddBankView.onError(requestCode, e);
    }

    @Override
    public void onComplete(int requestCode) {
        AddBankView.hideLoading();
        AddBankView.onComplete(requestCode);
    }
}
