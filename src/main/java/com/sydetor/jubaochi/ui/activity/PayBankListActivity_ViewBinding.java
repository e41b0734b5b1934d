/*
 * Connects PayBankListActivity to its layout. It looks up the title bar, list, load-state layout
 * and unbind button by id and stores them in the activity's fields, wires the button's debounced
 * click to reliveBind, and resolves the title-bar colours. unbind clears these fields and the
 * button listener, and throws if it is called a second time.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;

public class PayBankListActivity_ViewBinding implements Unbinder {
    private PayBankListActivity target;

    private View relieveBindBtnView;

    @UiThread
    public PayBankListActivity_ViewBinding(PayBankListActivity target) {
        // The decor view is the lookup root, so setContentView must have run before this binding
        // is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayBankListActivity_ViewBinding(final PayBankListActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        // findRequiredViewAsType also checks the view's class, so an id bound to a different
        // widget type fails here instead of at first use.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);

        view = Utils.findRequiredView(source, R.id.relieve_bind_btn, "field 'relieveBindBtn' and method 'reliveBind'");
        target.relieveBindBtn = Utils.castView(view, R.id.relieve_bind_btn, "field 'relieveBindBtn'", TextView.class);
        relieveBindBtnView = view;
        // The debouncing listener lets rapid repeat taps reach reliveBind only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reliveBind();
            }
        });

        Context context = source.getContext();
        // Both colours are read through the source view's context.
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @CallSuper
    @Override
    public void unbind() {
        PayBankListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.recyclerView = null;
        target.loadDataLayout = null;
        target.relieveBindBtn = null;

        // Removing the listener drops the button's reference to the activity, which the listener
        // captures.
        relieveBindBtnView.setOnClickListener(null);
        relieveBindBtnView = null;
    }
}
