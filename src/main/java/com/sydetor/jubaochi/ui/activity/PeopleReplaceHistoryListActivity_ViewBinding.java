/*
 * Binds PeopleReplaceHistoryListActivity's title bar, tab indicator and pager to its fields at
 * construction, and nulls them in unbind(); there are no click listeners or colours to manage.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PeopleReplaceHistoryListActivity_ViewBinding implements Unbinder {
    private PeopleReplaceHistoryListActivity target;

    @UiThread
    public PeopleReplaceHistoryListActivity_ViewBinding(PeopleReplaceHistoryListActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeopleReplaceHistoryListActivity_ViewBinding(PeopleReplaceHistoryListActivity target, View source) {
        this.target = target;

        // Throws if any of the three ids is missing or has the wrong view type.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PeopleReplaceHistoryListActivity target = this.target;
        // A second unbind() throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
