package com.sydetor.jubaochi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;

public class PeopleReplaceHistoryFragment_ViewBinding implements Unbinder {
  private PeopleReplaceHistoryFragment target;

  @UiThread
  public PeopleReplaceHistoryFragment_ViewBinding(PeopleReplaceHistoryFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'xRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleReplaceHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadDataLayout = null;
    target.xRecyclerView = null;
  }
}
