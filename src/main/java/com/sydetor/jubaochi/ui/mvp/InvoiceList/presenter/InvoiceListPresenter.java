/*
 * Invoice list presenter contract: load with an optional loading indicator, and cancel.
 */
package com.sydetor.jubaochi.ui.mvp.InvoiceList.presenter;

public interface InvoiceListPresenter {
    void getInvoiceList(int what, boolean isShow);
    void stopDispose();
}
