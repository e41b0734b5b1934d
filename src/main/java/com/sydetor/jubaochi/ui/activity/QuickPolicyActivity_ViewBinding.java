/*
 * Connects the activity's annotated fields to views found under a root view and routes debounced
 * clicks on the title's right container to showPopupWindow. unbind undoes all of it and may run
 * only once per binding.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuickPolicyActivity_ViewBinding implements Unbinder {
    private QuickPolicyActivity activity;
    private View titleRightView;

    /**
     * Uses the window's decor view as the root, so every bound id must exist in the activity's
     * content.
     */
    @UiThread
    public QuickPolicyActivity_ViewBinding(QuickPolicyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickPolicyActivity_ViewBinding(QuickPolicyActivity target, View source) {
        this.activity = target;

        target.topView = Utils.findRequiredView(source, R.id.layout_title, "field 'topView'");
        target.recyclerViewPolicy = Utils.findRequiredViewAsType(source, R.id.recycler_view_policy, "field 'recyclerViewPolicy'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // One lookup serves both the field and the click handler. The view is kept in
        // titleRightView so that unbind can detach its listener after the activity's fields are
        // nulled.
        View view = Utils.findRequiredView(source, R.id.id_title_right, "field 'idTitleRight' and method 'showPopupWindow'");
        target.idTitleRight = Utils.castView(view, R.id.id_title_right, "field 'idTitleRight'", RelativeLayout.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupWindow();
            }
        });
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        QuickPolicyActivity target = activity;
        // A second unbind throws, because activity is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.topView = null;
        target.recyclerViewPolicy = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
        target.idTitleRight = null;
        target.rightButton = null;

        // Removing the listener stops later clicks from reaching the released activity.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
