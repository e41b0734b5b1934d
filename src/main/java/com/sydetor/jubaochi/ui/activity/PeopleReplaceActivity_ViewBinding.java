/*
 * Fills PeopleReplaceActivity's view fields from the window. These are the title bar, tab
 * indicator and pager, the people and cost texts with their "add" counterparts, the two info
 * layouts and the submit button. Only the submit button gets a listener, routed to
 * addReplacePeople(). Colours are resolved once at bind time, and the title colour here is c_grey
 * rather than the toolbar title colour.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views, the submit button and the colors of PeopleReplaceActivity to its fields, and
 * clears them again in unbind().
 */
public class PeopleReplaceActivity_ViewBinding implements Unbinder {
  private PeopleReplaceActivity target;

  /**
   * The only clickable view, kept so unbind() can remove its listener.
   */
  private View txtAddBtnView;

  @UiThread
  public PeopleReplaceActivity_ViewBinding(PeopleReplaceActivity target) {
    // Searches the whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleReplaceActivity_ViewBinding(final PeopleReplaceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, so all ten views must exist in the layout.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.txtPeople = Utils.findRequiredViewAsType(source, R.id.txt_people, "field 'txtPeople'", TextView.class);
    target.txtCost = Utils.findRequiredViewAsType(source, R.id.txt_cost, "field 'txtCost'", TextView.class);
    target.txtPeopleAdd = Utils.findRequiredViewAsType(source, R.id.txt_people_add, "field 'txtPeopleAdd'", TextView.class);
    target.txtCostAdd = Utils.findRequiredViewAsType(source, R.id.txt_cost_add, "field 'txtCostAdd'", TextView.class);
    target.llAddInfo = Utils.findRequiredViewAsType(source, R.id.ll_addInfo, "field 'llAddInfo'", LinearLayout.class);
    target.llPolicy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_add_btn, "field 'txtAddBtn' and method 'addReplacePeople'");
    target.txtAddBtn = Utils.castView(view, R.id.txt_add_btn, "field 'txtAddBtn'", TextView.class);
    txtAddBtnView = view;
    // Debounced, so a double tap doesn't submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addReplacePeople();
      }
    });

    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    target.topColor = ContextCompat.getColor(context, R.color.c_grey);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleReplaceActivity target = this.target;
    // Throws on a second call; target is cleared first so that check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.txtPeople = null;
    target.txtCost = null;
    target.txtPeopleAdd = null;
    target.txtCostAdd = null;
    target.llAddInfo = null;
    target.llPolicy = null;
    target.txtAddBtn = null;

    // The anonymous listener captures the activity, and detaching it drops that reference.
    txtAddBtnView.setOnClickListener(null);
    txtAddBtnView = null;
  }
}
