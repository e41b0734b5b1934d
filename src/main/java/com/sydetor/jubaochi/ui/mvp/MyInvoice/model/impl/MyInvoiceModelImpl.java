/*
 * Invoice model implementation: it stores an optional Context and forwards stopDispose to the
 * dispose() inherited from BaseCommonModelImpl, adding no requests of its own.
 */
package com.sydetor.jubaochi.ui.mvp.MyInvoice.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.ui.mvp.MyInvoice.model.MyInvoiceModel;

public class MyInvoiceModelImpl extends BaseCommonModelImpl implements MyInvoiceModel {
   private Context context;

   public MyInvoiceModelImpl() {
   }

   public MyInvoiceModelImpl(Context context) {
      this.context = context;
   }

   @Override
   public void stopDispose() {
      this.dispose();
   }

}
