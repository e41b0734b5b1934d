/*
 * Connects MyWalletBillActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, attaches click listeners that call toRecharge, toMyBill and
 * toContactKefu, and resolves the two title-bar colours. unbind reverses this by clearing the
 * activity's fields and the listeners, so the views no longer reference the activity. It can run
 * only once per binding.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class MyWalletBillActivity_ViewBinding implements Unbinder {
    private MyWalletBillActivity target;

    private View btSureView;
    private View tvUseListView;
    private View tvRecHisView;

    @UiThread
    public MyWalletBillActivity_ViewBinding(MyWalletBillActivity target) {
        // The window's decor view is the root, so the lookups span the whole content view.
        // setContentView must already have run, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletBillActivity_ViewBinding(final MyWalletBillActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given field description if the id is absent, so a
        // layout that lacks any of these ids fails at bind time.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'toRecharge'");
        target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", TextView.class);
        btSureView = view;
        // This is a debouncing listener, so a rapid second tap arriving before the first is
        // processed is dropped and toRecharge runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toRecharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_list, "field 'tvUseList' and method 'toMyBill'");
        target.tvUseList = Utils.castView(view, R.id.tv_use_list, "field 'tvUseList'", TextView.class);
        tvUseListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMyBill();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_his, "field 'tvRecHis' and method 'toContactKefu'");
        target.tvRecHis = Utils.castView(view, R.id.tv_rec_his, "field 'tvRecHis'", TextView.class);
        tvRecHisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only this handler passes the clicked view on; toContactKefu uses it as the
                // context for the login intent.
                target.toContactKefu(v);
            }
        });

        target.dqrQtLine = Utils.findRequiredViewAsType(source, R.id.dqr_qt_line, "field 'dqrQtLine'", LinearLayout.class);
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);

        // Both colours are read through the source view's context.
        Context context = source.getContext();
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyWalletBillActivity target = this.target;
        // Because the first call nulls target, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.btSure = null;
        target.tvUseList = null;
        target.tvRecHis = null;
        target.dqrQtLine = null;
        target.txtAmount = null;


        // The listeners are removed from the views themselves, since they capture the activity and
        // would otherwise keep it reachable from the view tree.
        btSureView.setOnClickListener(null);
        btSureView = null;
        tvUseListView.setOnClickListener(null);
        tvUseListView = null;
        tvRecHisView.setOnClickListener(null);
        tvRecHisView = null;
    }
}
