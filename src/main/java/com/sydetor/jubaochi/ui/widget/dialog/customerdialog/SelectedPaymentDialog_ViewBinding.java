/*
 * Binds SelectedPaymentDialog's close button, card list and unbind text to views in an inflated
 * root, and wires the two clickable views to close and ubBindBank. Those two views are also kept
 * in fields so unbind can detach their listeners. Each lookup throws if the id is missing or the
 * view has the wrong type.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class SelectedPaymentDialog_ViewBinding implements Unbinder {
  private SelectedPaymentDialog target;

  private View imageCloseView;

  private View unbindBankCardView;

  @UiThread
  public SelectedPaymentDialog_ViewBinding(final SelectedPaymentDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'close'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    imageCloseView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on the main thread, so a
    // burst of taps triggers close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The same view serves both as the field and as the click source, so the field name and the
    // method name are given together in the error text.
    view = Utils.findRequiredView(source, R.id.unbind_bank_card, "field 'unbindBankCard' and method 'ubBindBank'");
    target.unbindBankCard = Utils.castView(view, R.id.unbind_bank_card, "field 'unbindBankCard'", TextView.class);
    unbindBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ubBindBank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first makes a second unbind throw. Removing the listeners stops the views
    // from calling back into the dialog after unbinding.
    SelectedPaymentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClose = null;
    target.recyclerView = null;
    target.unbindBankCard = null;

    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
    unbindBankCardView.setOnClickListener(null);
    unbindBankCardView = null;
  }
}
