/*
 * Binds an InsuranceDetailNewActivity to its views and its single click handler, and releases them
 * again in unbind. The constructor finds each required view by resource ID and stores it in the
 * target's fields. A debouncing listener on the update-list view calls toUpdateList on the target.
 * unbind nulls the fields and detaches that listener, and it may run only once.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;

public class InsuranceDetailNewActivity_ViewBinding implements Unbinder {
  private InsuranceDetailNewActivity target;

  private View txtUpdateListView;

  @UiThread
  public InsuranceDetailNewActivity_ViewBinding(InsuranceDetailNewActivity target) {
    // The window's decor view is the lookup root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceDetailNewActivity_ViewBinding(final InsuranceDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtPolicyDetailExport = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_export, "field 'txtPolicyDetailExport'", TextView.class);
    target.txtPolicyDetailModify = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_modify, "field 'txtPolicyDetailModify'", TextView.class);
    // One lookup feeds the field, the click listener and the reference that unbind later uses to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.txt_update_list, "field 'txtUpdateList' and method 'toUpdateList'");
    target.txtUpdateList = Utils.castView(view, R.id.txt_update_list, "field 'txtUpdateList'", TextView.class);
    txtUpdateListView = view;
    // Debouncing drops a click that closely follows an earlier one, on top of the double-click
    // check inside toUpdateList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUpdateList();
      }
    });
    target.llInsurePolicyFunc = Utils.findRequiredViewAsType(source, R.id.ll_insure_policy_func, "field 'llInsurePolicyFunc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceDetailNewActivity target = this.target;
    // A second call throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.loadDataLayout = null;
    target.recyclerView = null;
    target.txtPolicyDetailExport = null;
    target.txtPolicyDetailModify = null;
    target.txtUpdateList = null;
    target.llInsurePolicyFunc = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    txtUpdateListView.setOnClickListener(null);
    txtUpdateListView = null;
  }
}
