/*
 * Binds the six view fields of PolicyFilterDialog to views in an inflated root and clears them
 * again; ButterKnife.bind creates an instance of this class. Each lookup throws an exception
 * naming the field if the id is absent or the view has a different type.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class PolicyFilterDialog_ViewBinding implements Unbinder {
  private PolicyFilterDialog target;

  @UiThread
  public PolicyFilterDialog_ViewBinding(PolicyFilterDialog target, View source) {
    this.target = target;

    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", RelativeLayout.class);
    target.llKeyWord = Utils.findRequiredViewAsType(source, R.id.ll_key_word, "field 'llKeyWord'", LinearLayout.class);
    target.etStartDate = Utils.findRequiredViewAsType(source, R.id.etStartDate, "field 'etStartDate'", EditText.class);
    target.etEndDate = Utils.findRequiredViewAsType(source, R.id.etEndDate, "field 'etEndDate'", EditText.class);
    target.etTemplateState = Utils.findRequiredViewAsType(source, R.id.etTemplateState, "field 'etTemplateState'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled first, so a second unbind throws. After unbinding, the dialog's view
    // fields are null and must not be used.
    PolicyFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUpdate = null;
    target.llDialog = null;
    target.llKeyWord = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.etTemplateState = null;
  }
}
