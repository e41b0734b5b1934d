/*
 * Connects a VerificationBankActivity to its layout. The constructor fills every view field by id
 * with a type check, wires the next button to submitData, and reads the title-bar colours. unbind
 * reverses this once, clearing the fields and the button listener, and throws if called again.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class VerificationBankActivity_ViewBinding implements Unbinder {
  private VerificationBankActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the next button.
   */
  private View nextBtnView;

  @UiThread
  public VerificationBankActivity_ViewBinding(VerificationBankActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationBankActivity_ViewBinding(final VerificationBankActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    // findRequiredViewAsType both finds and casts: a missing id or a view of another class throws
    // IllegalStateException whose message names the field.
    target.textViewContent11 = Utils.findRequiredViewAsType(source, R.id.text_view_content11, "field 'textViewContent11'", TextView.class);
    target.textViewContent22 = Utils.findRequiredViewAsType(source, R.id.text_view_content22, "field 'textViewContent22'", TextView.class);
    target.llLayoutContent1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content1, "field 'llLayoutContent1'", LinearLayout.class);
    target.editView1 = Utils.findRequiredViewAsType(source, R.id.edit_view1, "field 'editView1'", EditText.class);
    target.llLayoutContent2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content2, "field 'llLayoutContent2'", LinearLayout.class);
    target.editView2 = Utils.findRequiredViewAsType(source, R.id.edit_view2, "field 'editView2'", EditText.class);
    target.llLayoutContent3 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content3, "field 'llLayoutContent3'", LinearLayout.class);
    target.editView3 = Utils.findRequiredViewAsType(source, R.id.edit_view3, "field 'editView3'", EditText.class);
    target.llLayoutContent4 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content4, "field 'llLayoutContent4'", LinearLayout.class);
    target.editView4 = Utils.findRequiredViewAsType(source, R.id.edit_view4, "field 'editView4'", EditText.class);
    target.llLayoutContent5 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content5, "field 'llLayoutContent5'", LinearLayout.class);
    target.editView5 = Utils.findRequiredViewAsType(source, R.id.edit_view5, "field 'editView5'", EditText.class);
    target.llLayout11 = Utils.findRequiredViewAsType(source, R.id.ll_layout11, "field 'llLayout11'", LinearLayout.class);
    target.checkBox11 = Utils.findRequiredViewAsType(source, R.id.check_box11, "field 'checkBox11'", CheckBox.class);
    // The button's untyped view must be kept for the listener, so lookup and cast are split into
    // two calls here.
    view = Utils.findRequiredView(source, R.id.txt_next_btn, "field 'txtNextBtn' and method 'submitData'");
    target.txtNextBtn = Utils.castView(view, R.id.txt_next_btn, "field 'txtNextBtn'", TextView.class);
    nextBtnView = view;
    // The debouncing listener ignores repeat taps until it re-enables itself, which keeps a double
    // tap from calling submitData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitData();
      }
    });

    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    // Unlike UserUpdateNewActivity's binding, which uses c_grey, the title colour here is
    // toolbar_title_color.
    target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationBankActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails here instead
    // of reaching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field is nulled so the activity keeps no references into the old view tree;
    // bgColor and topColor keep their values.
    target.topView = null;
    target.textViewContent11 = null;
    target.textViewContent22 = null;
    target.llLayoutContent1 = null;
    target.editView1 = null;
    target.llLayoutContent2 = null;
    target.editView2 = null;
    target.llLayoutContent3 = null;
    target.editView3 = null;
    target.llLayoutContent4 = null;
    target.editView4 = null;
    target.llLayoutContent5 = null;
    target.editView5 = null;
    target.llLayout11 = null;
    target.checkBox11 = null;
    target.txtNextBtn = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
