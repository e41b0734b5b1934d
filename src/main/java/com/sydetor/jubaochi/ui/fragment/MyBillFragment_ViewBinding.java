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

public class MyBillFragment_ViewBinding implements Unbinder {
  private MyBillFragment target;

  @UiThread
  public MyBillFragment_ViewBinding(MyBillFragment target, View source) {
    this.target = target;

    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.xlvBillList = Utils.findRequiredViewAsType(source, R.id.xlv_bill_list, "field 'xlvBillList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadDataLayout = null;
    target.xlvBillList = null;
    target.refreshLayout = null;
  }
}
