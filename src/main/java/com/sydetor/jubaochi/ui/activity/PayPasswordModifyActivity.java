package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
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
import com.sydetor.jubaochi.ui.paypwd.modify.SmsCodeContract;
import com.sydetor.jubaochi.ui.paypwd.modify.SmsCodePresenter;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * 设置/修改支付密码第一步：短信验证。A code is sent to the "mobile" extra (120); the checked code
 * (121) returns the token that PayPasswordSetActivity sends with the new password. Origin "update"
 * (from the user centre) continues as "update_modify"; any other origin (forgot password while
 * paying) as "modify", which carries the order on to the confirm screen.
 */
public class PayPasswordModifyActivity extends BaseCommonActivity implements SmsCodeContract.View2 {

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
    private String title;
    private String mobile;
    private String orderId;
    private String amount;
    private boolean isCounting = false;

    private SmsCodePresenter smsPresenter;

    @Override
    protected BasePresenter2 createPresenter() {
        smsPresenter = new SmsCodePresenter(this);
        return smsPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password_modify);
    }

    @Override
    public void initView() {
        origin = getIntent().getStringExtra("origin");
        title = getIntent().getStringExtra("title");
        mobile = getIntent().getStringExtra("mobile");
        orderId = getIntent().getStringExtra("orderId");
        amount = getIntent().getStringExtra("amount");
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle(ObjectUtils.isNotEmpty(title) ? title : "修改支付密码", topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initData() {
        // 手机号中间四位以 * 遮挡
        String phone = ObjectUtils.isNotEmpty(mobile) && mobile.length() >= 7
                ? mobile.substring(0, 3) + "****" + mobile.substring(7) : "";
        txtPhoneSms.setText("请输入" + phone + "收到的短信验证码");
    }

    @OnClick(R.id.tvGetCode)
    public void getSmsCode() {
        if (!isCounting) {
            countDownTimer.start();
            smsPresenter.nextGetSmsCode(mobile, "U01TX1RFTVBMQVRFX0pCQ19TTVNMT0dJTg==", true);
        }
    }

    @OnClick(R.id.txt_naxt_btn)
    public void nextBtnComit() {
        String smsCode = etMessageCode.getText().toString().trim();
        if (ObjectUtils.isEmpty(smsCode)) {
            ToastUtils.show("请输入验证码");
        } else {
            smsPresenter.nextModifySmsCode(mobile, smsCode, true);
        }
    }

    @Override
    public void nextConfirm(int requestId, String info) {
        if (requestId == 121) {
            // info is the token of the checked code.
            startActivity(new Intent(this, PayPasswordSetActivity.class)
                    .putExtra("origin", "update".equals(origin) ? "update_modify" : "modify")
                    .putExtra("title", title)
                    .putExtra("tokenId", info)
                    .putExtra("orderId", orderId)
                    .putExtra("mobile", mobile)
                    .putExtra("amount", amount));
            finish();
        }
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
        if (requestId == 120) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    if (jsonObject != null && "401".equals(jsonObject.getString("status"))) {
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    @Override
    public void onComplete(int requestId) {

    }

    private CountDownTimer countDownTimer = new CountDownTimer(60500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isCounting = true;
            tvGetCode.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            isCounting = false;
            tvGetCode.setText("重新发送");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        smsPresenter.stopDispose();
        smsPresenter = null;
    }
}
