/*
 * Binds the dialog's wheel view from the source view into target.dialogWheelView, and clears it
 * again on unbind. The constructor must run before the dialog reads the field.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.widget.loopview.LoopView;

/**
 * IncomeFilterListDialog_ViewBinding
 */

public class IncomeFilterListDialog_ViewBinding implements Unbinder {
  private IncomeFilterListDialog target;

  @UiThread
  public IncomeFilterListDialog_ViewBinding(IncomeFilterListDialog target, View source) {
    this.target = target;

    // Throws, naming the field, when the source has no R.id.dialog_wheel_view or that view is not
    // a LoopView.
    target.dialogWheelView = Utils.findRequiredViewAsType(source, R.id.dialog_wheel_view, "field 'dialogWheelView'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFilterListDialog target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogWheelView = null;
  }
}
