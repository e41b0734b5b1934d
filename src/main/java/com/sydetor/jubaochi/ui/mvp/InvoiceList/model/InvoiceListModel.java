/*
 * Fetches the invoice list, tagging results with what; stopDispose cancels pending work.
 */
package com.sydetor.jubaochi.ui.mvp.InvoiceList.model;

import com.sydetor.jubaochi.ui.listener.OnInvoiceListListener;

public interface InvoiceListModel {
    void getInvoiceList(int what, OnInvoiceListListener invoiceListListener);
    void stopDispose();
}
