/*
 * Runs the balance top-up screen: it loads the payment modes and saved bank cards, lets the user
 * pick one mode and a card, checks the typed amount, and asks the server for a payment before
 * opening the next screen. Two presenters report back through the view callbacks. The bank-card
 * presenter fills setBankListData, and the pay presenter fills onPayModelNext, onPayTokenNext and
 * onPayWechatNext. The screen state is held in fields (payModel, payType, selectedBank,
 * bankMobile) that click handlers write and later callbacks read. So a response is handled using
 * whatever those fields hold when it arrives.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.banklist.BankListContract;
import com.sydetor.jubaochi.ui.banklist.BankListPresenterImpl;
import com.sydetor.jubaochi.ui.pay.PayPresenterImpl;
import com.sydetor.jubaochi.ui.pay.PaySimpleContract;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.SelectedPaymentDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 我的 充值
 */
public class MyRechargeActivity extends BaseCommonSecondActivity implements PaySimpleContract.PaySimpleView, BankListContract.BankListView {

    /**
     * An entry's position in this array is the key for the switch in showPayModes. Positions 1, 2
     * and 3 each reveal one row. Position 0 and unknown codes (indexOf gives -1) match no case, so
     * they reveal nothing.
     */
    private String[] payModeCodes = new String[]{"PAY_APP", "ALIPAY_APP", "WECHAT_APP", "ALIPAY_QUICK"};

    @BindView(R.id.btSure)
    TextView btSure;

    @BindView(R.id.txt_recharge_title)
    TextView txtRechargeTitle;
    @BindView(R.id.txt_money_sign)
    TextView txtMoneySign;
    @BindView(R.id.edit_text_money)
    EditText editTextMoney;
    @BindView(R.id.rlayout_edit_maney)
    RelativeLayout rlayoutEditManey;
    @BindView(R.id.iv_dialog_zhifubao)
    ImageView ivDialogZhifubao;
    @BindView(R.id.dialog_cbox_zhifubao)
    CheckBox dialogCboxZhifubao;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.iv_dialog_weixin)
    ImageView ivDialogWeixin;
    @BindView(R.id.dialog_cbox_weixin)
    CheckBox dialogCboxWeixin;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.iv_dialog_quickzhifu)
    ImageView ivDialogQuickzhifu;
    @BindView(R.id.dialog_cbox_quickzhifu)
    CheckBox dialogCboxQuickzhifu;
    @BindView(R.id.ll_quickzhifu)
    LinearLayout llQuickzhifu;

    @BindView(R.id.txt_selected_bank)
    TextView txtSelectedBank;
    @BindView(R.id.txt_selected_bank_no)
    TextView txtSelectedBankNo;
    @BindView(R.id.ll_selected_bank)
    LinearLayout llSelectedBank;

    /**
     * Holds the latest response passed to onPayModelNext and stays null until that callback runs.
     * showPayModes and onPayTokenNext read it.
     */
    private PolicyPayModelBean payModel;

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;

    /**
     * These are assigned only inside newBankCardPresenter and newPayPresenter. initData,
     * showPayModes and onDestroy dereference them without a null check, so both factory methods
     * must have run before those methods.
     */
    private BankListPresenterImpl bankCardPresenter;
    private PayPresenterImpl payPresenter;

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return newPayPresenter();
    }

    @Override
    protected BasePresenter2 createFirstPresenter() {
        return newBankCardPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recharge);
    }

    /**
     * Stores the presenter in a field as well as returning it. The activity calls its typed
     * methods directly instead of going through the BasePresenter2 returned to the base class.
     */
    protected BankListPresenterImpl newBankCardPresenter() {
        bankCardPresenter = new BankListPresenterImpl(this);
        return bankCardPresenter;
    }

    protected PayPresenterImpl newPayPresenter() {
        payPresenter = new PayPresenterImpl(this);
        return payPresenter;
    }

    @Override
    public void initView() {
        initTitle();
        //设置监听
        this.setupListeners();
        //设置控件
        this.setupViews();
    }

    //初始化 title
    public void initTitle() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle("余额充值", topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    /**
     * The checkbox and its whole row are both wired here. Clearing all three boxes and then
     * checking one keeps exactly one box checked, and payType always names that box's mode.
     */
    @OnClick({R.id.dialog_cbox_quickzhifu, R.id.ll_quickzhifu})
    public void dialogCboxQuickPay() {
        setDefaultChecked();
        dialogCboxQuickzhifu.setChecked(true);
        payType = "ALIPAY_QUICK";
    }

    @OnClick({R.id.dialog_cbox_zhifubao, R.id.ll_zhifubao})
    public void dialogCboxZhifubao() {
        setDefaultChecked();
        dialogCboxZhifubao.setChecked(true);
        payType = "ALIPAY_APP";
    }

    @OnClick({R.id.dialog_cbox_weixin, R.id.ll_weixin})
    public void dialogCboxWeixin() {
        setDefaultChecked();
        dialogCboxWeixin.setChecked(true);
        payType = "WECHAT_APP";
    }

    /**
     * Unchecks every mode box. Each selection handler calls this first, so the boxes behave as one
     * radio group.
     */
    public void setDefaultChecked() {
        dialogCboxWeixin.setChecked(false);
        dialogCboxZhifubao.setChecked(false);
        dialogCboxQuickzhifu.setChecked(false);
    }

    /**
     * Stays null until selectDefaultPay or a row click sets it to one of the three mode codes.
     * toRecharge compares it against those codes.
     */
    private String payType;

    /**
     * bindId and bankMobile are copied from selectedBank only when a quick-pay recharge is
     * confirmed. onPayTokenNext later reads bankMobile from that copy.
     */
    private String bindId = "";
    /**
     * Set to the first card by setBankListData, or to the card picked in the payment dialog. It is
     * never cleared, so it keeps its last value.
     */
    private PaymentBankBean selectedBank;
    private String bindJson = "";
    private String bankMobile;

    @OnClick(R.id.btSure)
    public void toRecharge(View view) {
        //判断是否登录
        if (AppData.getInstance().isLogin()) {
            String money = editTextMoney.getText().toString().trim();
            // The checks run in order and the first failing one shows its toast. Only an amount
            // that passes all of them reaches the payType branches. ALIPAY_APP and ALIPAY_QUICK
            // request a pay token, and WECHAT_APP requests a WeChat prepay. If payType is still
            // null, nothing is sent.
            if (money.length() <= 0) {
                ToastUtils.show("请输入充值金额");
            } else if (Integer.parseInt(money) < 1) {
                ToastUtils.show("单次充值金额不少于1元");
            } else if (Integer.parseInt(money) > 5000) {
                ToastUtils.show("单次充值金额不大于5000元");
            } else if ("ALIPAY_APP".equals(payType)) {
                //支付宝方式的处理
                requestPayToken(payType, "", editTextMoney.getText().toString().trim());
            } else if ("WECHAT_APP".equals(payType)) {
                //微信方式的处理
                requestWechatPay(payType, money);
            } else if ("ALIPAY_QUICK".equals(payType)) {
                //快捷支付的处理
                if (ObjectUtils.isNotEmpty(selectedBank)) {
                    // Quick pay needs a saved card. Its bind id goes into the token request, and
                    // its mobile number is kept for the SMS verification screen.
                    bindId = selectedBank.getBindId();
                    bankMobile = selectedBank.getBankMobile();
                    requestPayToken(payType, bindId, editTextMoney.getText().toString().trim());
                } else {
                    // With no card selected, the user goes to the add-card screen instead of
                    // sending a request. The typed amount and the origin "recharge" are passed
                    // along.
                    startActivity(new Intent(MyRechargeActivity.this, AddBindBankActivity.class)
                            .putExtra("walletAmount", editTextMoney.getText().toString().trim())
                            .putExtra("origin", "recharge"));
                }
            }
        } else {
            // A user who is not logged in is sent to login, and no amount check or request
            // happens.
            Intent mIntent = new Intent(view.getContext(), LoginNewActivity.class);
            startActivity(mIntent);
        }
    }

    @OnClick(R.id.ll_selected_bank)
    public void selectedBank() {
        // The dialog's callbacks route three ways. "Bind" opens the add-card screen, "unbind"
        // opens the bank list screen, and picking a card replaces selectedBank and the two labels.
        // Both screens receive the current amount and the origin "recharge".
        new SelectedPaymentDialog().setArguments(getSupportFragmentManager(), this)
                .setOnCallback(new SelectedPaymentDialog.Callback() {
                    @Override
                    public void onClickClose() {
                        super.onClickClose();
                    }

                    @Override
                    public void onClickBindBank() {
                        super.onClickBindBank();
                        startActivity(new Intent(MyRechargeActivity.this, AddBindBankActivity.class)
                                .putExtra("walletAmount", editTextMoney.getText().toString().trim())
                                .putExtra("origin", "recharge"));
                    }

                    @Override
                    public void onClickUnBind() {
                        super.onClickUnBind();
                        startActivity(new Intent(MyRechargeActivity.this, PayBankListActivity.class)
                                .putExtra("walletAmount", editTextMoney.getText().toString().trim())
                                .putExtra("origin", "recharge"));
                    }

                    @Override
                    public void onSelectedbank(PaymentBankBean bean) {
                        super.onSelectedbank(bean);
                        // The picked card becomes the one used by the next quick-pay confirm.
                        selectedBank = bean;
                        txtSelectedBank.setText(selectedBank.getBankName());
                        txtSelectedBankNo.setText(selectedBank.getCardNo());
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void initData() {
        // Starts both loads at once. The card list fills the bank row, and the pay modes call
        // showPayModes and then selectDefaultPay.
        bankCardPresenter.getBankCardData(98, true);
        requestPayModel("0");
    }

    private void requestPayModel(String requestType) {
        payPresenter.getPayModel(87, requestType, true);
    }

    private void requestPayToken(String payType, String bindId, String amount) {
        // The amount is sent as the trimmed text. For ALIPAY_APP the bindId is the empty string.
        payPresenter.getPayToken(105, amount, payType, bindId, true);
    }

    private void requestWechatPay(String payType, String amount) {
        payPresenter.payWechatPre(291, amount, payType, true);
    }

    private void setupListeners() {

    }

    private void setupViews() {

    }

    @Override
    public void showLoading() {
        this.showProgress();
    }

    @Override
    public void hideLoading() {
        this.dismissProgress();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onPayTokenNext(int requestCode, String data) {
        // Branches on payType as it stands when the token arrives. For ALIPAY_APP the returned
        // string goes to the order screen as tokenId. For ALIPAY_QUICK it goes to SMS verification
        // as preBindId, together with the bankMobile captured in toRecharge.
        if ("ALIPAY_APP".equals(payType)) {
            startActivity(new Intent(MyRechargeActivity.this, OrderActivity.class)
                    .putExtra("origin", "recharge")
                    .putExtra("amount", payModel.getAmount())
                    .putExtra("payModel", payType)
                    .putExtra("tokenId", data));
        } else if ("ALIPAY_QUICK".equals(payType)) {
            startActivity(new Intent(MyRechargeActivity.this, PhoneSmsVerificationActivity.class)
                    .putExtra("origin", "recharge")
                    .putExtra("json", bindJson)
                    .putExtra("preBindId", data)
                    .putExtra("mobile", bankMobile)
                    .putExtra("amount", editTextMoney.getText().toString().trim()));
        }
    }

    @Override
    public void onPayModelNext(int requestCode, PolicyPayModelBean payModel) {
        // The response is stored before the rows are rebuilt, because showPayModes reads it from
        // the field.
        this.payModel = payModel;
        showPayModes();
        //设置默认选中付款方式
        this.selectDefaultPay();
    }

    private void showPayModes() {
        // Every row is hidden first, so the visible rows match only this response and never
        // leftovers from an earlier one.
        llZhifubao.setVisibility(View.GONE);
        llWeixin.setVisibility(View.GONE);
        llQuickzhifu.setVisibility(View.GONE);
        List<String> modeCodes = Arrays.asList(payModeCodes);
        if (ObjectUtils.isNotEmpty(payModel.getPayModes())) {
            for (PolicyPayModelBean.PayModesBean payModeBean : payModel.getPayModes()) {
                // For example, modes WECHAT_APP and ALIPAY_QUICK give indexes 2 and 3. The WeChat
                // and quick-pay rows show, and the ALIPAY_APP row stays hidden.
                switch (modeCodes.indexOf(payModeBean.getPayMode())) {
                    case 3:
                        llQuickzhifu.setVisibility(View.VISIBLE);
                        // Listing quick pay also reloads the bank cards, so setBankListData
                        // refreshes the card row shown with that mode.
                        bankCardPresenter.getBankCardData(98, true);
                        break;
                    case 1:
                        llZhifubao.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llWeixin.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    private void selectDefaultPay() {
        // Picks the first visible row in the fixed order ALIPAY_APP, WECHAT_APP, ALIPAY_QUICK. In
        // the example above this gives WECHAT_APP. If no row is visible, payType and the boxes are
        // left unchanged.
        if (llZhifubao.getVisibility() == View.VISIBLE) {
            dialogCboxZhifubao.setChecked(true);
            payType = "ALIPAY_APP";
        } else if (llWeixin.getVisibility() == View.VISIBLE) {
            dialogCboxWeixin.setChecked(true);
            payType = "WECHAT_APP";
        } else if (llQuickzhifu.getVisibility() == View.VISIBLE) {
            dialogCboxQuickzhifu.setChecked(true);
            payType = "ALIPAY_QUICK";
        }
    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public void onPayWechatNext(int requestCode, String data) {
        // The prepay result string is handed unchanged to the payment entry activity, with the
        // origin "recharge".
        startActivity(new Intent(MyRechargeActivity.this, WXPayEntryActivity.class)
                .putExtra("data", data)
                .putExtra("origin", "recharge"));
    }

    @Override
    public void setBankListData(int requestCode, List<PaymentBankBean> bankListData) {
        // A non-empty list preselects its first card and shows the bank row. A null or empty list
        // hides the row but leaves selectedBank as it was.
        if (ObjectUtils.isNotEmpty(bankListData) && bankListData.size() > 0) {
            llSelectedBank.setVisibility(View.VISIBLE);
            selectedBank = bankListData.get(0);
            txtSelectedBank.setText(selectedBank.getBankName());
            txtSelectedBankNo.setText(selectedBank.getCardNo());
        } else {
            llSelectedBank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        // Only IllegalStateException is handled. If its message is JSON with status "401", the
        // user is logged out and sent to login. An empty message shows a generic toast. Any other
        // message or status is dropped silently.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject mJson = JSON.parseObject(e.getMessage());
                    if (mJson != null) {
                        if (mJson.getString("status") != null) {
                            if ("401".equals(mJson.getString("status"))) {
                                AppData.getInstance().logout();
                                startActivity(new Intent(MyRechargeActivity.this, LoginNewActivity.class));
                            }
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenters stop their pending work before the fields are nulled. Callbacks after
        // this point would find null presenters.
        super.onDestroy();
        payPresenter.stopDispose();
        bankCardPresenter.stopDispose();
        payPresenter = null;
        bankCardPresenter = null;
    }
}
