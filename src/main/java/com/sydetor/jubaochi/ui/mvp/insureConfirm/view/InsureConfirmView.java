/*
 * Declares the callbacks a view implements to receive the results of insurance-confirmation steps
 * (first-payment check, order submission, pay token, pay model, quick-pay id), each tagged with
 * the caller's request code what, plus loading, error and completion hooks.
 */
package com.sydetor.jubaochi.ui.mvp.insureConfirm.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.PolicyPayModelBean;

/**
 * http请求的响应
 */
public interface InsureConfirmView {

    void showLoading();

    void hideLoading();

    void onValidateFirstPay(int what,boolean successed);

    void onSubmitDataNext(int what,String orderId);

    void onPayTokenNext(int what,String token);

    void onUpdataDataNext(int what,String quickPayId);

    void onPayModelNext(int what,PolicyPayModelBean  policyPayModelBean);

    void onUpdataPayDataNext(int what);

    void onQuickPayIdNext(int what,String quickPayId);

    void onError(int what, @NonNull Throwable e);

    void onComplete(int what);
}
