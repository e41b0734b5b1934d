/*
 * Connects QuickPolicyNewFragment's annotated view fields to views in its inflated layout and
 * sends clicks on the title-bar right container to showPopupWindow; unbind undoes all of this.
 */
package com.sydetor.jubaochi.ui.fragment;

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

public class QuickPolicyNewFragment_ViewBinding implements Unbinder {
    private QuickPolicyNewFragment target;

    private View idTitleRightView;

    @UiThread
    public QuickPolicyNewFragment_ViewBinding(final QuickPolicyNewFragment target, View view) {
        this.target = target;

        target.layoutTitle = Utils.findRequiredView(view, R.id.layout_title, "field 'layoutTitle'");
        target.recyclerViewPolicy = Utils.findRequiredViewAsType(view, R.id.recycler_view_policy, "field 'recyclerViewPolicy'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(view, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view1 = Utils.findRequiredView(view, R.id.id_title_right, "field 'idTitleRight' and method 'showPopupWindow'");
        target.idTitleRight = Utils.castView(view1, R.id.id_title_right, "field 'idTitleRight'", RelativeLayout.class);
        idTitleRightView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showPopupWindow();
            }
        });
        target.rightButton = Utils.findRequiredViewAsType(view, R.id.right_button, "field 'rightButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickPolicyNewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutTitle = null;
        target.recyclerViewPolicy = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
        target.idTitleRight = null;
        target.rightButton = null;

        idTitleRightView.setOnClickListener(null);
        idTitleRightView = null;
    }
}
