/*
 * Wires InsuranceProductsNewFragment to its layout: the constructor fills the title bar,
 * indicator, filter text, pager and indicator container fields by id, failing if a required view
 * is missing or of the wrong type. The filter text is both a field and a click target, so one
 * lookup provides the view for the cast and for a debounced listener that calls filter with the
 * clicked view. unbind clears the fields and the listener exactly once.
 */
package com.sydetor.jubaochi.ui.fragment;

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

public class InsuranceProductsNewFragment_ViewBinding implements Unbinder {
  private InsuranceProductsNewFragment target;

  private View txtFilterView;

  @UiThread
  public InsuranceProductsNewFragment_ViewBinding(final InsuranceProductsNewFragment target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // One lookup serves both uses: the view is cast to TextView for txtFilter and kept as
    // txtFilterView for the listener.
    view = Utils.findRequiredView(source, R.id.txt_filter, "field 'txtFilter' and method 'filter'");
    target.txtFilter = Utils.castView(view, R.id.txt_filter, "field 'txtFilter'", TextView.class);
    txtFilterView = view;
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
    InsuranceProductsNewFragment target = this.target;
    // Calling unbind twice fails, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.magicIndicator = null;
    target.txtFilter = null;
    target.viewPager = null;
    target.llMagic = null;

    // The listener is removed from the stored view, because the fragment's txtFilter field has
    // just been set to null.
    txtFilterView.setOnClickListener(null);
    txtFilterView = null;
  }
}
