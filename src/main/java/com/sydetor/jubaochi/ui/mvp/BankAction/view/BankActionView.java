/*
 * Screen-side callbacks for the bank list request: a loading indicator, the delivered list, and
 * the request's error or completion, each keyed by requestCode.
 */
package com.sydetor.jubaochi.ui.mvp.BankAction.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.PaymentBankBean;

import java.util.List;

public interface BankActionView {

    void setBankListData(int requestCode, List<PaymentBankBean> list);

    void showLoading();

    void hideLoading();

    void onError(int requestCode, @NonNull Throwable t);
    void onComplete(int requestCode);
}
