/*
 * Connects the fragment's two @BindView fields to views in a given root view and clears them again
 * on unbind. Each view is looked up by id and type, and the recycler view id comes from the
 * picture library's R class.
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

public class ReplacePeopleFragment_ViewBinding implements Unbinder {
  private ReplacePeopleFragment target;

  @UiThread
  public ReplacePeopleFragment_ViewBinding(ReplacePeopleFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, com.android.treasurepool.R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacePeopleFragment target = this.target;
    // Throws on a second call, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadDataLayout = null;
  }
}
