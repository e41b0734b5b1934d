/*
 * Binds AddBindBankActivity's annotated fields with Butter Knife. The constructor looks up the
 * three views by id under a source view and resolves the two colours from that view's context;
 * unbind later clears the view references.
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
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class AddBindBankActivity_ViewBinding implements Unbinder {
  private AddBindBankActivity target;

  @UiThread
  public AddBindBankActivity_ViewBinding(AddBindBankActivity target) {
    // When no source is given, the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBindBankActivity_ViewBinding(AddBindBankActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is missing from the layout, and the message names
    // the field.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.textViewContent = Utils.findRequiredViewAsType(source, R.id.text_view_content, "field 'textViewContent'", EditText.class);
    target.txtNaxtBtn = Utils.findRequiredViewAsType(source, R.id.txt_naxt_btn, "field 'txtNaxtBtn'", TextView.class);
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBindBankActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the colour ints keep the values they were given.
    target.topView = null;
    target.textViewContent = null;
    target.txtNaxtBtn = null;
  }
}
