/*
 * Attaches the rlUpdate and llDialog views of an AnnualGroupInsureDialog layout to its fields.
 * unbind clears them again and throws if called a second time.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

/**
 * AnnualGroupInsureDialog_ViewBinding
 */

public class AnnualGroupInsureDialog_ViewBinding implements Unbinder {
  private AnnualGroupInsureDialog target;

  @UiThread
  public AnnualGroupInsureDialog_ViewBinding(AnnualGroupInsureDialog target, View source) {
    this.target = target;

    // The lookup fails, naming the quoted field, if the id is missing from source or the view has
    // another type.
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualGroupInsureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.rlUpdate = null;
    target.llDialog = null;
  }
}
