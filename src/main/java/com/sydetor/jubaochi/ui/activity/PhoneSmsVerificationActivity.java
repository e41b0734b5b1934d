/*
 * Runs the code-entry step of a card payment or wallet recharge. initView() reads the extras, and
 * initData() shows the masked number, plus the amount if given, and starts the countdown at once.
 * isRecharge() picks the request for each action: a resend goes through bindPresenter (112 or 103)
 * and a confirm through confirmPresenter (132 or 131). Each nextBindBank reply replaces preBindId,
 * so the next confirm refers to the newest code. A confirm reply moves on to the result screen,
 * and failures reach onError. Both presenters are released in onDestroy.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.bankbind.BankBindPresenterImpl;
import com.sydetor.jubaochi.ui.bankbind.BindBankContract;
import com.sydetor.jubaochi.ui.confirmpay.ConfirmPayContract;
import com.sydetor.jubaochi.ui.confirmpay.ConfirmPayPresenter;
import com.sydetor.jubaochi.ui.mvp.PhoneSms.view.PhoneSmsView;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * 短信验证：the card payment or recharge was started on the previous screen, which had the bank
 * send a code to the card's phone ("mobile"); its record id comes as "preBindId". Entering the code
 * confirms it: origin "policy" / "verification" pays the order "orderId", "recharge" / "rec_ver"
 * recharges the wallet. With the "json" of the card request, "resend" asks for a new code.
 */
public class PhoneSmsVerificationActivity extends BaseCommonSecondActivity implements
        ConfirmPayContract.ConfirmPayView, BindBankContract.View2, PhoneSmsView {

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;

    @BindView(R.id.txt_phone_sms)
    TextView txtPhoneSms;
    @BindView(R.id.etMessageCode)
    EditText etMessageCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.txt_naxt_btn)
    TextView txtNaxtBtn;

    private String origin;
    private String json;
    private String orderId;
    private String mobile;
    private String preBindId;
    private String amount;

    private SmsCodeCountDown countDown;

    /**
     * The base class receives this from createFirstPresenter(); the typed field avoids casts.
     */
    private ConfirmPayPresenter confirmPresenter;
    /**
     * Used only for resending a code; confirmPresenter does the payment or recharge.
     */
    private BankBindPresenterImpl bindPresenter;

    @Override
    protected BasePresenter2 createFirstPresenter() {
        confirmPresenter = new ConfirmPayPresenter(this);
        return confirmPresenter;
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        bindPresenter = new BankBindPresenterImpl(this);
        return bindPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_sms_verification);
        // Built after the layout because it drives tvGetCode.
        countDown = new SmsCodeCountDown(tvGetCode);
    }

    @Override
    public void initView() {
        origin = getIntent().getStringExtra("origin");
        json = getIntent().getStringExtra("json");
        orderId = getIntent().getStringExtra("orderId");
        mobile = getIntent().getStringExtra("mobile");
        preBindId = getIntent().getStringExtra("preBindId");
        amount = getIntent().getStringExtra("amount");
        PayScreenHelper.bindTitle(this, topView, bgColor, "短信验证", topColor);
    }

    @Override
    public void initData() {
        txtPhoneSms.setText("请输入" + PayScreenHelper.maskedPhone(mobile) + "收到的短信验证码"
                + (ObjectUtils.isNotEmpty(amount) ? "，金额 " + amount + " 元" : ""));
        // The code was sent when this screen was opened.
        countDown.start();
        // Without the card request there is nothing to resend with, so the get-code text is
        // hidden.
        if (ObjectUtils.isEmpty(json)) {
            tvGetCode.setVisibility(View.GONE);
        }
    }

    private boolean isRecharge() {
        // Any other origin, including none, is treated as paying an order.
        return "recharge".equals(origin) || "rec_ver".equals(origin);
    }

    @OnClick(R.id.tvGetCode)
    public void getSmsCode() {
        // Taps during the countdown or without json do nothing. The countdown starts before the
        // request, so a second tap can't send again.
        if (!countDown.isCounting() && ObjectUtils.isNotEmpty(json)) {
            countDown.start();
            if (isRecharge()) {
                bindPresenter.nextBindBank1(112, json, true);
            } else {
                bindPresenter.nextBindBank(103, json, true);
            }
        }
    }

    @OnClick(R.id.txt_naxt_btn)
    public void nextBtnComit() {
        // An empty field returns null after a toast, and nothing is sent.
        String smsCode = PayScreenHelper.smsCode(etMessageCode);
        if (smsCode == null) {
            return;
        }
        if (isRecharge()) {
            // A recharge needs no order id; paying an order passes orderId as well.
            confirmPresenter.nextConfirmPay(132, preBindId, smsCode, true);
        } else {
            confirmPresenter.nextConfirmPay(131, preBindId, orderId, smsCode, true);
        }
    }

    /**
     * A new code was sent for a new record.
     */
    @Override
    public void nextBindBank(int what, String data) {
        // The newest record id wins, so confirming after a resend uses the code just sent.
        preBindId = data;
    }

    /**
     * Paid or recharged: shows the policies or the wallet, with the main screen under it.
     */
    @Override
    public void nextConfirmPay(int requestId, String result) {
        if (isRecharge()) {
            ToastUtils.show("充值成功");
            startActivity(new Intent(this, MyWalletBillActivity.class));
        } else {
            ToastUtils.show("支付成功");
            startActivity(new Intent(this, MyPolicyNewActivity.class));
        }
        MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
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
    public void onError(int requestId, @NonNull Throwable e) {
        // Only failed resends stop the countdown, letting the user ask again; a failed confirm
        // leaves it running.
        if (requestId == 103 || requestId == 112) {
            countDown.stop();
        }
        PayScreenHelper.onError(this, e);
    }

    @Override
    public void onComplete(int requestId) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown from touching tvGetCode, then releases both presenters.
        countDown.cancel();
        confirmPresenter.stopDispose();
        confirmPresenter = null;
        bindPresenter.stopDispose();
        bindPresenter = null;
    }
}
