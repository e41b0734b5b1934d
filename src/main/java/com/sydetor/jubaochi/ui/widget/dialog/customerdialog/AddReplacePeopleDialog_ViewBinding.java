/*
 * Attaches the views of an AddReplacePeopleDialog layout to the dialog's fields and later detaches
 * them. The constructor looks up six views in the given root by id, checks each one's type and
 * writes it into the matching field. unbind drops the target reference and nulls the same six
 * fields, so it may run only once per binding.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

/**
 * AddReplacePeopleDialog_ViewBinding
 */

public class AddReplacePeopleDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private AddReplacePeopleDialog target;

  @UiThread
  public AddReplacePeopleDialog_ViewBinding(AddReplacePeopleDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // the view is not of the given class.
    target.rlSetingRate = Utils.findRequiredViewAsType(source, R.id.rl_seting_rate, "field 'rlSetingRate'", RelativeLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.txtTitileDialog = Utils.findRequiredViewAsType(source, R.id.txt_titile_dialog, "field 'txtTitileDialog'", TextView.class);
    target.editNameDialog = Utils.findRequiredViewAsType(source, R.id.edit_name_dialog, "field 'editNameDialog'", EditText.class);
    target.editIdcardDialog = Utils.findRequiredViewAsType(source, R.id.edit_idcard_dialog, "field 'editIdcardDialog'", EditText.class);
    target.selectWorkType = Utils.findRequiredViewAsType(source, R.id.select_work_type, "field 'selectWorkType'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReplacePeopleDialog target = this.target;
    // A second unbind call arrives here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSetingRate = null;
    target.llDialog = null;
    target.txtTitileDialog = null;
    target.editNameDialog = null;
    target.editIdcardDialog = null;
    target.selectWorkType = null;
  }
}
