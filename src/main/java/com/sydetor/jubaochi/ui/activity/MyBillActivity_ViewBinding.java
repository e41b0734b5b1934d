/*
 * Connects MyBillActivity to its layout. It looks up the title bar, tab indicator and pager under
 * the window's decor view, sends debounced clicks on id_title_right to showPopupWindow and
 * resolves the two toolbar colors from resources. unbind undoes the view work by nulling the three
 * view fields and removing the click listener.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  private View rightButton;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPagerPolicyList = Utils.findRequiredViewAsType(source, R.id.viewPager_policy_list, "field 'viewPagerPolicyList'", ViewPager.class);
    // A required lookup: if the layout lacks id_title_right, binding fails and names
    // showPopupWindow in the message.
    view = Utils.findRequiredView(source, R.id.id_title_right, "method 'showPopupWindow'");
    rightButton = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap opens a single filter dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupWindow();
      }
    });
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.magicIndicator = null;
    target.viewPagerPolicyList = null;

    // The color ints stay as bound; only the listener and the view references are dropped.
    rightButton.setOnClickListener(null);
    rightButton = null;
  }
}
