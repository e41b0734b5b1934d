/*
 * Assigns PayPasswordSetActivity's bound fields from views found by id under a root view. It
 * resolves the two colour fields from resources and routes clicks on the next button to
 * ModifyPwdCode. unbind clears the view fields and the click listener, and it may run only once.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class PayPasswordSetActivity_ViewBinding implements Unbinder {
  private PayPasswordSetActivity target;

  /**
   * Kept separately because unbind nulls target first and still needs the button to remove its
   * listener.
   */
  private View nextButtonView;

  @UiThread
  public PayPasswordSetActivity_ViewBinding(PayPasswordSetActivity target) {
    // The one-argument form searches the window's decor view, which is the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordSetActivity_ViewBinding(final PayPasswordSetActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.edtPayPwd = Utils.findRequiredViewAsType(source, R.id.edt_Pay_pwd, "field 'edtPayPwd'", EditText.class);
    target.edtPayPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edt_Pay_pwd_confirm, "field 'edtPayPwdConfirm'", EditText.class);
    // A missing required view throws, and the description string names both the field and the
    // click method for that error.
    view = Utils.findRequiredView(source, R.id.txt_naxt_btn, "field 'txt_naxt_btn' and method 'ModifyPwdCode'");
    target.txt_naxt_btn = Utils.castView(view, R.id.txt_naxt_btn, "field 'txt_naxt_btn'", TextView.class);
    nextButtonView = view;
    // The debouncing listener ignores a second click arriving before the first is dispatched, so a
    // double tap does not submit the password twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ModifyPwdCode();
      }
    });
    Context context = source.getContext();
    // Colours are resolved against the source view's context and stored as plain ints. unbind
    // leaves them untouched.
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordSetActivity target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.edtPayPwd = null;
    target.edtPayPwdConfirm = null;
    target.txt_naxt_btn = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
