/*
 * Connects the fragment's refreshLayout, loadDataLayout and recyclerView fields to views found
 * under a root view, and clears all three on unbind.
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

public class MainHomeListNewFragment_ViewBinding implements Unbinder {
  private MainHomeListNewFragment target;

  @UiThread
  public MainHomeListNewFragment_ViewBinding(MainHomeListNewFragment target, View source) {
    // Kept so that unbind knows which fragment to clear and whether it has already been cleared.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // The recyclerView field is bound to the view with id xRecyclerView; a missing id or wrong
    // type throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeListNewFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadDataLayout = null;
    target.recyclerView = null;
  }
}
