/*
 * Butter Knife binding for the phone-binding dialog. The constructor looks up two required views
 * in source and assigns them to the dialog's fields, failing if an id is missing or has the wrong
 * view type. unbind nulls both fields.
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

public class WXLoginBindPhoneDialog_ViewBinding implements Unbinder {
  private WXLoginBindPhoneDialog target;

  @UiThread
  public WXLoginBindPhoneDialog_ViewBinding(WXLoginBindPhoneDialog target, View source) {
    this.target = target;

    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXLoginBindPhoneDialog target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUpdate = null;
    target.llDialog = null;
  }
}
