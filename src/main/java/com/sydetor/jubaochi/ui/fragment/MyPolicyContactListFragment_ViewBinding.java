/*
 * Fills the fragment's three bound view fields from its inflated layout by id, and clears them
 * again on unbind.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPolicyContactListFragment_ViewBinding implements Unbinder {
  private MyPolicyContactListFragment target;

  @UiThread
  public MyPolicyContactListFragment_ViewBinding(MyPolicyContactListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type fails with a message naming
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPolicyContactListFragment target = this.target;
    // A second unbind throws, because the first one cleared target. The view fields are nulled so
    // the fragment no longer refers to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadDataLayout = null;
  }
}
