/*
 * Connects MainMyFragment to its inflated layout through the ButterKnife library. The constructor
 * finds each required view in source and casts it into the matching field on the fragment. For
 * clickable rows it also installs a DebouncingOnClickListener that calls the fragment's handler,
 * and it keeps each such view in a field of its own. unbind undoes all of this: it nulls the
 * fragment's fields, detaches every listener and drops the stored views, and it may be called only
 * once.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.widget.view.CommItemView;

public class MainMyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private MainMyFragment target;

  /**
   * Each View field here keeps a clickable view only so that unbind can remove its listener.
   * llLlglView and llTbglView have no matching field on the fragment.
   */
  private View llMyCenterView;

  private View llPolicyView;

  private View llMyInvoiceView;

  private View llMyMessageView;

  private View aboutBtnView;

  private View llPhoneView;

  private View llMyBillView;

  private View logoutBtnView;

  private View llSetIpView;

  private View feedbackView;

  private View llAccomodationView;

  private View llClearView;

  private View llLlglView;

  private View llTbglView;

  /**
   * Must run on the UI thread. The findRequired lookups throw if an id is absent from source, and
   * the description string names the field or method in the error. A layout missing any of these
   * ids therefore fails here instead of later with a null field.
   */
  @UiThread
  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    View view;
    target.defaultPic = Utils.findRequiredViewAsType(source, R.id.default_pic, "field 'defaultPic'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    // For a row that has both a field and a handler, the view is fetched once, cast for the field,
    // stored for unbind and given a listener. Every clickable row below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.llMyCenter, "field 'llMyCenter' and method 'getMyCenter'");
    target.llMyCenter = Utils.castView(view, R.id.llMyCenter, "field 'llMyCenter'", LinearLayout.class);
    llMyCenterView = view;
    // The debouncing listener ignores clicks that follow one it has just handled until its posted
    // re-enable runs. It then forwards to doClick, which calls the fragment's @OnClick method with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMyCenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llpolicy, "field 'llPolicy' and method 'getSinglePolicyList'");
    target.llPolicy = Utils.castView(view, R.id.llpolicy, "field 'llPolicy'", LinearLayout.class);
    llPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSinglePolicyList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_invoice, "field 'llMyInvoice' and method 'getMyInvoice'");
    target.llMyInvoice = Utils.castView(view, R.id.ll_my_invoice, "field 'llMyInvoice'", LinearLayout.class);
    llMyInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMyInvoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_message, "field 'llMyMessage' and method 'getMyMessage'");
    target.llMyMessage = Utils.castView(view, R.id.ll_my_message, "field 'llMyMessage'", LinearLayout.class);
    llMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMyMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_btn, "field 'aboutBtn' and method 'aboutUs'");
    target.aboutBtn = Utils.castView(view, R.id.about_btn, "field 'aboutBtn'", LinearLayout.class);
    aboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Phone, "field 'llPhone' and method 'callPhone'");
    target.llPhone = Utils.castView(view, R.id.ll_Phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyBill, "field 'llMyBill' and method 'myBill'");
    target.llMyBill = Utils.castView(view, R.id.llMyBill, "field 'llMyBill'", LinearLayout.class);
    llMyBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myBill(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'logOut'");
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", LinearLayout.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut(p0);
      }
    });
    // Bound and given a listener like the other rows, even though the fragment hides this row in
    // initViews.
    view = Utils.findRequiredView(source, R.id.ll_set_ip, "field 'llSetIp' and method 'closeLayout'");
    target.llSetIp = Utils.castView(view, R.id.ll_set_ip, "field 'llSetIp'", LinearLayout.class);
    llSetIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'feedback'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accomodation, "field 'llAccomodation' and method 'accomodation'");
    target.llAccomodation = Utils.castView(view, R.id.ll_accomodation, "field 'llAccomodation'", LinearLayout.class);
    llAccomodationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accomodation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'clear'");
    target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(p0);
      }
    });
    // Display-only views get a typed lookup with no listener, so no reference is kept in this
    // object.
    target.commItemViewAbout = Utils.findRequiredViewAsType(source, R.id.commItemView_about, "field 'commItemViewAbout'", CommItemView.class);
    target.txtPhoneNum = Utils.findRequiredViewAsType(source, R.id.txt_phone_num, "field 'txtPhoneNum'", TextView.class);
    // These two rows have a handler but no field, so the description names only the method and
    // only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.llLlgl, "method 'openLlgl'");
    llLlglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLlgl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTbgl, "method 'openTbgl'");
    llTbglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTbgl(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMyFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first so that it holds no views of a destroyed layout.
    target.defaultPic = null;
    target.nickName = null;
    target.llMyCenter = null;
    target.llPolicy = null;
    target.llMyInvoice = null;
    target.llMyMessage = null;
    target.aboutBtn = null;
    target.llPhone = null;
    target.llMyBill = null;
    target.logoutBtn = null;
    target.llSetIp = null;
    target.feedback = null;
    target.llAccomodation = null;
    target.llClear = null;
    target.commItemViewAbout = null;
    target.txtPhoneNum = null;

    // Removing each listener before dropping the reference stops a view that outlives the binding
    // from calling back into the fragment.
    llMyCenterView.setOnClickListener(null);
    llMyCenterView = null;
    llPolicyView.setOnClickListener(null);
    llPolicyView = null;
    llMyInvoiceView.setOnClickListener(null);
    llMyInvoiceView = null;
    llMyMessageView.setOnClickListener(null);
    llMyMessageView = null;
    aboutBtnView.setOnClickListener(null);
    aboutBtnView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llMyBillView.setOnClickListener(null);
    llMyBillView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    llSetIpView.setOnClickListener(null);
    llSetIpView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    llAccomodationView.setOnClickListener(null);
    llAccomodationView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    llLlglView.setOnClickListener(null);
    llLlglView = null;
    llTbglView.setOnClickListener(null);
    llTbglView = null;
  }
}
