/*
 * Binds FeedBackNewActivity's title view and RecyclerView from a root view, and sends clicks on
 * the title's right-hand view to myFeedBack through a debouncing listener. unbind clears these
 * references and that listener, and it may run only once.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class FeedBackNewActivity_ViewBinding implements Unbinder {
    private FeedBackNewActivity target;
    private View viewTitleRight;

    @UiThread
    public FeedBackNewActivity_ViewBinding(FeedBackNewActivity target) {
        // Uses the window's decor view, so the activity's content must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackNewActivity_ViewBinding(final FeedBackNewActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // This view backs a method only, with no activity field, so it is stored in this binding
        // alone for unbind to detach.
        view = Utils.findRequiredView(source, R.id.id_title_right, "method 'myFeedBack'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myFeedBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackNewActivity target = this.target;
        // A second unbind call throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.recyclerView = null;

        // Detaching the listener stops later clicks from calling myFeedBack on an activity that is
        // no longer bound.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
