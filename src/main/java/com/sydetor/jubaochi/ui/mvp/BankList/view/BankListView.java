/*
 * Callbacks a bank-list screen implements to toggle loading and receive unbind results, each
 * tagged with the request code what.
 */
package com.sydetor.jubaochi.ui.mvp.BankList.view;

import android.support.annotation.NonNull;

public interface BankListView {

    void showLoading();

    void hideLoading();

    void nextConfirmUnbind(int what, String data);//确认解绑银行卡

    void onError(int what, @NonNull Throwable e);

    void onComplete(int what);

}
