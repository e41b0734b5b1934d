/*
 * Attaches rlUpdate, llDialog and tvContent of a ContactCustomerDialog layout to its fields, and
 * nulls them in unbind. The binding holds the dialog until then, and a second unbind throws.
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

/**
 * ContactCustomerDialog_ViewBinding
 */

public class ContactCustomerDialog_ViewBinding implements Unbinder {
  private ContactCustomerDialog target;

  @UiThread
  public ContactCustomerDialog_ViewBinding(ContactCustomerDialog target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the view is absent or of another class.
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactCustomerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes a repeat call fail the check above.
    this.target = null;

    target.rlUpdate = null;
    target.llDialog = null;
    target.tvContent = null;
  }
}
