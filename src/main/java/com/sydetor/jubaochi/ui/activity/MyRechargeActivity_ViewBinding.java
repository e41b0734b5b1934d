/*
 * ButterKnife binding for the recharge activity. The constructor finds each annotated view under a
 * root view, stores it in the activity's field, and attaches a click listener for each @OnClick
 * target. It also resolves the two toolbar colours from the root's context. unbind reverses this:
 * it clears the activity's view fields and detaches every listener it attached, and it may run
 * only once.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class MyRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the bound/unbound flag. unbind sets it to null and refuses to run again once it is
     * null.
     */
    private MyRechargeActivity target;

    /**
     * Each clickable view is kept here so that unbind can remove its listener after the activity's
     * own fields are cleared.
     */
    private View viewBtSure;
    private View viewDialogCboxZhifubao;
    private View viewLlZhifubao;
    private View viewDialogCboxWeixin;
    private View viewLlWeixin;
    private View viewDialogCboxQuickzhifu;
    private View viewLlQuickzhifu;
    private View viewLlSelectedBank;

    @UiThread
    public MyRechargeActivity_ViewBinding(MyRechargeActivity target) {
        // The window's decor view is used as the search root, so lookups cover the activity's
        // whole content including the title bar.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRechargeActivity_ViewBinding(final MyRechargeActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing under source. The quoted description
        // names the field in that error.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        View view;
        // Views with a click handler are found once, cast for the field, and kept in a local. The
        // same instance then receives the listener and is saved for unbind.
        view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'toRecharge'");
        target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", TextView.class);
        viewBtSure = view;
        // ButterKnife's debouncing listener filters out rapid repeated clicks before forwarding to
        // toRecharge.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toRecharge(v);
            }
        });
        target.txtRechargeTitle = Utils.findRequiredViewAsType(source, R.id.txt_recharge_title, "field 'txtRechargeTitle'", TextView.class);
        target.txtMoneySign = Utils.findRequiredViewAsType(source, R.id.txt_money_sign, "field 'txtMoneySign'", TextView.class);
        target.editTextMoney = Utils.findRequiredViewAsType(source, R.id.edit_text_money, "field 'editTextMoney'", EditText.class);
        target.rlayoutEditManey = Utils.findRequiredViewAsType(source, R.id.rlayout_edit_maney, "field 'rlayoutEditManey'", RelativeLayout.class);
        target.ivDialogZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_dialog_zhifubao, "field 'ivDialogZhifubao'", ImageView.class);
        // The checkbox and its row both forward to dialogCboxZhifubao, so tapping either one
        // selects that mode.
        view = Utils.findRequiredView(source, R.id.dialog_cbox_zhifubao, "field 'dialogCboxZhifubao' and method 'dialogCboxZhifubao'");
        target.dialogCboxZhifubao = Utils.castView(view, R.id.dialog_cbox_zhifubao, "field 'dialogCboxZhifubao'", CheckBox.class);
        viewDialogCboxZhifubao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialogCboxZhifubao();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'dialogCboxZhifubao'");
        target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
        viewLlZhifubao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialogCboxZhifubao();
            }
        });
        target.ivDialogWeixin = Utils.findRequiredViewAsType(source, R.id.iv_dialog_weixin, "field 'ivDialogWeixin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dialog_cbox_weixin, "field 'dialogCboxWeixin' and method 'dialogCboxWeixin'");
        target.dialogCboxWeixin = Utils.castView(view, R.id.dialog_cbox_weixin, "field 'dialogCboxWeixin'", CheckBox.class);
        viewDialogCboxWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialogCboxWeixin();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'dialogCboxWeixin'");
        target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
        viewLlWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialogCboxWeixin();
            }
        });
        target.ivDialogQuickzhifu = Utils.findRequiredViewAsType(source, R.id.iv_dialog_quickzhifu, "field 'ivDialogQuickzhifu'", ImageView.class);
        // The quick-pay checkbox and its row both forward to dialogCboxQuickPay, even though the
        // field names say "quickzhifu".
        view = Utils.findRequiredView(source, R.id.dialog_cbox_quickzhifu, "field 'dialogCboxQuickzhifu' and method 'dialogCboxQuickPay'");
        target.dialogCboxQuickzhifu = Utils.castView(view, R.id.dialog_cbox_quickzhifu, "field 'dialogCboxQuickzhifu'", CheckBox.class);
        viewDialogCboxQuickzhifu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialogCboxQuickPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_quickzhifu, "field 'llQuickzhifu' and method 'dialogCboxQuickPay'");
        target.llQuickzhifu = Utils.castView(view, R.id.ll_quickzhifu, "field 'llQuickzhifu'", LinearLayout.class);
        viewLlQuickzhifu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialogCboxQuickPay();
            }
        });
        target.txtSelectedBank = Utils.findRequiredViewAsType(source, R.id.txt_selected_bank, "field 'txtSelectedBank'", TextView.class);
        target.txtSelectedBankNo = Utils.findRequiredViewAsType(source, R.id.txt_selected_bank_no, "field 'txtSelectedBankNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_selected_bank, "field 'llSelectedBank' and method 'selectedBank'");
        target.llSelectedBank = Utils.castView(view, R.id.ll_selected_bank, "field 'llSelectedBank'", LinearLayout.class);
        viewLlSelectedBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectedBank();
            }
        });

        // The colours are resolved from the source view's context, which fills the @BindColor
        // fields with the same values the resources give.
        Context context = source.getContext();
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and the field cleared before anything else, so a second call fails
        // fast with IllegalStateException.
        MyRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are nulled. The int colour fields keep their values.
        target.topView = null;
        target.btSure = null;
        target.txtRechargeTitle = null;
        target.txtMoneySign = null;
        target.editTextMoney = null;
        target.rlayoutEditManey = null;
        target.ivDialogZhifubao = null;
        target.dialogCboxZhifubao = null;
        target.llZhifubao = null;
        target.ivDialogWeixin = null;
        target.dialogCboxWeixin = null;
        target.llWeixin = null;
        target.ivDialogQuickzhifu = null;
        target.dialogCboxQuickzhifu = null;
        target.llQuickzhifu = null;
        target.txtSelectedBank = null;
        target.txtSelectedBankNo = null;
        target.llSelectedBank = null;

        // Each listener is an anonymous class that holds the activity. Removing the listeners
        // ensures the views no longer reference it.
        viewBtSure.setOnClickListener(null);
        viewBtSure = null;
        viewDialogCboxZhifubao.setOnClickListener(null);
        viewDialogCboxZhifubao = null;
        viewLlZhifubao.setOnClickListener(null);
        viewLlZhifubao = null;
        viewDialogCboxWeixin.setOnClickListener(null);
        viewDialogCboxWeixin = null;
        viewLlWeixin.setOnClickListener(null);
        viewLlWeixin = null;
        viewDialogCboxQuickzhifu.setOnClickListener(null);
        viewDialogCboxQuickzhifu = null;
        viewLlQuickzhifu.setOnClickListener(null);
        viewLlQuickzhifu = null;
        viewLlSelectedBank.setOnClickListener(null);
        viewLlSelectedBank = null;
    }
}
