/*
 * Empty type for the invoice view; it declares no callbacks.
 */
package com.sydetor.jubaochi.ui.mvp.MyInvoice.view;

public interface MyInvoiceView {
}
