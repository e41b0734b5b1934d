/*
 * Looks up the activity's views by id and stores them in its fields. It routes clicks on the
 * filter text to filter() through a debouncing listener, and unbind clears the fields and the
 * listener.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InsuranceProductsActivity_ViewBinding implements Unbinder {
  private InsuranceProductsActivity target;

  /**
   * Keeps the filter view so unbind can remove its click listener.
   */
  private View view2131297148;

  @UiThread
  public InsuranceProductsActivity_ViewBinding(InsuranceProductsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceProductsActivity_ViewBinding(final InsuranceProductsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.txt_filter, "field 'txtFilter' and method 'filter'");
    target.txtFilter = Utils.castView(view, R.id.txt_filter, "field 'txtFilter'", TextView.class);
    view2131297148 = view;
    // The debouncing listener drops clicks that come too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llMagic = Utils.findRequiredViewAsType(source, R.id.ll_magic, "field 'llMagic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceProductsActivity target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.magicIndicator = null;
    target.txtFilter = null;
    target.viewPager = null;
    target.llMagic = null;

    // Removes the click listener so the view no longer calls into the activity.
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
