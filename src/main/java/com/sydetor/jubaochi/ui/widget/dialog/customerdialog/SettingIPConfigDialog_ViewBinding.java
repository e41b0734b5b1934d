/*
 * Attaches three views from an inflated dialog layout to the fields of a SettingIPConfigDialog,
 * and detaches them again. The constructor looks up each view by id and casts it to the field's
 * type. unbind nulls the same fields and may run only once per binding.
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

public class SettingIPConfigDialog_ViewBinding implements Unbinder {
  private SettingIPConfigDialog target;

  @UiThread
  public SettingIPConfigDialog_ViewBinding(SettingIPConfigDialog target, View source) {
    this.target = target;

    target.rlSetingRate = Utils.findRequiredViewAsType(source, R.id.rl_seting_rate, "field 'rlSetingRate'", RelativeLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingIPConfigDialog target = this.target;
    // A null target marks a binding that was already released, so a second unbind throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSetingRate = null;
    target.llDialog = null;
    target.editText = null;
  }
}
