/*
 * Invoice model contract whose single operation disposes pending model work.
 */
package com.sydetor.jubaochi.ui.mvp.MyInvoice.model;

public interface MyInvoiceModel {
    void stopDispose();
}
