/*
 * Connects the InsureBuyNpDetailActivity layout's views to the activity's @BindView fields, wires
 * the download, copy-me and replace/declare TextViews to download, cancle and replaceOrDeclare,
 * and fills the two @BindColor toolbar colours. Lookups fail with an IllegalStateException naming
 * the field when an id is missing or has the wrong type, so the layout must contain every id
 * listed. unbind nulls the same fields, detaches the three listeners and clears target, after
 * which a second call throws.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class InsureBuyNpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks for that null to refuse clearing twice.
   */
  private InsureBuyNpDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach the listeners attached here.
   */
  private View downloadView;

  private View copyMeView;

  private View replaceDeclareView;

  @UiThread
  public InsureBuyNpDetailActivity_ViewBinding(InsureBuyNpDetailActivity target) {
    // The one-argument form binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsureBuyNpDetailActivity_ViewBinding(final InsureBuyNpDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'imageView1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
    target.textViewContent1 = Utils.findRequiredViewAsType(source, R.id.text_view_content1, "field 'textViewContent1'", TextView.class);
    target.textViewContent11 = Utils.findRequiredViewAsType(source, R.id.text_view_content11, "field 'textViewContent11'", TextView.class);
    target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'", LinearLayout.class);
    target.llRoot1 = Utils.findRequiredViewAsType(source, R.id.ll_root1, "field 'llRoot1'", LinearLayout.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolder, "field 'tvPolicyHolder'", TextView.class);
    target.PolicyHolderType = Utils.findRequiredViewAsType(source, R.id.PolicyHolderType, "field 'PolicyHolderType'", TextView.class);
    target.tvPolicyHolderType = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolderType, "field 'tvPolicyHolderType'", TextView.class);
    target.tvPolicyAmount = Utils.findRequiredViewAsType(source, R.id.tvPolicyAmount, "field 'tvPolicyAmount'", TextView.class);
    // A single lookup feeds both the field and the click wiring; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'download'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    downloadView = view;
    // The listener captures the final target and so keeps the activity reachable until unbind
    // clears it; the debouncing drops a repeat click that arrives before the previous one is
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    // In this binding the copy-me button calls cancle, which runs onCancleCallBack only when the
    // fast-double-click guard allows it.
    view = Utils.findRequiredView(source, R.id.txt_copy_me, "field 'txtCopyMe' and method 'cancle'");
    target.txtCopyMe = Utils.castView(view, R.id.txt_copy_me, "field 'txtCopyMe'", TextView.class);
    copyMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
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
    target.tvByPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvByPolicyHolder, "field 'tvByPolicyHolder'", TextView.class);
    target.txtPolicyDetailStarttime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_starttime, "field 'txtPolicyDetailStarttime'", TextView.class);
    target.txtPolicyDetailEndtime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_endtime, "field 'txtPolicyDetailEndtime'", TextView.class);
    target.lLayoutReplaceDownload = Utils.findRequiredViewAsType(source, R.id.lLayout_replace_download, "field 'lLayoutReplaceDownload'", LinearLayout.class);

    // The colours are resolved from the source view's context.
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureBuyNpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.textViewContent1 = null;
    target.textViewContent11 = null;
    target.llLayout1 = null;
    target.llRoot1 = null;
    target.tvPolicyHolder = null;
    target.PolicyHolderType = null;
    target.tvPolicyHolderType = null;
    target.tvPolicyAmount = null;
    target.txtDownload = null;
    target.txtCopyMe = null;
    target.txtReplaceDeclare = null;
    target.tvByPolicyHolder = null;
    target.txtPolicyDetailStarttime = null;
    target.txtPolicyDetailEndtime = null;
    target.lLayoutReplaceDownload = null;

    // Clearing each listener releases its anonymous listener's reference to the activity.
    downloadView.setOnClickListener(null);
    downloadView = null;
    copyMeView.setOnClickListener(null);
    copyMeView = null;
    replaceDeclareView.setOnClickListener(null);
    replaceDeclareView = null;
  }
}
