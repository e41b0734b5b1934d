/*
 * Fills the new-purchase activity's title view, list and loading layout from a root view, and
 * stores the two toolbar colours from that root's context. unbind() nulls the same three fields
 * and drops the target, and throws on a second call.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;

public class InsuranceBuyNewActivity_ViewBinding implements Unbinder {
    private InsuranceBuyNewActivity target;

    @UiThread
    public InsuranceBuyNewActivity_ViewBinding(InsuranceBuyNewActivity target) {
        // Looks up views under the window's decor view, so the content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsuranceBuyNewActivity_ViewBinding(InsuranceBuyNewActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source,R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);

        Context context = source.getContext();
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuranceBuyNewActivity target = this.target;
        // target doubles as the bound flag: null means unbind() already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.recyclerView = null;
        target.loadDataLayout = null;
    }
}
