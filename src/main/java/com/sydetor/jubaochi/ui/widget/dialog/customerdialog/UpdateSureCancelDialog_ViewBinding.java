/*
 * Attaches the outer layout, the inner panel and the two button labels of the confirm dialog to
 * UpdateSureCancelDialog's fields, and clears them on unbind. Each view is looked up by id and
 * cast to the field's type.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class UpdateSureCancelDialog_ViewBinding implements Unbinder {
  private UpdateSureCancelDialog target;

  @UiThread
  public UpdateSureCancelDialog_ViewBinding(UpdateSureCancelDialog target, View source) {
    this.target = target;

    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    // txtSure and txtCancel must be bound before setupViews writes the labels, which holds because
    // ButterKnife.bind runs first in onCreateView.
    target.txtSure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'txtSure'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateSureCancelDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUpdate = null;
    target.llDialog = null;
    target.txtSure = null;
    target.txtCancel = null;
  }
}
