/*
 * Callbacks for a non-null InvoiceInfoListBean, completion and a non-null Throwable, each with an
 * int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.InvoiceInfoListBean;

public interface OnInvoiceListListener {

    void onNext(int requestCode, @NonNull InvoiceInfoListBean invoiceInfoList);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
