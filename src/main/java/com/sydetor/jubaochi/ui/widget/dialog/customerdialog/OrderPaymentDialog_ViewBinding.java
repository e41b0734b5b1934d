/*
 * Connects the payment dialog's fields to views in its inflated layout, and routes each view click
 * to the matching dialog handler. The constructor looks up every id in source. Views that are also
 * click targets are kept in private fields so unbind can detach their listeners later. unbind
 * clears the dialog's fields and those listeners, and can run only once per binding.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

/**
 * Holds the dialog plus the eleven views whose click listeners it installed.
 */
public class OrderPaymentDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private OrderPaymentDialog target;

  /**
   * Each view field is kept only so unbind can remove its click listener.
   */
  private View viewCboxPayment;

  private View viewCboxWeixin;

  private View viewCboxZhifubao;

  private View viewCboxQuickzhifu;

  private View viewConfirmPay;

  private View viewPayment;

  private View viewWeixin;

  private View viewZhifubao;

  private View viewQuickzhifu;

  private View viewSelectedBank;

  private View viewClose;

  /**
   * Must run on the UI thread. Each findRequired call fails with an IllegalStateException when the
   * id is missing from source, and its quoted text names the field or method in the message.
   */
  @UiThread
  public OrderPaymentDialog_ViewBinding(final OrderPaymentDialog target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first stored in its own field and then given a
    // listener.
    View view;
    // Views with no click handler are looked up and cast in one call.
    target.llDialogOrderPayment = Utils.findRequiredViewAsType(source, R.id.ll_dialog_order_payment, "field 'llDialogOrderPayment'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // Clickable views are found first and then cast, so the same View object serves as both the
    // dialog field and the listener host.
    view = Utils.findRequiredView(source, R.id.ll_selected_bank, "field 'llSelectedBank' and method 'selectBank'");
    target.llSelectedBank = Utils.castView(view, R.id.ll_selected_bank, "field 'llSelectedBank'", LinearLayout.class);
    viewSelectedBank = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, then calls the dialog handler
    // on target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBank();
      }
    });
    // Routes row clicks to payment; these stop once initBalanceInfo disables the row.
    view = Utils.findRequiredView(source, R.id.ll_payment, "field 'llPayment' and method 'payment'");
    target.llPayment = Utils.castView(view, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    viewPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payment();
      }
    });
    target.ivDialogWallet = Utils.findRequiredViewAsType(source, R.id.iv_dialog_wallet, "field 'ivDialogWallet'", ImageView.class);
    target.txtBalancePayment = Utils.findRequiredViewAsType(source, R.id.txt_balance_payment, "field 'txtBalancePayment'", TextView.class);
    target.txtBalance01 = Utils.findRequiredViewAsType(source, R.id.txt_balance01, "field 'txtBalance01'", TextView.class);
    target.txtBalance02 = Utils.findRequiredViewAsType(source, R.id.txt_balance02, "field 'txtBalance02'", TextView.class);
    target.txtPayMoney = Utils.findRequiredViewAsType(source, R.id.txt_pay_money, "field 'txtPayMoney'", TextView.class);
    target.txtSelectedBank = Utils.findRequiredViewAsType(source, R.id.txt_selected_bank, "field 'txtSelectedBank'", TextView.class);
    target.txtSelectedBankNo = Utils.findRequiredViewAsType(source, R.id.txt_selected_bank_no, "field 'txtSelectedBankNo'", TextView.class);
    // Box and row for each pay mode get separate listeners, but both call handlers with the same
    // effect.
    view = Utils.findRequiredView(source, R.id.dialog_cbox_payment, "field 'dialogCboxPayment' and method 'cboxPayment'");
    target.dialogCboxPayment = Utils.castView(view, R.id.dialog_cbox_payment, "field 'dialogCboxPayment'", CheckBox.class);
    viewCboxPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cboxPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cbox_weixin, "field 'dialogCboxWeixin' and method 'cboxWeixin'");
    target.dialogCboxWeixin = Utils.castView(view, R.id.dialog_cbox_weixin, "field 'dialogCboxWeixin'", CheckBox.class);
    viewCboxWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cboxWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cbox_zhifubao, "field 'dialogCboxZhifubao' and method 'cboxZhifubao'");
    target.dialogCboxZhifubao = Utils.castView(view, R.id.dialog_cbox_zhifubao, "field 'dialogCboxZhifubao'", CheckBox.class);
    viewCboxZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cboxZhifubao();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cbox_quickzhifu, "field 'dialogCboxQuickzhifu' and method 'cboxQuickZhifu'");
    target.dialogCboxQuickzhifu = Utils.castView(view, R.id.dialog_cbox_quickzhifu, "field 'dialogCboxQuickzhifu'", CheckBox.class);
    viewCboxQuickzhifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cboxQuickZhifu();
      }
    });
    // The confirm button goes to confirmPay, which reads the selection that the handlers above
    // keep up to date.
    view = Utils.findRequiredView(source, R.id.dialog_confirm_pay, "field 'dialogConfirmPay' and method 'confirmPay'");
    target.dialogConfirmPay = Utils.castView(view, R.id.dialog_confirm_pay, "field 'dialogConfirmPay'", TextView.class);
    viewConfirmPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'zhifuBaoPay'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    viewZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zhifuBaoPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'weiXinPay'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weiXinPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quickzhifu, "field 'llQuickzhifu' and method 'quickZhifuPay'");
    target.llQuickzhifu = Utils.castView(view, R.id.ll_quickzhifu, "field 'llQuickzhifu'", LinearLayout.class);
    viewQuickzhifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quickZhifuPay();
      }
    });
    // The close icon has no field in the dialog, so only its View is kept, for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'dialogClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialogClose();
      }
    });
  }

  /**
   * Clears target first, then nulls every bound field in the dialog and removes every click
   * listener, so the views no longer hold the dialog through their anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentDialog target = this.target;
    // A second unbind finds target null and throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDialogOrderPayment = null;
    target.llEmpty = null;
    target.llSelectedBank = null;
    target.llPayment = null;
    target.ivDialogWallet = null;
    target.txtBalancePayment = null;
    target.txtBalance01 = null;
    target.txtBalance02 = null;
    target.txtPayMoney = null;
    target.txtSelectedBank = null;
    target.txtSelectedBankNo = null;
    target.dialogCboxPayment = null;
    target.dialogCboxWeixin = null;
    target.dialogCboxZhifubao = null;
    target.dialogCboxQuickzhifu = null;
    target.dialogConfirmPay = null;
    target.llZhifubao = null;
    target.llWeixin = null;
    target.llQuickzhifu = null;

    // Each listener removal must come before nulling its field, because the field is the only
    // reference this binding keeps to that view.
    viewSelectedBank.setOnClickListener(null);
    viewSelectedBank = null;
    viewPayment.setOnClickListener(null);
    viewPayment = null;
    viewCboxPayment.setOnClickListener(null);
    viewCboxPayment = null;
    viewCboxWeixin.setOnClickListener(null);
    viewCboxWeixin = null;
    viewCboxZhifubao.setOnClickListener(null);
    viewCboxZhifubao = null;
    viewCboxQuickzhifu.setOnClickListener(null);
    viewCboxQuickzhifu = null;
    viewConfirmPay.setOnClickListener(null);
    viewConfirmPay = null;
    viewZhifubao.setOnClickListener(null);
    viewZhifubao = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewQuickzhifu.setOnClickListener(null);
    viewQuickzhifu = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
