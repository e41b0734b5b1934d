/*
 * Binds DeclareOpActivity's view fields to the views in its layout, looking each up by id under a
 * source view, and resolves two toolbar colors into int fields. Four views also get click
 * listeners that forward to editTransportType, editLoadingType, editInsureTime and btnSubmit on
 * the activity. The constructor fills every field, and unbind later nulls them and detaches those
 * four listeners. The four clicked views are kept in this object's own fields so that unbind can
 * still reach them after the activity's fields are cleared. Calling unbind a second time throws,
 * because the target reference it depends on is already gone.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

/**
 * Holds the activity plus each view that received a listener; after unbind every one of these
 * references is null.
 */
public class DeclareOpActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and checked there first, so it marks whether the bindings have already been
   * cleared.
   */
  private DeclareOpActivity target;

  /**
   * Kept only so unbind can remove this view's click listener without going through the activity's
   * field.
   */
  private View viewEditView3;

  private View viewEditView4;

  private View viewEditView8;

  private View viewButtonBtn11;

  @UiThread
  public DeclareOpActivity_ViewBinding(DeclareOpActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclareOpActivity_ViewBinding(final DeclareOpActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception when the id is absent, and the quoted text
    // names the field so the error points at it. topView is stored as a plain View with no cast.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
    target.editView1 = Utils.findRequiredViewAsType(source, R.id.edit_view1, "field 'editView1'", EditText.class);
    target.llLayoutContent1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content1, "field 'llLayoutContent1'", LinearLayout.class);
    target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'textView2'", TextView.class);
    target.editView2 = Utils.findRequiredViewAsType(source, R.id.edit_view2, "field 'editView2'", EditText.class);
    target.llLayoutContent2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content2, "field 'llLayoutContent2'", LinearLayout.class);
    target.llLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'llLayout2'", LinearLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'textView3'", TextView.class);
    // The view is looked up once and then cast, so the same object becomes both the field and the
    // listener's owner. Its description names the click method too, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.edit_view3, "field 'editView3' and method 'editTransportType'");
    // Bound as TextView, not EditText like editView1, 2, 5, 6, 7, 9, 10 and 11; its content is
    // reached through the click handler rather than by typing.
    target.editView3 = Utils.castView(view, R.id.edit_view3, "field 'editView3'", TextView.class);
    viewEditView3 = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on a posted runnable. A second tap on any of these four views before that
    // runnable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not this.target, so the call does not
        // depend on that field; unbind removes the listener so this cannot run afterwards.
        target.editTransportType();
      }
    });
    target.llLayoutContent3 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content3, "field 'llLayoutContent3'", LinearLayout.class);
    target.llLayout3 = Utils.findRequiredViewAsType(source, R.id.ll_layout3, "field 'llLayout3'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'textView4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_view4, "field 'editView4' and method 'editLoadingType'");
    target.editView4 = Utils.castView(view, R.id.edit_view4, "field 'editView4'", TextView.class);
    viewEditView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editLoadingType();
      }
    });
    target.llLayoutContent4 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content4, "field 'llLayoutContent4'", LinearLayout.class);
    target.llLayout4 = Utils.findRequiredViewAsType(source, R.id.ll_layout4, "field 'llLayout4'", LinearLayout.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'textView5'", TextView.class);
    target.editView5 = Utils.findRequiredViewAsType(source, R.id.edit_view5, "field 'editView5'", EditText.class);
    target.llLayoutContent5 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content5, "field 'llLayoutContent5'", LinearLayout.class);
    target.llLayout5 = Utils.findRequiredViewAsType(source, R.id.ll_layout5, "field 'llLayout5'", LinearLayout.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.text_view6, "field 'textView6'", TextView.class);
    target.editView6 = Utils.findRequiredViewAsType(source, R.id.edit_view6, "field 'editView6'", EditText.class);
    target.llLayoutContent6 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content6, "field 'llLayoutContent6'", LinearLayout.class);
    target.llLayout6 = Utils.findRequiredViewAsType(source, R.id.ll_layout6, "field 'llLayout6'", LinearLayout.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.text_view7, "field 'textView7'", TextView.class);
    target.editView7 = Utils.findRequiredViewAsType(source, R.id.edit_view7, "field 'editView7'", EditText.class);
    target.llLayoutContent7 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content7, "field 'llLayoutContent7'", LinearLayout.class);
    target.llLayout7 = Utils.findRequiredViewAsType(source, R.id.ll_layout7, "field 'llLayout7'", LinearLayout.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.text_view8, "field 'textView8'", TextView.class);
    // Third click-bound view, same find, cast, store and listen sequence as editView3 and
    // editView4.
    view = Utils.findRequiredView(source, R.id.edit_view8, "field 'editView8' and method 'editInsureTime'");
    target.editView8 = Utils.castView(view, R.id.edit_view8, "field 'editView8'", TextView.class);
    viewEditView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editInsureTime();
      }
    });
    target.llLayoutContent8 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content8, "field 'llLayoutContent8'", LinearLayout.class);
    target.llLayout8 = Utils.findRequiredViewAsType(source, R.id.ll_layout8, "field 'llLayout8'", LinearLayout.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.text_view9, "field 'textView9'", TextView.class);
    target.editView9 = Utils.findRequiredViewAsType(source, R.id.edit_view9, "field 'editView9'", EditText.class);
    target.llLayoutContent9 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content9, "field 'llLayoutContent9'", LinearLayout.class);
    target.llLayout9 = Utils.findRequiredViewAsType(source, R.id.ll_layout9, "field 'llLayout9'", LinearLayout.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.text_view10, "field 'textView10'", TextView.class);
    target.editView10 = Utils.findRequiredViewAsType(source, R.id.edit_view10, "field 'editView10'", EditText.class);
    target.llLayoutContent10 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content10, "field 'llLayoutContent10'", LinearLayout.class);
    target.llLayout10 = Utils.findRequiredViewAsType(source, R.id.ll_layout10, "field 'llLayout10'", LinearLayout.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.text_view11, "field 'textView11'", TextView.class);
    target.editView11 = Utils.findRequiredViewAsType(source, R.id.edit_view11, "field 'editView11'", EditText.class);
    target.llLayoutContent11 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content11, "field 'llLayoutContent11'", LinearLayout.class);
    target.llLayout11 = Utils.findRequiredViewAsType(source, R.id.ll_layout11, "field 'llLayout11'", LinearLayout.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.text_view12, "field 'textView12'", TextView.class);
    // Bound as a TextView with no listener, so nothing in this binding reacts to taps on it.
    target.editView12 = Utils.findRequiredViewAsType(source, R.id.edit_view12, "field 'editView12'", TextView.class);
    target.llLayoutContent12 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content12, "field 'llLayoutContent12'", LinearLayout.class);
    target.llLayout12 = Utils.findRequiredViewAsType(source, R.id.ll_layout12, "field 'llLayout12'", LinearLayout.class);
    // The submit button is the only Button bound here; its tap goes to btnSubmit through the same
    // debounced path.
    view = Utils.findRequiredView(source, R.id.button_btn11, "field 'buttonBtn11' and method 'btnSubmit'");
    target.buttonBtn11 = Utils.castView(view, R.id.button_btn11, "field 'buttonBtn11'", Button.class);
    viewButtonBtn11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSubmit();
      }
    });
    // Colors are read from the source view's context once, at bind time, and stored as plain ints;
    // later resource changes do not update them.
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the clearing below still has the activity
    // while a concurrent second unbind already sees null.
    DeclareOpActivity target = this.target;
    // Guards double unbind: the first call nulls this.target, so a repeat call fails here instead
    // of writing to fields of a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each bound field stops the activity from keeping references to the views once the
    // bindings are released.
    target.topView = null;
    target.textView1 = null;
    target.editView1 = null;
    target.llLayoutContent1 = null;
    target.llLayout1 = null;
    target.textView2 = null;
    target.editView2 = null;
    target.llLayoutContent2 = null;
    target.llLayout2 = null;
    target.textView3 = null;
    target.editView3 = null;
    target.llLayoutContent3 = null;
    target.llLayout3 = null;
    target.textView4 = null;
    target.editView4 = null;
    target.llLayoutContent4 = null;
    target.llLayout4 = null;
    target.textView5 = null;
    target.editView5 = null;
    target.llLayoutContent5 = null;
    target.llLayout5 = null;
    target.textView6 = null;
    target.editView6 = null;
    target.llLayoutContent6 = null;
    target.llLayout6 = null;
    target.textView7 = null;
    target.editView7 = null;
    target.llLayoutContent7 = null;
    target.llLayout7 = null;
    target.textView8 = null;
    target.editView8 = null;
    target.llLayoutContent8 = null;
    target.llLayout8 = null;
    target.textView9 = null;
    target.editView9 = null;
    target.llLayoutContent9 = null;
    target.llLayout9 = null;
    target.textView10 = null;
    target.editView10 = null;
    target.llLayoutContent10 = null;
    target.llLayout10 = null;
    target.textView11 = null;
    target.editView11 = null;
    target.llLayoutContent11 = null;
    target.llLayout11 = null;
    target.textView12 = null;
    target.editView12 = null;
    target.llLayoutContent12 = null;
    target.llLayout12 = null;
    target.buttonBtn11 = null;

    // Removing the listeners drops the anonymous callbacks, which hold the activity, from the
    // views. Each field is then nulled so this binding object keeps no view either.
    viewEditView3.setOnClickListener(null);
    viewEditView3 = null;
    viewEditView4.setOnClickListener(null);
    viewEditView4 = null;
    viewEditView8.setOnClickListener(null);
    viewEditView8 = null;
    viewButtonBtn11.setOnClickListener(null);
    viewButtonBtn11 = null;
  }
}
