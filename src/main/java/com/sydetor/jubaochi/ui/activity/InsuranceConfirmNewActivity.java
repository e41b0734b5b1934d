/*
 * Shows an insurance confirmation screen filled from Intent extras, then drives order submission
 * and the payment steps that follow. Confirm routes to a submit or update request on the order
 * presenter; its success callback stores orderId. The pay presenter then fetches the pay model,
 * and the payment dialog's choice starts a token, quick-pay, prepay or password step, each ending
 * in another activity. Fields such as orderId, payMethod, bankMobile, bindId and payModel carry
 * state between these asynchronous callbacks, so a request made before orderId is set sends a null
 * id.
 */
package com.sydetor.jubaochi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.android.treasurepool.wxapi.OrderActivity;
import com.android.treasurepool.wxapi.WXPayEntryActivity;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.entity.InsuranceConfirmBean;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.order.OrderContract;
import com.sydetor.jubaochi.ui.order.OrderPresenter;
import com.sydetor.jubaochi.ui.pay.PayContract;
import com.sydetor.jubaochi.ui.pay.PayPresenter;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.OrderPaymentDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.SelectedPaymentDialog;

public class InsuranceConfirmNewActivity extends BaseCommonSecondActivity implements PayContract.PayView, OrderContract.OrderView{

    @BindView(R.id.tvPolicyProc)
    TextView tvPolicyProc;
    @BindView(R.id.tvInsureMoney)
    TextView tvInsureMoney;
    @BindView(R.id.tvInsureCosts)
    TextView tvInsureCosts;
    @BindView(R.id.tvPolicyHolder)
    TextView tvPolicyHolder;
    @BindView(R.id.tvInsured)
    TextView tvInsured;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.tvPackNum)
    TextView tvPackNum;
    @BindView(R.id.tvbeginAddr)
    TextView tvbeginAddr;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.tvpaperno)
    TextView tvPaperNo;
    @BindView(R.id.tvinsure_paper)
    TextView tvInsurePaper;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.ll_insureNo)
    LinearLayout llInsureNo;
    @BindView(R.id.ll_policyHolderNo)
    LinearLayout llPolicyHolderNo;
    @BindView(R.id.ll_packNum)
    LinearLayout llPackNum;
    @BindView(R.id.ll_GoodName)
    LinearLayout llGoodName;
    @BindView(R.id.txt_policy_cost)
    TextView txtPolicyCost;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    @BindView(R.id.layout_title)
    View view;

    @BindColor(R.color.toolbar_title_color)
    int topColor;
    @BindColor(R.color.toolbar_color)
    int bgColor;


    /**
     * Read from the "ConfirmBean" extra in initData and required: productCode and productType are
     * read from it immediately, and submit and update send it serialized as the request body.
     */
    private InsuranceConfirmBean confirmBean;
    private String productName;
    private String policyPay;
    private String productCode;
    private String productType;
    private String couponAmount;
    private int couponId;
    /**
     * "update" selects the edit flow, which changes the title and the confirm routing.
     */
    private String origin;//来源 字段 update修改
    /**
     * Defaults to -1 when the extra is absent; used as the fallback order id.
     */
    private int policyId;//保单ID
    private String policyStatus;//保单状态

    private PolicyPayModelBean payModel;
    /**
     * 支付方式
     */
    private String payMethod="";
    /**
     * 订单JSON串
     */
    private String payJson;
    /**
     * 银行预留手机号
     */
    private String bankMobile;
    /**
     * 绑定ID
     */
    private String bindId="";
    /**
     * 支付token
     */
    private String payToken;
    /**
     * 订单ID
     */
    private String orderId;

    private PayPresenter payPresenter ;
    /**
     * Payment Dialog
     */
    private OrderPaymentDialog paymentDialog;
    /**
     *是否需要订单ID
     */
    private boolean needOrderId;
    /**
     * Assigned only in newSubmitPresenter, as payPresenter is only in newPayPresenter; clicks and
     * callbacks assume both hooks have already run.
     */
    private OrderPresenter submitPresenter;

    @Override
    protected BasePresenter2 createSecondPresenter() {
        // Returning through newPayPresenter also stores the instance in payPresenter, which the
        // payment methods below call directly.
        return newPayPresenter();
    }

    @Override
    protected BasePresenter2 createFirstPresenter() {
        return newSubmitPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_confirm);
    }

    protected OrderPresenter newSubmitPresenter() {
        submitPresenter = new OrderPresenter(this);
        return submitPresenter;
    }

    protected PayPresenter newPayPresenter() {
        payPresenter = new PayPresenter(this);
        return payPresenter;
    }


    @Override
    public void initView() {
        initTitleBar();
        initListeners();
        initExtras();
    }

    private void initTitleBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(view);
        TitleBarManager.getInstance().setBgView(this, bgColor);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        confirmBean = (InsuranceConfirmBean) getIntent().getSerializableExtra("ConfirmBean");
        productName = getIntent().getStringExtra("ProductName");
        policyPay = getIntent().getStringExtra("PolicyPay");
        origin = getIntent().getStringExtra("origin");
        // Both int extras use -1 as the "absent" value, so a missing policyId later becomes the
        // order id string "-1".
        policyId = getIntent().getIntExtra("policyId",-1);
        policyStatus = getIntent().getStringExtra("policyStatus");
        couponAmount = getIntent().getStringExtra("couponAmount");
        couponId = getIntent().getIntExtra("couponId", -1);
        // When false and no orderId has been returned yet, submitData leaves the bean's order id
        // as it came in.
        needOrderId = getIntent().getBooleanExtra("isNeedOrderId", false);
        productCode = confirmBean.getProductCode();
        productType = confirmBean.getProductType();

        // The screen title is the only place in initData where origin matters; the same fields are
        // filled for both flows.
        if ("update".equals(origin)){
            TitleBarManager.getInstance().setTopTitle("修改确认",topColor);
        }else {
            TitleBarManager.getInstance().setTopTitle("投保确认",topColor);
        }

        tvPolicyProc.setText(productName);
        // Amounts are shown with a currency suffix appended, e.g. a policy amount of 5000 renders
        // as 5000元.
        tvInsureMoney.setText(confirmBean.getPolicyAmount() + "元");
        tvInsureCosts.setText(confirmBean.getPolicyPay() + "元");
        tvPolicyHolder.setText(confirmBean.getPolicyHolder());
        tvInsured.setText(confirmBean.getByPolicyHolder());
        tvGoods.setText(confirmBean.getGoodsName());
        tvPackNum.setText(confirmBean.getGoodsCount());
        tvbeginAddr.setText("从:" + confirmBean.getTransportFrom() + " 经：" + confirmBean.getTransit() + " 至：" + confirmBean.getTransportTo());
        tvDate.setText(confirmBean.getTransportDate());
        // The "RESPONS" product hides the goods name and package rows, shows both
        // certificate-number rows, adds the trailer number to the vehicle line and relabels the
        // amount caption; every other code shows goods rows and hides the certificate rows.
        if ("RESPONS".equals(productCode)) {
            llGoodName.setVisibility(View.GONE);
            llPackNum.setVisibility(View.GONE);
            llPolicyHolderNo.setVisibility(View.VISIBLE);
            tvPaperNo.setText(confirmBean.getHolderCertNo());
            llInsureNo.setVisibility(View.VISIBLE);
            tvInsurePaper.setText(confirmBean.getInsureCertNo());
            tvCarNo.setText(confirmBean.getTransportNum() + " " + confirmBean.getTransportCarno() + " " + confirmBean.getTrailerNo());
            txtPolicyCost.setText("责任限额");
        } else {
            llGoodName.setVisibility(View.VISIBLE);
            llPackNum.setVisibility(View.VISIBLE);
            llPolicyHolderNo.setVisibility(View.GONE);
            llInsureNo.setVisibility(View.GONE);
            tvCarNo.setText(confirmBean.getTransportNum() + " " + confirmBean.getTransportCarno());
            txtPolicyCost.setText("保险金额");
        }
    }

    @OnClick(R.id.txt_back)
    public void btnBack() {
        AnalyticsLogger.postInsureConfirmBackLog();
        finish();
    }

    @OnClick(R.id.txt_confirm)
    public void submitBtnData() {
        AnalyticsLogger.postInsureConfirmPayLog();
        // Routing: origin "update" with status "WAIT_FOR_PAY" resubmits via submitData(false);
        // "update" with any other status goes through updateOrder; any other origin calls
        // submitData(true).
        if ("update".equals(origin)) {
            if ("WAIT_FOR_PAY".equals(policyStatus)) {
                submitData(false);
            } else {
                updateOrder();
            }
        } else {
            submitData(true);
        }
    }

    public void submitData(boolean needNewOrder) {
        // An orderId already returned by a previous submit wins, so a second tap reuses it;
        // otherwise the update flow always falls back to policyId, while the new flow uses
        // policyId only when needOrderId is set.
        if ("update".equals(origin)) {
            if (ObjectUtils.isNotEmpty(orderId)) {
                confirmBean.setOrderId(orderId);
            } else {
                confirmBean.setOrderId("" + policyId);
            }
        }else {
            if (ObjectUtils.isNotEmpty(orderId)) {
                confirmBean.setOrderId(orderId);
            } else {
                if (needOrderId) {
                    confirmBean.setOrderId("" + policyId);
                }
            }
        }

        // The whole bean is serialized with fastjson; a success arrives in onSubmitDataNext, which
        // starts the payment chain.
        submitPresenter.getSubmitData(20, JSON.toJSONString(confirmBean), true);
    }

    /**
     *  修改订单
     */
    private void updateOrder() {
        // Same order id choice as the update branch of submitData, but the id is also kept in
        // orderIds so it can be passed separately from the JSON body.
        String orderIds;
        if (ObjectUtils.isNotEmpty(orderId)) {
            confirmBean.setOrderId(orderId);
            orderIds = orderId;
        } else {
            confirmBean.setOrderId("" + policyId);
            orderIds = "" + policyId;
        }

        LogUtil.e("--------------orderId", "" + orderIds);

        // Success arrives in onUpdataDataNext, which then calls requestUpdatePay.
        submitPresenter.getUpdataData(70,orderIds,JSON.toJSONString(confirmBean),true);
    }

    /**
     *  修改订单支付
     * @param orderId 订单ID
     */
    private void requestUpdatePay(String orderId) {
        // Success lands in onUpdataPayDataNext, which leaves for the policy list without showing
        // the payment dialog.
        submitPresenter.getUpdataPayData(71,orderId , true);
    }
    /**
     * 请求支付Token
     *
     * @param payMode 支付方式
     */
    private void requestPayToken(String payMode) {
        // Sends the current orderId field, so it must be called only after a submit or update
        // callback has stored it.
        payPresenter.getPayToken(88, orderId, payMode, true);
    }

    /**
     * 请求支付方式
     */
    private void requestPayModel() {
        payPresenter.getPayModel(87, orderId, true);
    }

    /**
     * 请求绑定ID
     *
     * @param payMode    支付方式
     * @param cardBindId 卡绑定ID
     */
    private void requestQuickPayId(String payMode, String cardBindId) {
        payPresenter.getQuickPayId(89, orderId, payMode, cardBindId, true);
    }

    /**
     * 显示支付Dialog
     *
     * @param policyPayModel 支付方式
     */
    private void showPaymentDialog(PolicyPayModelBean policyPayModel, String couponId) {
        // The dialog gets the pay model fetched for this order; the callbacks below reach it
        // through the paymentDialog field, which each new call replaces.
        paymentDialog = new OrderPaymentDialog().setArguments(getSupportFragmentManager(), this, policyPayModel, "policy");
        paymentDialog.setOnCallback(new OrderPaymentDialog.OnPaymentListener() {
            @Override
            public void onClickConfirmPay(String paymentType) {
                super.onClickConfirmPay(paymentType);
                // Each known payment type string starts a different step: a token request, a
                // first-pay password check, a prepay request, or the bank-binding screen; any
                // other string does nothing. The password-check branch leaves payMethod unchanged.
                if ("ALIPAY_APP".equals(paymentType)) {
                    payMethod = paymentType;
                    requestPayToken(payMethod);
                } else if ("PAY_APP".equals(paymentType)) {
                    payPresenter.validateFirstPay(119, true);
                } else if ("WECHAT_APP".equals(paymentType)) {
                    payMethod = paymentType;
                    payPresenter.payWechatPre(291, orderId, payMethod, true);
                } else if ("ALIPAY_QUICK".equals(paymentType)) {
                    payMethod = paymentType;
                    startActivity(new Intent(InsuranceConfirmNewActivity.this, AddBindBankActivity.class).putExtra("origin", "policy").putExtra("walletAmount", policyPay).putExtra("orderId", orderId));
                }
            }

            @Override
            public void onClickConfirmPay(String paymentType, PaymentBankBean paymentBankBean) {
                super.onClickConfirmPay(paymentType, paymentBankBean);
                payMethod = paymentType;
                bindId = paymentBankBean.getBindId();
                bankMobile = paymentBankBean.getBankMobile();
                requestQuickPayId(payMethod, bindId);
            }
            @Override
            public void onClickSelectBank() {
                super.onClickSelectBank();
                // A second dialog for picking a card: binding or unbinding opens another screen
                // and closes the payment dialog, while selecting a card only updates the payment
                // dialog's bank info.
                SelectedPaymentDialog selectedPaymentDialog = new SelectedPaymentDialog();
                selectedPaymentDialog.setArguments(getSupportFragmentManager(), InsuranceConfirmNewActivity.this).setOnCallback(new SelectedPaymentDialog.Callback() {
                    @Override
                    public void onClickClose() {
                        super.onClickClose();
                    }

                    @Override
                    public void onClickBindBank() {
                        super.onClickBindBank();
                        startActivity(new Intent(InsuranceConfirmNewActivity.this, AddBindBankActivity.class).putExtra("origin", "policy").putExtra("walletAmount", policyPay).putExtra("orderId", orderId));
                        paymentDialog.dismiss();
                    }

                    @Override
                    public void onClickUnBind() {
                        super.onClickUnBind();
                        startActivity(new Intent(InsuranceConfirmNewActivity.this, PayBankListActivity.class).putExtra("origin", "policy").putExtra("orderId", orderId));
                        paymentDialog.dismiss();
                    }

                    @Override
                    public void onSelectedbank(PaymentBankBean paymentBankBean) {
                        super.onSelectedbank(paymentBankBean);
                        paymentDialog.setBankInfo(paymentBankBean);

                    }
                }).show(getSupportFragmentManager());
            }

            @Override
            public void onClickClose() {
                super.onClickClose();
                // Closing logs the event before dismissing; no order or payment state is reset.
                AnalyticsLogger.postInsureConfirmCloseLog();
                paymentDialog.dismiss();
            }

        });
        paymentDialog.show(this);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void onComplete(int requestCode) {
    }

    @Override
    public void onSubmitDataNext(int requestCode, String orderid) {
        // orderId must be stored before requestPayModel, which reads the field rather than taking
        // a parameter; the event is posted first with the same id.
        orderId = orderid;
        EventBusPoster.postpolicyConfirmSubmitEventBus(orderId, true);
        requestPayModel();
    }

    @Override
    public void onUpdataDataNext(int requestCode, String orderid) {
        // Stores the returned id so later payment steps use it, then asks for the update payment.
        orderId = orderid;
        requestUpdatePay(orderid);
    }

    @Override
    public void onUpdataPayDataNext(int requestCode) {
        // Opens the policy list, then navigateToPolicy asks MainApplication to finish other
        // activities, with MainActivity.class as argument, and closes this one.
        startActivity(new Intent(this,MyPolicyNewActivity.class));
        navigateToPolicy();
    }

    @Override
    public void onPayTokenNext(int requestCode, String payToken) {
        this.payToken = payToken;
        // The dialog may never have been shown on this path, hence the guard before dismissing.
        if (ObjectUtils.isNotEmpty(paymentDialog)) {
            paymentDialog.dismiss();
        }
        // The amount comes from payModel, set in onPayModelNext, while the other payment screens
        // are given policyPay from the Intent.
        startActivity(new Intent(this, OrderActivity.class).putExtra("origin", "policy").putExtra("orderId", orderId).
                putExtra("amount", payModel.getAmount()).putExtra("payModel", payMethod).putExtra("tokenId", payToken));

    }

    @Override
    public void onPayModelNext(int requestCode, PolicyPayModelBean policyPayModelBean) {
        payModel = policyPayModelBean;
        // The second argument is a fixed "0" string.
        showPaymentDialog(payModel, "0");

    }

    @Override
    public void onQuickPayIdNext(int requestCode, String preBindId) {
        // preBindId is the server's answer to requestQuickPayId; the SMS screen also gets
        // bankMobile from the card chosen in the dialog.
        if (ObjectUtils.isNotEmpty(paymentDialog)) {
            paymentDialog.dismiss();
        }
        startActivity(new Intent(this, PhoneSmsVerificationActivity.class).putExtra("origin", "policy")
                .putExtra("json", payJson)
                .putExtra("orderId", orderId)
                .putExtra("mobile", bankMobile)
                .putExtra("preBindId", preBindId)
                .putExtra("amount", policyPay)
        );
    }

    @Override
    public void onPayWetchatNext(int requestCode, String payData) {

        if (ObjectUtils.isNotEmpty(paymentDialog)) {
            paymentDialog.dismiss();
        }
        startActivity(new Intent(this, WXPayEntryActivity.class).putExtra("data", payData).putExtra("origin", "policy"));

    }

    @Override
    public void onValidateFirstPay(int requestCode, boolean needSetPassword) {

        // needSetPassword picks between setting a pay password and confirming one; both screens
        // get the same origin, order id, account mobile and amount.
        if (needSetPassword) {
            startActivity(new Intent(this, PayPasswordSetActivity.class)
                    .putExtra("origin", "policy")
                    .putExtra("orderId", orderId)
                    .putExtra("mobile", AppData.getInstance().getUserBean().getMobile())
                    .putExtra("amount", policyPay)

            );
        } else {
            startActivity(new Intent(this, PayPasswordConfirmActivity.class)
                    .putExtra("origin", "policy")
                    .putExtra("orderId", orderId)
                    .putExtra("mobile", AppData.getInstance().getUserBean().getMobile())
                    .putExtra("amount", policyPay)

            );
        }
        if (ObjectUtils.isNotEmpty(paymentDialog)) {
            paymentDialog.dismiss();
        }
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        // Only IllegalStateException is handled: a JSON message whose "status" is "401" logs the
        // user out and opens login, an empty message shows a failure toast, and a non-empty
        // non-JSON message or any other exception type is ignored.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    if (jsonObject != null && jsonObject.getString("status") != null) {
                        if ("401".equals(jsonObject.getString("status"))) {
                            AppData.getInstance().logout();
                            startActivity(new Intent(this, LoginNewActivity.class));
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }

    }




    /**
     * initView calls this and initExtras; both are empty, so all screen data is filled in
     * initData.
     */
    private void initListeners() {

    }
    private void initExtras() {

    }
    private void navigateToPolicy() {
        MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        this.finish();
    }
}
