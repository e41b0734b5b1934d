/*
 * Connects the fragment's recyclerView and loadDataLayout fields to views found under a root view,
 * and clears both fields on unbind.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.luck.picture.lib.R;

public class InsureBuyGroupDetailFragment_ViewBinding implements Unbinder {
  private InsureBuyGroupDetailFragment target;

  @UiThread
  public InsureBuyGroupDetailFragment_ViewBinding(InsureBuyGroupDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, com.android.treasurepool.R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureBuyGroupDetailFragment target = this.target;
    // A second unbind throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadDataLayout = null;
  }
}
