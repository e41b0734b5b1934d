/*
 * Binds MyPolicyContactActivity's title bar, tab indicator and pager from the layout when created,
 * and sets those fields back to null in unbind; no click handlers are wired here.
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

public class MyPolicyContactActivity_ViewBinding implements Unbinder {
  private MyPolicyContactActivity target;

  @UiThread
  public MyPolicyContactActivity_ViewBinding(MyPolicyContactActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPolicyContactActivity_ViewBinding(MyPolicyContactActivity target, View source) {
    this.target = target;

    // Each lookup is required, so binding fails with the field name in the message when a view is
    // missing.
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPolicyContactActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
