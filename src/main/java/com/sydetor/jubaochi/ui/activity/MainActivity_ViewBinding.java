/*
 * Connects a MainActivity to its layout: the content frame, the bottom menu container and, for
 * each of five menu entries, its icon, label and clickable LinearLayout. The constructor looks up
 * every view in the source and gives each of the five clickable entries a debouncing listener that
 * calls the matching MainActivity handler. unbind nulls the activity's view fields and detaches
 * those five listeners. The one-argument form reads from the window's decor view, so the content
 * view must already be set, and a binding can be unbound only once.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

/**
 * Wires MainActivity's bottom menu and content frame to activity_main, and the five menu items to
 * their click handlers.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The five clickable views are held here, apart from the activity's fields, so unbind can clear
   * their listeners after nulling the activity's references.
   */
  private View viewMenuHome;
  private View viewMenuProc;
  private View viewMenuCoupon;
  private View viewMenuFind;
  private View viewMenuQuickPolicy;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.menuHomeImg = Utils.findRequiredViewAsType(source, R.id.menu_home_img, "field 'menuHomeImg'", ImageView.class);
    target.menuHomeTxt = Utils.findRequiredViewAsType(source, R.id.menu_home_txt, "field 'menuHomeTxt'", TextView.class);
    // Each description names both the field and the handler, so an id missing from the layout
    // reports both in the exception findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.menu_home, "field 'menuHome' and method 'menuHome'");
    target.menuHome = Utils.castView(view, R.id.menu_home, "field 'menuHome'", LinearLayout.class);
    viewMenuHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // menuHome and menuMy take no argument, while menuProc, menuFind and menuQuickPolicy
        // receive the clicked view.
        target.menuHome();
      }
    });
    target.menuProcImg = Utils.findRequiredViewAsType(source, R.id.menu_proc_img, "field 'menuProcImg'", ImageView.class);
    target.menuProcTxt = Utils.findRequiredViewAsType(source, R.id.menu_proc_txt, "field 'menuProcTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_proc, "field 'menuProc' and method 'menuProc'");
    target.menuProc = Utils.castView(view, R.id.menu_proc, "field 'menuProc'", LinearLayout.class);
    viewMenuProc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuProc(p0);
      }
    });
    target.menuCouponImg = Utils.findRequiredViewAsType(source, R.id.menu_coupon_img, "field 'menuCouponImg'", ImageView.class);
    target.menuCouponTxt = Utils.findRequiredViewAsType(source, R.id.menu_coupon_txt, "field 'menuCouponTxt'", TextView.class);
    // The coupon entry is stored in field menuCoupon but its clicks call menuMy.
    view = Utils.findRequiredView(source, R.id.menu_coupon, "field 'menuCoupon' and method 'menuMy'");
    target.menuCoupon = Utils.castView(view, R.id.menu_coupon, "field 'menuCoupon'", LinearLayout.class);
    viewMenuCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuMy();
      }
    });
    target.menuFindImg = Utils.findRequiredViewAsType(source, R.id.menu_find_img, "field 'menuFindImg'", ImageView.class);
    target.menuFindTxt = Utils.findRequiredViewAsType(source, R.id.menu_find_txt, "field 'menuFindTxt'", TextView.class);
    // All lookups search the same source view, so binding these icons, labels and the menu
    // container before their clickable parents has no effect on the result.
    target.menuQuickPolicyImg = Utils.findRequiredViewAsType(source, R.id.menu_quickPolicy_img, "field 'menuQuickPolicyImg'", ImageView.class);
    target.menuQuickPolicyTxt = Utils.findRequiredViewAsType(source, R.id.menu_quickPolicy_txt, "field 'menuQuickPolicyTxt'", TextView.class);
    target.layoutMenu = Utils.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'");
    view = Utils.findRequiredView(source, R.id.menu_find, "field 'menu_Find' and method 'menuFind'");
    target.menu_Find = Utils.castView(view, R.id.menu_find, "field 'menu_Find'", LinearLayout.class);
    viewMenuFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuFind(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_quickPolicy, "field 'menu_QuickPolicy' and method 'menuQuickPolicy'");
    target.menu_QuickPolicy = Utils.castView(view, R.id.menu_quickPolicy, "field 'menu_QuickPolicy'", LinearLayout.class);
    viewMenuQuickPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuQuickPolicy(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first means a second unbind fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrame = null;
    target.menuHomeImg = null;
    target.menuHomeTxt = null;
    target.menuHome = null;
    target.menuProcImg = null;
    target.menuProcTxt = null;
    target.menuProc = null;
    target.menuCouponImg = null;
    target.menuCouponTxt = null;
    target.menuCoupon = null;
    target.menuFindImg = null;
    target.menuFindTxt = null;
    target.menuQuickPolicyImg = null;
    target.menuQuickPolicyTxt = null;
    target.layoutMenu = null;
    target.menu_Find = null;
    target.menu_QuickPolicy = null;

    // Each anonymous listener captures the final target parameter, so removing it drops the view's
    // reference to the activity.
    viewMenuHome.setOnClickListener(null);
    viewMenuHome = null;
    viewMenuProc.setOnClickListener(null);
    viewMenuProc = null;
    viewMenuCoupon.setOnClickListener(null);
    viewMenuCoupon = null;
    viewMenuFind.setOnClickListener(null);
    viewMenuFind = null;
    viewMenuQuickPolicy.setOnClickListener(null);
    viewMenuQuickPolicy = null;
  }
}
