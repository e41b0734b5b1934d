/*
 * Binds AddCustomerInfoActivity's four annotated view fields with Butter Knife by looking up their
 * ids under a source view, and clears those references again in unbind.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddCustomerInfoActivity_ViewBinding implements Unbinder {
  private AddCustomerInfoActivity target;

  @UiThread
  public AddCustomerInfoActivity_ViewBinding(AddCustomerInfoActivity target) {
    // When no source is given, the activity's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerInfoActivity_ViewBinding(AddCustomerInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, naming the field in the message; the AsType
    // variants also cast to the expected class.
    target.topView = Utils.findRequiredView(source, R.id.layout_title, "field 'topView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerInfoActivity target = this.target;
    // The target is nulled first, so calling unbind a second time throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.refreshLayout = null;
  }
}
