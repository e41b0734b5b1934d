/*
 * Binds the activity's title bar, list, load-state layout and refresh layout into its fields from
 * a view tree, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set when it runs.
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

public class DeclareHistoryListActivity_ViewBinding implements Unbinder {
    private DeclareHistoryListActivity activity;

    @UiThread
    public DeclareHistoryListActivity_ViewBinding(DeclareHistoryListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DeclareHistoryListActivity_ViewBinding(DeclareHistoryListActivity activity, View source) {
        this.activity = activity;

        // Each lookup fails at once if the id is missing from the tree, naming the field in the
        // error; the typed lookups also check the view's class.
        activity.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        activity.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        DeclareHistoryListActivity target = activity;
        // A null target means unbind already ran, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.topView = null;
        target.recyclerView = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
    }

}
