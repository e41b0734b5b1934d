/*
 * Binds the views of the activity's layout onto the activity's fields, wires three clickable text
 * views to its methods, and reads two colors, then undoes all of this in unbind. Build it once the
 * activity's content view is set. Every lookup goes through Utils.findRequiredView or
 * findRequiredViewAsType, so an id missing from the layout or a view of the wrong class throws
 * during construction rather than failing later. unbind clears the target's fields first, then
 * detaches the listeners, and may run only once.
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
import com.sydetor.jubaochi.ui.widget.scrollablelayout.ScrollableLayout;
import com.sydetor.jubaochi.ui.widget.viewPage.NestingScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InsureBuyNpGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private InsureBuyNpGroupDetailActivity target;

  /**
   * The three clickable views are also kept here, apart from the target's fields, because unbind
   * nulls those fields before it removes the listeners and still needs a reference to each view.
   */
  private View txtDownloadView;

  private View txtReplaceDeclareView;

  private View txtCopyMeView;

  @UiThread
  public InsureBuyNpGroupDetailActivity_ViewBinding(InsureBuyNpGroupDetailActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // resolve; called before setContentView, the required lookups would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsureBuyNpGroupDetailActivity_ViewBinding(final InsureBuyNpGroupDetailActivity target,
      View source) {
    this.target = target;

    // One local reused for the three clickable views: each is found, cast into its field,
    // remembered for unbind, and then given a listener.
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
    // The description names both the field and the method, so a missing id produces an error
    // message that points at both bindings.
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'download'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    txtDownloadView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread runs its next posted task, so a fast double tap calls download once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    // The view with id txt_copy_me invokes replaceList, not a copy method; the binding follows the
    // ids as written.
    view = Utils.findRequiredView(source, R.id.txt_copy_me, "field 'txtCopyMe' and method 'replaceList'");
    target.txtCopyMe = Utils.castView(view, R.id.txt_copy_me, "field 'txtCopyMe'", TextView.class);
    txtCopyMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replaceList();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_replace_declare, "field 'txtReplaceDeclare' and method 'replaceOrDeclare'");
    target.txtReplaceDeclare = Utils.castView(view, R.id.txt_replace_declare, "field 'txtReplaceDeclare'", TextView.class);
    txtReplaceDeclareView = view;
    // Clicking txtReplaceDeclare calls replaceOrDeclare on the activity. Any choice between
    // replacing and declaring is left to that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replaceOrDeclare();
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llayoutTitle = Utils.findRequiredViewAsType(source, R.id.llayout_title, "field 'llayoutTitle'", LinearLayout.class);
    target.lLayoutReplaceDownload = Utils.findRequiredViewAsType(source, R.id.lLayout_replace_download, "field 'lLayoutReplaceDownload'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NestingScrollViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.llayoutByPolicyHolder = Utils.findRequiredViewAsType(source, R.id.llayout_byPolicyHolder, "field 'llayoutByPolicyHolder'", LinearLayout.class);
    target.tvByPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvByPolicyHolder, "field 'tvByPolicyHolder'", TextView.class);
    target.llayoutSurplusAmount = Utils.findRequiredViewAsType(source, R.id.llayout_surplus_amount, "field 'llayoutSurplusAmount'", LinearLayout.class);
    target.txtSurplusAmount = Utils.findRequiredViewAsType(source, R.id.txt_surplus_amount, "field 'txtSurplusAmount'", TextView.class);
    target.txtPolicyDetailStarttime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_starttime, "field 'txtPolicyDetailStarttime'", TextView.class);
    target.txtPolicyDetailEndtime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_endtime, "field 'txtPolicyDetailEndtime'", TextView.class);
    target.peopleReplaceRemind = Utils.findRequiredViewAsType(source, R.id.people_replace_remind, "field 'peopleReplaceRemind'", TextView.class);

    // Colors are resolved through the root view's context so that themed or overlaid resources
    // apply. ContextCompat.getColor also covers API levels older than the Context.getColor
    // overload.
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureBuyNpGroupDetailActivity target = this.target;
    // Guard against a second unbind call: by then target is null, so the call throws instead of
    // failing later with a NullPointerException on the field writes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a partial failure below leaves the binding marked as
    // released.
    this.target = null;

    // Nulling each field stops the activity from holding views after unbinding; code in the
    // activity that reads these fields afterwards gets null.
    target.topView = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.textViewContent1 = null;
    target.textViewContent11 = null;
    target.tvPolicyHolder = null;
    target.tvPolicyHolderType = null;
    target.tvPolicyAmount = null;
    target.txtPeopleTitle = null;
    target.txtDownload = null;
    target.txtCopyMe = null;
    target.txtReplaceDeclare = null;
    target.viewLine = null;
    target.llayoutTitle = null;
    target.lLayoutReplaceDownload = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.tabLayout = null;
    target.llayoutByPolicyHolder = null;
    target.tvByPolicyHolder = null;
    target.llayoutSurplusAmount = null;
    target.txtSurplusAmount = null;
    target.txtPolicyDetailStarttime = null;
    target.txtPolicyDetailEndtime = null;
    target.peopleReplaceRemind = null;

    // Removing the listeners breaks the link from each view back to the anonymous listener, which
    // captures target. Without this the views would keep the activity reachable.
    txtDownloadView.setOnClickListener(null);
    txtDownloadView = null;
    txtCopyMeView.setOnClickListener(null);
    txtCopyMeView = null;
    txtReplaceDeclareView.setOnClickListener(null);
    txtReplaceDeclareView = null;
  }
}
