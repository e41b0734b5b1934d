/*
 * Connects the views of an InsureBuyNpDeclareDetailActivity layout to that activity's fields,
 * hooks three clickable TextViews to its download, declareList and replaceOrDeclare methods, and
 * resolves two toolbar colours. The constructor looks up each id under a root view and fails with
 * an IllegalStateException naming the field when a required id is missing or has the wrong type.
 * unbind reverses this: it nulls every field it set, detaches the three click listeners and drops
 * its own target, so it can succeed only once per binding.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class InsureBuyNpDeclareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it is set in the constructor and nulled by unbind, which
   * treats that null as the sign that the bindings were already cleared.
   */
  private InsureBuyNpDeclareDetailActivity target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can still remove
   * their listeners after those fields have been nulled.
   */
  private View downloadView;

  private View replaceDeclareView;

  private View copyMeView;

  @UiThread
  public InsureBuyNpDeclareDetailActivity_ViewBinding(
      InsureBuyNpDeclareDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsureBuyNpDeclareDetailActivity_ViewBinding(
      final InsureBuyNpDeclareDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'imageView1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
    target.textViewContent1 = Utils.findRequiredViewAsType(source, R.id.text_view_content1, "field 'textViewContent1'", TextView.class);
    target.textViewContent11 = Utils.findRequiredViewAsType(source, R.id.text_view_content11, "field 'textViewContent11'", TextView.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolder, "field 'tvPolicyHolder'", TextView.class);
    target.tvPolicyHolderType = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolderType, "field 'tvPolicyHolderType'", TextView.class);
    target.tvPolicyAmount = Utils.findRequiredViewAsType(source, R.id.tvPolicyAmount, "field 'tvPolicyAmount'", TextView.class);
    target.txtPeopleTitle = Utils.findRequiredViewAsType(source, R.id.txt_people_title, "field 'txtPeopleTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView, and the field name goes into any failure message.
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'download'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    downloadView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is released; the anonymous class captures the final target, which is why unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    // In this binding the copy-me button is wired to declareList.
    view = Utils.findRequiredView(source, R.id.txt_copy_me, "field 'txtCopyMe' and method 'declareList'");
    target.txtCopyMe = Utils.castView(view, R.id.txt_copy_me, "field 'txtCopyMe'", TextView.class);
    copyMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.declareList();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_replace_declare, "field 'txtReplaceDeclare' and method 'replaceOrDeclare'");
    target.txtReplaceDeclare = Utils.castView(view, R.id.txt_replace_declare, "field 'txtReplaceDeclare'", TextView.class);
    replaceDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replaceOrDeclare();
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llayoutTitle = Utils.findRequiredViewAsType(source, R.id.llayout_title, "field 'llayoutTitle'", LinearLayout.class);
    target.lLayoutReplaceDownload = Utils.findRequiredViewAsType(source, R.id.lLayout_replace_download, "field 'lLayoutReplaceDownload'", LinearLayout.class);
    target.llayoutByPolicyHolder = Utils.findRequiredViewAsType(source, R.id.llayout_byPolicyHolder, "field 'llayoutByPolicyHolder'", LinearLayout.class);
    target.tvByPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvByPolicyHolder, "field 'tvByPolicyHolder'", TextView.class);
    target.llayoutSurplusAmount = Utils.findRequiredViewAsType(source, R.id.llayout_surplus_amount, "field 'llayoutSurplusAmount'", LinearLayout.class);
    target.txtSurplusAmount = Utils.findRequiredViewAsType(source, R.id.txt_surplus_amount, "field 'txtSurplusAmount'", TextView.class);
    target.txtPolicyDetailStarttime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_starttime, "field 'txtPolicyDetailStarttime'", TextView.class);
    target.txtPolicyDetailEndtime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_endtime, "field 'txtPolicyDetailEndtime'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);

    // The colours are resolved from the source view's context, which is the activity's window
    // context when the one-argument constructor is used.
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureBuyNpDeclareDetailActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.textViewContent1 = null;
    target.textViewContent11 = null;
    target.tvPolicyHolder = null;
    target.tvPolicyHolderType = null;
    target.tvPolicyAmount = null;
    target.txtPeopleTitle = null;
    target.recyclerView = null;
    target.txtDownload = null;
    target.txtCopyMe = null;
    target.txtReplaceDeclare = null;
    target.viewLine = null;
    target.llayoutTitle = null;
    target.lLayoutReplaceDownload = null;
    target.llayoutByPolicyHolder = null;
    target.tvByPolicyHolder = null;
    target.llayoutSurplusAmount = null;
    target.txtSurplusAmount = null;
    target.txtPolicyDetailStarttime = null;
    target.txtPolicyDetailEndtime = null;
    target.nestedScrollView = null;

    // Clearing each listener releases the reference that its anonymous listener holds to the
    // activity.
    downloadView.setOnClickListener(null);
    downloadView = null;
    copyMeView.setOnClickListener(null);
    copyMeView = null;
    replaceDeclareView.setOnClickListener(null);
    replaceDeclareView = null;
  }
}
