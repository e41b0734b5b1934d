/*
 * Screen where a user confirms a bank card before binding it. initData reads the card and the
 * caller's context from the Intent, and verificationBank shows the card, adding expiry and
 * security-code rows only for card type "102". The next button validates the form and sends a
 * hand-built JSON request through BankBindPresenterImpl. The presenter answers through the
 * BindBankContract.View2 callbacks: nextBindBank moves on to PhoneSmsVerificationActivity with the
 * same JSON, and onError handles an expired login. The "origin" extra selects the recharge flow or
 * the order flow at both the request step and the navigation step.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.BinBankBean;
import com.sydetor.jubaochi.ui.bankbind.BankBindPresenterImpl;
import com.sydetor.jubaochi.ui.bankbind.BindBankContract;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

public class VerificationBankActivity extends BaseCommonActivity implements BindBankContract.View2 {

    /**
     * These fields are filled by VerificationBankActivity_ViewBinding. editView1 to editView5
     * hold, in order, cardholder name, ID number, expiry, security code and reserved phone.
     */
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.text_view_content11)
    TextView textViewContent11;
    @BindView(R.id.text_view_content22)
    TextView textViewContent22;
    @BindView(R.id.ll_layout_content1)
    LinearLayout llLayoutContent1;
    @BindView(R.id.edit_view1)
    EditText editView1;
    @BindView(R.id.ll_layout_content2)
    LinearLayout llLayoutContent2;
    @BindView(R.id.edit_view2)
    EditText editView2;
    @BindView(R.id.ll_layout_content3)
    LinearLayout llLayoutContent3;
    @BindView(R.id.edit_view3)
    EditText editView3;
    @BindView(R.id.ll_layout_content4)
    LinearLayout llLayoutContent4;
    @BindView(R.id.edit_view4)
    EditText editView4;
    @BindView(R.id.ll_layout_content5)
    LinearLayout llLayoutContent5;
    @BindView(R.id.edit_view5)
    EditText editView5;
    @BindView(R.id.ll_layout11)
    LinearLayout llLayout11;
    @BindView(R.id.check_box11)
    CheckBox checkBox11;
    @BindView(R.id.txt_next_btn)
    TextView txtNextBtn;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;

    /**
     * Set only in createBankPresenter; submitData and onDestroy dereference it, so createPresenter
     * must have run before either.
     */
    private BankBindPresenterImpl bankBindPresenter;

    private String origin;
    private BinBankBean bankBean;
    private String bankNo;
    private String orderId;
    private String walletAmount;
    /**
     * Reset at the start of every submit and filled only when validation passes, then forwarded as
     * the json extra to the SMS screen.
     */
    private String requestJson = "";


    @Override
    protected BasePresenter2 createPresenter() {
        // Goes through createBankPresenter so that the typed presenter is also kept in
        // bankBindPresenter.
        return createBankPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * Empty hook that runs at the end of initView, after the title bar is set up; subclasses can
     * override it.
     */
    protected void setupExtra() {
    }

    protected BankBindPresenterImpl createBankPresenter() {
        bankBindPresenter = new BankBindPresenterImpl(this);
        return bankBindPresenter;
    }

    @Override
    public void initView() {
        setupTitleBar();
        setupExtra();
    }

    private void setupTitleBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle("验证银行卡信息", topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initData() {
        origin = getIntent().getStringExtra("origin");
        // Read without a null check. verificationBank and submitData call its getters, so callers
        // must supply the BinBankBean extra.
        bankBean = (BinBankBean) getIntent().getSerializableExtra("BinBankBean");
        bankNo = getIntent().getStringExtra("bankNo");
        orderId = getIntent().getStringExtra("orderId");
        walletAmount = getIntent().getStringExtra("walletAmount");

        verificationBank();
    }

    public void verificationBank() {
        textViewContent11.setText(bankBean.getBankName());
        textViewContent22.setText(bankNo);

        // Card type "102" marks a credit card: rows 3 and 4 are shown and later required. Any
        // other value, including null, hides them and skips those checks.
        if ("102".equals(bankBean.getCardType())) { //信用卡
            llLayoutContent3.setVisibility(View.VISIBLE);
            llLayoutContent4.setVisibility(View.VISIBLE);
        } else {
            llLayoutContent3.setVisibility(View.GONE);
            llLayoutContent4.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.txt_next_btn)
    public void submitData() {
        String str1 = textViewContent11.getText().toString().trim(); //银行
        String str2 = textViewContent22.getText().toString().trim(); //银行卡号
        String str3 = editView1.getText().toString().trim(); //持卡人姓名
        String str4 = editView2.getText().toString().trim(); //身份证号码
        String str5 = editView3.getText().toString().trim(); //有效期
        String str6 = editView4.getText().toString().trim(); //安全码
        String str7 = editView5.getText().toString().trim(); //手机号

        // Checks run top to bottom and only the first failure shows a toast, so with an empty name
        // and an empty phone only the name message appears.
        requestJson = "";
        if (ObjectUtils.isEmpty(str1)) {
            ToastUtils.showToast("请填写正确的银行账户");
        } else if (ObjectUtils.isEmpty(str2)) {
            ToastUtils.showToast("请填写正确的银行卡号");
        } else if (ObjectUtils.isEmpty(str3)) {
            ToastUtils.showToast("请填写正确的持卡人姓名");
        } else if (ObjectUtils.isEmpty(str4)) {
            ToastUtils.showToast("请填写正确的身份证号码");
        } else if ("102".equals(bankBean.getCardType()) && ObjectUtils.isEmpty(str5)) {
            ToastUtils.showToast("请填写正确的有效期");
        } else if ("102".equals(bankBean.getCardType()) && ObjectUtils.isEmpty(str6)) {
            ToastUtils.showToast("请填写正确的安全码");
        } else if (ObjectUtils.isEmpty(str7)) {
            ToastUtils.showToast("请填写正确的银行预留手机号");
        } else if (!checkBox11.isChecked()) {
            ToastUtils.showToast("请同意用户服务协议");
        } else {
            // Builds the JSON by concatenation. For a debit card in the order flow the result is
            // {"bankName":..,"bankCode":..,"bankCardNo":..,"cardType":..,"cardName":..,"idCard":..,"mobile":..,"orderId":..}.
            // For credit cards, validDate and cvv are inserted before the last field.
            requestJson += "{";
            requestJson += "\"bankName\":\"" + esc(str1) + "\",\"bankCode\":\""
                    + bankBean.getBankCode() + "\",\"bankCardNo\":\""
                    + esc(str2) + "\",\"cardType\":\""
                    + bankBean.getCardType() + "\",\"cardName\":\"" + esc(str3) + "\","
                    + "\"idCard\":\"" + esc(str4) + "\",\"mobile\":\"" + esc(str7) + "\"";
            if ("102".equals(bankBean.getCardType())) {
                requestJson += ",\"validDate\":\"" + esc(str5) + "\",\"cvv\":\"" + esc(str6) + "\"";
            }


            // Recharge requests carry walletAmount and go through nextBindBank1 with flag 112;
            // every other origin carries orderId and goes through nextBindBank with flag 103.
            if ("recharge".equals(origin)) { //充值去的绑银行卡
                requestJson += ",\"walletAmount\":\"" + walletAmount + "\"";
                requestJson += "}";
                bankBindPresenter.nextBindBank1(112, requestJson, true);
            } else {
                requestJson += ",\"orderId\":\"" + orderId + "\"";
                requestJson += "}";
                bankBindPresenter.nextBindBank(103, requestJson, true);
            }

        }
    }

    /**
     * Escapes a value for use inside a JSON string literal: fastjson writes it as a quoted JSON
     * string and the outer quotes are cut off, so a"b becomes a\"b. A null argument becomes the
     * text null through String.valueOf.
     */
    private static String esc(String s) {
        String quoted = JSON.toJSONString(String.valueOf(s));
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public void nextBindBank(int flag, String preBindId) {
        // Both branches send the same extras except origin, which tells the SMS screen whether it
        // came from recharge ("rec_ver") or the order flow ("verification"). The mobile number is
        // read again from the field when this callback runs.
        if ("recharge".equals(origin)) {
            startActivity(new Intent(VerificationBankActivity.this, PhoneSmsVerificationActivity.class)
                    .putExtra("origin", "rec_ver")
                    .putExtra("orderId", orderId)
                    .putExtra("json", requestJson)
                    .putExtra("mobile", editView5.getText().toString().trim())
                    .putExtra("preBindId", preBindId)
                    .putExtra("amount", walletAmount)
            );
        } else {
            startActivity(new Intent(VerificationBankActivity.this, PhoneSmsVerificationActivity.class)
                    .putExtra("origin", "verification")
                    .putExtra("orderId", orderId)
                    .putExtra("json", requestJson)
                    .putExtra("mobile", editView5.getText().toString().trim())
                    .putExtra("preBindId", preBindId)
                    .putExtra("amount", walletAmount)
            );
        }

    }

    @Override
    public void showLoadingView() {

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
    public void onComplete(int flag) {

    }

    @Override
    public void onError(int flag, @NonNull Throwable e) {
        // Only IllegalStateException is handled, and its message is parsed as a JSON body: a "401"
        // status logs the user out and opens the login screen. An empty message shows a generic
        // failure toast. Non-JSON messages, other statuses and other exception types are ignored.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject object = JSON.parseObject(e.getMessage());
                    if (object != null && object.getString("status") != null && "401".equals(object.getString("status"))) {
                        AppData.getInstance().logout();
                        Intent intent = new Intent(VerificationBankActivity.this, LoginNewActivity.class);
                        startActivity(intent);
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        bankBindPresenter.stopDispose();
        super.onDestroy();
    }

    /**
     * Used by onCreate; it is protected so a subclass can supply another layout with the same view
     * ids.
     */
    protected int getLayoutId() {
        return R.layout.activity_verification_bank;
    }
}
