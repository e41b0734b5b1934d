/*
 * Attaches the six views of the city-selection layout to the matching fields of a
 * TransportCitySelectDialog and releases them later. Each lookup is by id, with a cast to the
 * field's type, and the label string names the field if the lookup fails. unbind clears the same
 * six fields and may run once.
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
import com.sydetor.jubaochi.ui.widget.view.FlowLayout;

public class TransportCitySelectDialog_ViewBinding implements Unbinder {
  private TransportCitySelectDialog target;

  @UiThread
  public TransportCitySelectDialog_ViewBinding(TransportCitySelectDialog target, View source) {
    this.target = target;

    target.rlCitySelect = Utils.findRequiredViewAsType(source, R.id.rl_city_select, "field 'rlCitySelect'", RelativeLayout.class);
    target.llCitySelect = Utils.findRequiredViewAsType(source, R.id.ll_city_select, "field 'llCitySelect'", LinearLayout.class);
    // flowLayout is bound here before updateView adds tags to it, because ButterKnife.bind runs
    // first in onCreateView; the layout must contain a FlowLayout with this id.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtCurrentProvince = Utils.findRequiredViewAsType(source, R.id.txt_current_province, "field 'txtCurrentProvince'", TextView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportCitySelectDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCitySelect = null;
    target.llCitySelect = null;
    target.flowLayout = null;
    target.txtTitle = null;
    target.txtCurrentProvince = null;
    target.txtBack = null;
  }
}
