/*
 * Callbacks the invoice list presenter drives: loading indicator toggles, errors, completion and
 * the loaded bean.
 */
package com.sydetor.jubaochi.ui.mvp.InvoiceList.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.InvoiceInfoListBean;

public interface InvoiceListView {
    void showLoading();
    void onError(int what, @NonNull Throwable e);
    void onComplete(int what);
    void hideLoading();
    void onInvoiceNext(int what, InvoiceInfoListBean data);
}
