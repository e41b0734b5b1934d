/*
 * Attaches seven views of a CarNumberSelectDialog layout to the dialog's fields: the two touch
 * areas, the cancel text, the plate text, the back image and both grids. The binding holds the
 * dialog in target until unbind. unbind nulls target first and then each of the seven fields, so a
 * repeated call throws.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

/**
 * CarNumberSelectDialog_ViewBinding
 */

public class CarNumberSelectDialog_ViewBinding implements Unbinder {
  private CarNumberSelectDialog target;

  @UiThread
  public CarNumberSelectDialog_ViewBinding(CarNumberSelectDialog target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing from source or the view is not a
    // RelativeLayout. Each line below checks its own type the same way.
    target.rlCitySelect = Utils.findRequiredViewAsType(source, R.id.rl_city_select, "field 'rlCitySelect'", RelativeLayout.class);
    target.llCitySelect = Utils.findRequiredViewAsType(source, R.id.ll_city_select, "field 'llCitySelect'", LinearLayout.class);
    target.txtCancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txtCancle'", TextView.class);
    target.txtCarnumName = Utils.findRequiredViewAsType(source, R.id.txt_carnum_name, "field 'txtCarnumName'", TextView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewNumber = Utils.findRequiredViewAsType(source, R.id.recycler_view_number, "field 'recyclerViewNumber'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarNumberSelectDialog target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCitySelect = null;
    target.llCitySelect = null;
    target.txtCancle = null;
    target.txtCarnumName = null;
    target.imageBack = null;
    target.recyclerView = null;
    target.recyclerViewNumber = null;
  }
}
