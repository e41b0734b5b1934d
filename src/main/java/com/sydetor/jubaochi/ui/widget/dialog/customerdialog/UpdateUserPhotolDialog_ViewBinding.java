/*
 * Attaches the five views of the photo-source dialog (the outer layout, the inner panel and the
 * camera, album and cancel labels) to UpdateUserPhotolDialog's fields, and clears them on unbind.
 * Each lookup is by id, with a cast to the field's type.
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

public class UpdateUserPhotolDialog_ViewBinding implements Unbinder {
  private UpdateUserPhotolDialog target;

  @UiThread
  public UpdateUserPhotolDialog_ViewBinding(UpdateUserPhotolDialog target, View source) {
    this.target = target;

    // rlUpdate and llDialog must exist in the layout, because setupViews attaches touch listeners
    // to them right after binding.
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.txtCamera = Utils.findRequiredViewAsType(source, R.id.txt_camera, "field 'txtCamera'", TextView.class);
    target.txtAlbum = Utils.findRequiredViewAsType(source, R.id.txt_album, "field 'txtAlbum'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserPhotolDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUpdate = null;
    target.llDialog = null;
    target.txtCamera = null;
    target.txtAlbum = null;
    target.txtCancel = null;
  }
}
