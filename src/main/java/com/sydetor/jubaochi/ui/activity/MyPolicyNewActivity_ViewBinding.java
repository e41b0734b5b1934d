/*
 * Binds MyPolicyNewActivity's title bar, tab indicator and pager from the layout, and sends clicks
 * on id_title_right to showPopupWindow through a debouncing listener. unbind nulls the three view
 * fields, detaches that listener and throws if called a second time.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyPolicyNewActivity_ViewBinding implements Unbinder {
  private MyPolicyNewActivity target;

  private View rightButton;

  @UiThread
  public MyPolicyNewActivity_ViewBinding(MyPolicyNewActivity target) {
    // The decor view is the root, so the views are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPolicyNewActivity_ViewBinding(final MyPolicyNewActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.id_title_right, "method 'showPopupWindow'");
    rightButton = view;
    // Rapid repeat clicks are dropped, so a quick double tap opens a single filter dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupWindow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPolicyNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // Detaching the listener drops its hold on the activity, along with the view reference.
    rightButton.setOnClickListener(null);
    rightButton = null;
  }
}
