/*
 * Shows an order payment sheet: which pay modes the order allows, the wallet balance, the amount
 * and an optional bank card, and on confirm hands the chosen pay-mode code to an
 * OnPaymentListener. setArguments must run before the view is built, because initView reads
 * policyPayModel and source without null checks. initView runs initPayModes first, then
 * initBalanceInfo, since the default choice depends on which rows initPayModes made visible. All
 * click handlers write the shared selectedPayMode field, and confirmPay reads it. When quick pay
 * is offered, the bank-list presenter is asked for bound cards and answers through setBankListData
 * or onError.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.dialog.BaseCommonFragmentDialog;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.banklist.BankListContract;
import com.sydetor.jubaochi.ui.banklist.BankListPresenterImpl;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 订单支付dialog
 */

public class OrderPaymentDialog extends BaseCommonFragmentDialog implements BankListContract.BankListView {

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * Delegates to initPresenter, which also stores the presenter in the field that initPayModes
     * and onDestroyView use.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return initPresenter();
    }

    /**
     * These views are assigned by OrderPaymentDialog_ViewBinding from the layout ids; the four ll
     * rows with their four check boxes are the pay-mode choices.
     */
    @BindView(R.id.ll_dialog_order_payment)
    LinearLayout llDialogOrderPayment;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.ll_selected_bank)
    LinearLayout llSelectedBank;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.iv_dialog_wallet)
    ImageView ivDialogWallet;
    @BindView(R.id.txt_balance_payment)
    TextView txtBalancePayment;
    @BindView(R.id.txt_balance01)
    TextView txtBalance01;
    @BindView(R.id.txt_balance02)
    TextView txtBalance02;
    @BindView(R.id.txt_pay_money)
    TextView txtPayMoney;
    @BindView(R.id.txt_selected_bank)
    TextView txtSelectedBank;
    @BindView(R.id.txt_selected_bank_no)
    TextView txtSelectedBankNo;
    @BindView(R.id.dialog_cbox_payment)
    CheckBox dialogCboxPayment;
    @BindView(R.id.dialog_cbox_weixin)
    CheckBox dialogCboxWeixin;
    @BindView(R.id.dialog_cbox_zhifubao)
    CheckBox dialogCboxZhifubao;
    @BindView(R.id.dialog_cbox_quickzhifu)
    CheckBox dialogCboxQuickzhifu;
    @BindView(R.id.dialog_confirm_pay)
    TextView dialogConfirmPay;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_quickzhifu)
    LinearLayout llQuickzhifu;

    /**
     * Set only by setArguments; initPayModes and initBalanceInfo dereference it directly, so it
     * must be non-null before the view is built.
     */
    private PolicyPayModelBean policyPayModel;
    private FragmentManager fragmentManager;
    private BankListPresenterImpl presenter;
    private PaymentBankBean selectedBank; // 选中的银行卡
    /**
     * Null until initBalanceInfo, selectAvailablePayMode or a click sets it; confirmPay shows a
     * toast when it is still empty.
     */
    private String selectedPayMode; // 选中的支付方式
    /**
     * Used as the Context for the login Intent in onError.
     */
    private Activity activity;
    /**
     * The value "recharge" hides the wallet row in initBalanceInfo; any other value, including
     * null, shows it.
     */
    private String source;

    /**
     * initPayModes switches on a mode's index in this array: "WECHAT_APP" gives 2 and shows
     * llWeixin, while "PAY_APP" gives 0 and an unknown code gives -1, and both hit default.
     */
    private String[] payModeCodes = {"PAY_APP","ALIPAY_APP","WECHAT_APP","ALIPAY_QUICK"};

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_payment;
    }


    //
    // setup dialog arguments.
    //

    public OrderPaymentDialog setArguments(FragmentManager fragmentManager,
                                           Activity activity, PolicyPayModelBean policyPayModel,
                                           String source) {
        // Returns this so calls can be chained with setOnCallback before the dialog is shown.
        this.fragmentManager = fragmentManager;
        this.policyPayModel = policyPayModel;
        this.source = source;
        this.activity = activity;
        return this;
    }


    //
    // callback interface
    //

    public static class OnPaymentListener {

        /**
         * The listener is a class with empty methods, so a caller overrides only the callbacks it
         * needs.
         */
        public void onClickClose() {

        }

        public void onClickSelectBank() {

        }

        /**
         * confirmPay calls this for ALIPAY_APP, PAY_APP and WECHAT_APP, and for ALIPAY_QUICK when
         * no bank card is selected.
         */
        public void onClickConfirmPay(String PayModeCode) {

        }

        /**
         * confirmPay calls this only for ALIPAY_QUICK with a non-empty selectedBank.
         */
        public void onClickConfirmPay(String PayModeCode, PaymentBankBean bank) {

        }

    }

    /**
     * May stay null; every call site in the dialog checks for null first.
     */
    public OnPaymentListener listener;

    public OrderPaymentDialog setOnCallback(OnPaymentListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initView(View view) {
        setCancelable(true);
        // getDialog() must already exist here, because its window attributes are changed without a
        // null check.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;

        // 根据支付方式名显示支付方式
        initPayModes();

        // Must follow initPayModes: selectAvailablePayMode inside it picks from the rows that
        // initPayModes made visible.
        initBalanceInfo();

        bindListeners();
    }

    /**
     * 根据支付方式名显示支付方式
     */
    private void initPayModes() {

        // All three rows start hidden, so only modes listed by the policy appear; the wallet row
        // llPayment is handled separately in initBalanceInfo.
        llZhifubao.setVisibility(View.GONE);
        llWeixin.setVisibility(View.GONE);
        llQuickzhifu.setVisibility(View.GONE);

        // 模式集合
        List<String> list = Arrays.asList(payModeCodes);

        // With no pay modes, all three rows stay hidden, so selectAvailablePayMode later finds
        // nothing to select.
        if(ObjectUtils.isNotEmpty(policyPayModel.getPayModes())) {
            for (PolicyPayModelBean.PayModesBean m: policyPayModel.getPayModes()) {
                int index = list.indexOf(m.getPayMode());
                switch (index) {
                    case 1:
                        llZhifubao.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llWeixin.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // Quick pay also triggers a bound-card request; the first returned card is
                        // shown through setBankListData.
                        llQuickzhifu.setVisibility(View.VISIBLE);

                        // 获取绑定银行卡
                        presenter.getBankCardData(98, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fills in the balance and amount, then picks a default mode. Text is built with "" + value,
     * so it uses Java's default string form of whatever the getters return.
     */
    private void initBalanceInfo() {

        // 钱包余额
        String walletBalance = "" + policyPayModel.getWalletRemaining();
        txtBalancePayment.setText(walletBalance);

        // 支付金额
        String pay_money = "" + policyPayModel.getAmount();
        txtPayMoney.setText(pay_money);

        // 确认支付
        String pay01 = "确认支付￥" + pay_money;
        // The prefix "确认支付￥" is 5 characters long, so the span starts exactly at the amount. For
        // an amount of 88, pay01 has length 7 and the span covers characters 5 to 7.
        SpannableString spannable = AppUtils.getSpanString(pay01, 5, pay01.length());
        dialogConfirmPay.setText(spannable);

        // 来源是充值，钱包不可用
        if("recharge".equals(source)) {
            llPayment.setVisibility(View.GONE);
            // 选中可用的支付方式
            selectAvailablePayMode();
        } else {
            // 钱包可用
            llPayment.setVisibility(View.VISIBLE);
            // 钱包不足
            if (policyPayModel.getWalletRemaining() < policyPayModel.getAmount()) {
                // Because the row and its box are disabled, their click handlers cannot fire, so
                // PAY_APP cannot be chosen by tapping.
                llPayment.setEnabled(false);
                dialogCboxPayment.setEnabled(false);
                ivDialogWallet.setImageResource(R.drawable.ic_dialog_wallet_no);
                txtBalancePayment.setTextColor(getResources().getColor(R.color.c_light_black));
                txtBalance01.setTextColor(getResources().getColor(R.color.c_light_black));
                txtBalance02.setTextColor(getResources().getColor(R.color.c_light_black));
                // 选中可用的支付方式
                selectAvailablePayMode();
            } else {
                // 钱包余额充足,默认选中
                llPayment.setEnabled(true);
                dialogCboxPayment.setEnabled(true);
                ivDialogWallet.setImageResource(R.drawable.ic_dialog_wallet);
                txtBalancePayment.setTextColor(getResources().getColor(R.color.c_grey));
                txtBalance01.setTextColor(getResources().getColor(R.color.c_grey));
                txtBalance02.setTextColor(getResources().getColor(R.color.c_grey));

                // The wallet becomes the default choice when it covers the amount; the other boxes
                // stay as set in the layout.
                dialogCboxPayment.setChecked(true);

                selectedPayMode = "PAY_APP";
            }
        }
    }

    /**
     * 选中可用的支付方式
     */
    private void selectAvailablePayMode() {
        // Priority is ALIPAY_APP, then WECHAT_APP, then ALIPAY_QUICK. If no row is visible,
        // selectedPayMode keeps its old value, which is null on first show, and confirmPay then
        // shows the toast.
        if(llZhifubao.getVisibility() == View.VISIBLE) {
            dialogCboxZhifubao.setChecked(true);
            selectedPayMode = "ALIPAY_APP";
        } else if (llWeixin.getVisibility() == View.VISIBLE) {
            dialogCboxWeixin.setChecked(true);
            selectedPayMode = "WECHAT_APP";
        } else if(llQuickzhifu.getVisibility() == View.VISIBLE){
            dialogCboxQuickzhifu.setChecked(true);
            selectedPayMode = "ALIPAY_QUICK";
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // Both touch listeners return false, so they consume nothing and touches continue to
        // normal handling.
        llDialogOrderPayment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        llEmpty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 钱包勾选状态变化
        dialogCboxPayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 确认页-余额支付数据统计
                AnalyticsLogger.postInsureConfirmBalanceLog();
            }
        });

        // 微信勾选状态变化
        dialogCboxWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 确认页-微信支付数据统计
                AnalyticsLogger.postInsureConfirmWechatLog();
            }
        });
    }



    /**
     * The dialog itself is passed as the BankListView, so presenter results come back into
     * setBankListData, onError and the loading methods.
     */
    protected BankListPresenterImpl initPresenter() {
        presenter = new BankListPresenterImpl(this);
        return presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full screen width and keeps its current height
        // attribute.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * Replaces the card that confirmPay sends for ALIPAY_QUICK; model must be non-null, since its
     * getters are called directly.
     */
    public void setBankInfo(PaymentBankBean model) {
        selectedBank = model;
        txtSelectedBank.setText(model.getBankName());
        txtSelectedBankNo.setText(model.getCardNo());
    }

    /**
     * Every box and row handler first clears all four boxes, then checks one, so at most one stays
     * checked and selectedPayMode matches it.
     */
    @OnClick(R.id.dialog_cbox_payment)
    public void cboxPayment() {
        setDefaultChecked();
        dialogCboxPayment.setChecked(true);
        selectedPayMode = "PAY_APP";
    }

    @OnClick(R.id.dialog_cbox_weixin)
    public void cboxWeixin() {
        setDefaultChecked();
        dialogCboxWeixin.setChecked(true);
        selectedPayMode = "WECHAT_APP";
    }

    @OnClick(R.id.dialog_cbox_zhifubao)
    public void cboxZhifubao() {
        setDefaultChecked();
        dialogCboxZhifubao.setChecked(true);
        selectedPayMode = "ALIPAY_APP";
    }

    @OnClick(R.id.dialog_cbox_quickzhifu)
    public void cboxQuickZhifu() {
        setDefaultChecked();
        dialogCboxQuickzhifu.setChecked(true);
        selectedPayMode = "ALIPAY_QUICK";
    }

    /**
     * Tapping the row has the same effect as tapping its check box.
     */
    @OnClick(R.id.ll_payment)
    public void payment() {
        setDefaultChecked();
        dialogCboxPayment.setChecked(true);
        selectedPayMode = "PAY_APP";

    }

    @OnClick(R.id.ll_weixin)
    public void weiXinPay() {
        setDefaultChecked();
        dialogCboxWeixin.setChecked(true);
        selectedPayMode = "WECHAT_APP";
    }

    @OnClick(R.id.ll_zhifubao)
    public void zhifuBaoPay() {
        setDefaultChecked();
        dialogCboxZhifubao.setChecked(true);
        selectedPayMode = "ALIPAY_APP";
    }

    @OnClick(R.id.ll_quickzhifu)
    public void quickZhifuPay() {
        setDefaultChecked();
        dialogCboxQuickzhifu.setChecked(true);
        selectedPayMode = "ALIPAY_QUICK";
    }

    /**
     * The submit event is logged before validation, so it is posted even when no pay mode is set.
     */
    @OnClick(R.id.dialog_confirm_pay)
    public void confirmPay() {

        // 确认页-提交支付数据统计
        AnalyticsLogger.postInsureConfirmSubmitPayLog();

        // A null or empty selectedPayMode skips every branch and shows a toast instead.
        if (ObjectUtils.isNotEmpty(selectedPayMode)) {
            if ("ALIPAY_APP".equals(selectedPayMode)) {

                if (listener != null) {
                    listener.onClickConfirmPay(selectedPayMode);
                }

            } else if ("PAY_APP".equals(selectedPayMode)) {

                if (listener != null) {
                    listener.onClickConfirmPay(selectedPayMode);
                }

            } else if ("WECHAT_APP".equals(selectedPayMode)) {

                if (listener != null) {
                    listener.onClickConfirmPay(selectedPayMode);
                }

            } else if ("ALIPAY_QUICK".equals(selectedPayMode)) {
                // With no card loaded, the single-argument callback is used, which leaves binding
                // a card to the listener.
                if (ObjectUtils.isNotEmpty(selectedBank)) {

                    if (listener != null) {
                        listener.onClickConfirmPay(selectedPayMode, selectedBank);
                    }

                } else {
                    // 绑卡

                    if (listener != null) {
                        listener.onClickConfirmPay(selectedPayMode);
                    }
                }
            }
        } else {
            ToastUtils.show("无支付方式，无法支付");

        }
    }

    /**
     * 去选择银行卡
     **/
    @OnClick(R.id.ll_selected_bank)
    public void selectBank() {
        // Only notifies the listener; the dialog changes no state here.
        if (listener != null) {
            listener.onClickSelectBank();
        }
    }


    @OnClick(R.id.iv_dialog_close)
    public void dialogClose() {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closing.
        dismiss();

        if (listener != null) {
            listener.onClickClose();
        }
    }

    /**
     * Unchecking fires the checked-change listeners of any box that was checked, which posts the
     * analytics logs set in bindListeners.
     */
    public void setDefaultChecked() {
        dialogCboxPayment.setChecked(false);
        dialogCboxWeixin.setChecked(false);
        dialogCboxZhifubao.setChecked(false);
        dialogCboxQuickzhifu.setChecked(false);
    }

    /**
     * Maps the presenter's loading calls to the base dialog's progress indicator.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void setBankListData(int result_code, List<PaymentBankBean> list) {
        // Only the first card is used; a null or empty list hides the card row but keeps any
        // earlier selectedBank.
        if (ObjectUtils.isNotEmpty(list) && list.size() > 0) {
            llSelectedBank.setVisibility(View.VISIBLE);
            PaymentBankBean bankModel = list.get(0);
            selectedBank = bankModel;
            txtSelectedBank.setText(bankModel.getBankName());
            txtSelectedBankNo.setText(bankModel.getCardNo());
        } else {
            llSelectedBank.setVisibility(View.GONE);
        }
    }

    /**
     * Only IllegalStateException is handled. A JSON message with status "401" logs the user out
     * and opens the login screen, a non-JSON message is ignored, and an empty message shows a
     * toast. Other error types do nothing.
     */
    @Override
    public void onError(int result_code, @NonNull Throwable error) {
        if (error instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(error.getMessage())) {
                boolean isJson = AppUtils.isJson(error.getMessage());
                if (isJson) {
                    JSONObject jsonObject = JSON.parseObject(error.getMessage());
                    if (jsonObject == null) return;
                    String statusCode = jsonObject.getString("status");
                    if (statusCode != null && "401".equals(statusCode)) {
                        AppData.getInstance().logout();
                        startActivity(new Intent(activity, LoginNewActivity.class));
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    @Override
    public void onComplete(int result_code) {

    }

    /**
     * Stops the presenter's pending work once the view is gone, then drops the reference.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stopDispose();
        presenter = null;
    }

    /**
     * Left empty; loading is shown only through showLoading.
     */
    @Override
    public void showLoadingView() {
    }
}
