/*
 * Binds the activity's four @BindView fields to views found by id in the given root view, which is
 * the window's decor view when only the activity is passed in. unbind sets those fields back to
 * null and releases the activity reference.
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

public class PolicyUpdateListActivity_ViewBinding implements Unbinder {
    private PolicyUpdateListActivity target;

    @UiThread
    public PolicyUpdateListActivity_ViewBinding(PolicyUpdateListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PolicyUpdateListActivity_ViewBinding(PolicyUpdateListActivity target, View source) {
        this.target = target;

        // A required lookup fails straight away if the layout has no view with this id, and the
        // message names the field.
        target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyUpdateListActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.xRecyclerView = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
    }
}
