/*
 * Connects the pay-password set screen to PayPasswordSetModelImpl. nextConfirmPay and updatePayPwd
 * optionally show the progress dialog and pass their arguments to the model with this presenter as
 * the listener. The callbacks hide the dialog and forward the request code, 116 for setting or 118
 * for updating, to the view, which must branch on it because both responses arrive at
 * nextConfirmPay.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdSet.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.PayPwdSet.model.PayPasswordSetModel;
import com.sydetor.jubaochi.ui.mvp.PayPwdSet.model.impl.PayPasswordSetModelImpl;
import com.sydetor.jubaochi.ui.mvp.PayPwdSet.presenter.PayPasswordSetPresenter;
import com.sydetor.jubaochi.ui.mvp.PayPwdSet.view.PayPasswordSetView;

public class PayPasswordSetPresenterImplImpl
        extends BaseCommonPresenterImpl<PayPasswordSetView>
        implements PayPasswordSetPresenter, OnSimpleDataListener {

    private PayPasswordSetView payPasswordSetView;
    private PayPasswordSetModel model;

    /** 空参构造器 */
    public PayPasswordSetPresenterImplImpl() {
    }

    /**
     * 保存view并创建model
     */
    public PayPasswordSetPresenterImplImpl(PayPasswordSetView payPasswordSetView) {
        // Only this constructor sets the view and model; with the empty constructor both stay null
        // and no request can be made.
        this.payPasswordSetView = payPasswordSetView;
        this.model = new PayPasswordSetModelImpl();
    }

    /**
     * 设置支付密码-确定
     * @param payPassword  新支付密码
     * @param rePayPassword  确定支付密码
     */
    @Override
    public void nextConfirmPay(String payPassword, String rePayPassword, boolean showProgress) {
        if (showProgress) {
            payPasswordSetView.showProgrss();
        }
        model.nextConfirmPay(payPassword, rePayPassword, false,this);
    }

    /**
     * 确认修改支付密码
     */
    @Override
    public void updatePayPwd(String payPassword, String rePayPassword, String tokenId, boolean showProgress) {
        if (showProgress) {
            payPasswordSetView.showProgrss();
        }
        // tokenId is passed through untouched; the password hashing happens in the model.
        model.updatePayPwd(payPassword, rePayPassword, tokenId, false,this);
    }

    @Override
    public void stopRequestQueue() {
        // Clears the view first and releases the model only if one exists, so repeated calls are
        // harmless; no request may follow.
        this.payPasswordSetView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int code, String info) {
        payPasswordSetView.hideProgress();
        // Both request codes land in nextConfirmPay; for example, an update response arrives as
        // nextConfirmPay(118, info).
        payPasswordSetView.nextConfirmPay(code, info);
    }

    @Override
    public void onError(int code, @NonNull Throwable e) {
        payPasswordSetView.hideProgress();
        payPasswordSetView.onError(code, e);
    }

    @Override
    public void onComplete(int code) {
        payPasswordSetView.hideProgress();
        payPasswordSetView.onComplete(code);
    }
}
