/*
 * Binds an InsuranceConfirmNewActivity to its views, two click handlers and two colors, and
 * releases them again in unbind. The constructor finds each view by resource ID and stores it in
 * the target's fields. It attaches debouncing listeners to the back and confirm views, which call
 * btnBack and submitBtnData on the target. It then resolves two colors into int fields. Each
 * lookup is a required one, so a layout that lacks any of these IDs fails at bind time rather than
 * leaving a null field. unbind nulls every field and detaches both listeners, and it may run only
 * once per binding.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class InsuranceConfirmNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind uses null here to detect that the bindings were
   * already cleared.
   */
  private InsuranceConfirmNewActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view; the confirm view below is
   * kept for the same reason.
   */
  private View txtBackView;

  private View txtConfirmView;

  @UiThread
  public InsuranceConfirmNewActivity_ViewBinding(InsuranceConfirmNewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceConfirmNewActivity_ViewBinding(final InsuranceConfirmNewActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the error that a failed lookup raises.
    target.view = Utils.findRequiredView(source, R.id.layout_title, "field 'view'");
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolder, "field 'tvPolicyHolder'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvPaperNo = Utils.findRequiredViewAsType(source, R.id.tvpaperno, "field 'tvPaperNo'", TextView.class);
    target.llPolicyHolderNo = Utils.findRequiredViewAsType(source, R.id.ll_policyHolderNo, "field 'llPolicyHolderNo'", LinearLayout.class);
    target.tvInsured = Utils.findRequiredViewAsType(source, R.id.tvInsured, "field 'tvInsured'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvInsurePaper = Utils.findRequiredViewAsType(source, R.id.tvinsure_paper, "field 'tvInsurePaper'", TextView.class);
    target.llInsureNo = Utils.findRequiredViewAsType(source, R.id.ll_insureNo, "field 'llInsureNo'", LinearLayout.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.llGoodName = Utils.findRequiredViewAsType(source, R.id.ll_GoodName, "field 'llGoodName'", LinearLayout.class);
    target.tvPackNum = Utils.findRequiredViewAsType(source, R.id.tvPackNum, "field 'tvPackNum'", TextView.class);
    target.llPackNum = Utils.findRequiredViewAsType(source, R.id.ll_packNum, "field 'llPackNum'", LinearLayout.class);
    target.tvbeginAddr = Utils.findRequiredViewAsType(source, R.id.tvbeginAddr, "field 'tvbeginAddr'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvPolicyProc = Utils.findRequiredViewAsType(source, R.id.tv_policyProc, "field 'tvPolicyProc'", TextView.class);
    target.tvInsureMoney = Utils.findRequiredViewAsType(source, R.id.tvInsureMoney, "field 'tvInsureMoney'", TextView.class);
    target.tvInsureCosts = Utils.findRequiredViewAsType(source, R.id.tvInsureCosts, "field 'tvInsureCosts'", TextView.class);
    target.txtPolicyCost = Utils.findRequiredViewAsType(source, R.id.txt_policy_cost, "field 'txtPolicyCost'", TextView.class);
    // The back view is looked up once as a plain View, and the same reference is cast into the
    // field, given the listener and saved for unbind.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'btnBack'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    // A DebouncingOnClickListener drops a click that closely follows an earlier one, so a quick
    // double tap triggers btnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    // Same pattern as the back view: one lookup feeds the field, the listener and the saved
    // reference, and a tap runs submitBtnData.
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'txtConfirm' and method 'submitBtnData'");
    target.txtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBtnData();
      }
    });
    // Both colors are resolved once, at bind time, from the source view's context and stored as
    // plain ints.
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceConfirmNewActivity target = this.target;
    // A second unbind call throws here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.view = null;
    target.textView2 = null;
    target.tvPolicyHolder = null;
    target.textView3 = null;
    target.tvPaperNo = null;
    target.llPolicyHolderNo = null;
    target.tvInsured = null;
    target.textView4 = null;
    target.tvInsurePaper = null;
    target.llInsureNo = null;
    target.tvGoods = null;
    target.llGoodName = null;
    target.tvPackNum = null;
    target.llPackNum = null;
    target.tvbeginAddr = null;
    target.tvCarNo = null;
    target.tvDate = null;
    target.tvPolicyProc = null;
    target.tvInsureMoney = null;
    target.tvInsureCosts = null;
    target.txtPolicyCost = null;
    target.txtBack = null;
    target.txtConfirm = null;

    // Detaching the listeners drops the anonymous listeners' hold on the target activity.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
  }
}
