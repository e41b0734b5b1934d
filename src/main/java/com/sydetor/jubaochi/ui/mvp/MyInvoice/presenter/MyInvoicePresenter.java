/*
 * Invoice presenter contract whose only call releases the model's pending work.
 */
package com.sydetor.jubaochi.ui.mvp.MyInvoice.presenter;

public interface MyInvoicePresenter {
   void stopDispose();
}
