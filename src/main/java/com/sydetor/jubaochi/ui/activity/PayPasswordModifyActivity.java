/*
 * Drives the SMS step that comes before a new pay password. The title and masked number are set up
 * from the intent extras. A tap on the get-code text starts the countdown and asks smsPresenter to
 * send a code, and a tap on next sends the typed code for checking. The presenter reports back
 * through nextConfirm or onError by request id. Only a successful check moves on, to
 * PayPasswordSetActivity, and this screen then finishes. The countdown and the presenter live from
 * onCreate to onDestroy.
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
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.paypwd.modify.SmsCodeContract;
import com.sydetor.jubaochi.ui.paypwd.modify.SmsCodePresenter;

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

    private SmsCodeCountDown countDown;

    /**
     * Typed copy of the presenter handed to the base class, kept so the SMS calls need no cast.
     */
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
        // The countdown drives tvGetCode, so it is built once the layout is set.
        countDown = new SmsCodeCountDown(tvGetCode);
    }

    @Override
    public void initView() {
        origin = getIntent().getStringExtra("origin");
        title = getIntent().getStringExtra("title");
        mobile = getIntent().getStringExtra("mobile");
        orderId = getIntent().getStringExtra("orderId");
        amount = getIntent().getStringExtra("amount");
        PayScreenHelper.bindTitle(this, topView, bgColor, ObjectUtils.isNotEmpty(title) ? title : "修改支付密码", topColor);
    }

    @Override
    public void initData() {
        // A number like 12345678901 shows as 123****8901; a missing or shorter-than-7 number
        // leaves that part of the prompt empty.
        txtPhoneSms.setText("请输入" + PayScreenHelper.maskedPhone(mobile) + "收到的短信验证码");
    }

    @OnClick(R.id.tvGetCode)
    public void getSmsCode() {
        // While the countdown runs, taps are ignored. It is started before the request, so a slow
        // reply can't let a second tap send again.
        if (!countDown.isCounting()) {
            countDown.start();
            smsPresenter.nextGetSmsCode(mobile, "U01TX1RFTVBMQVRFX0pCQ19TTVNMT0dJTg==", true);
        }
    }

    @OnClick(R.id.txt_naxt_btn)
    public void nextBtnComit() {
        String smsCode = PayScreenHelper.smsCode(etMessageCode);
        // An empty field stops here after the toast, and nothing is sent.
        if (smsCode != null) {
            smsPresenter.nextModifySmsCode(mobile, smsCode, true);
        }
    }

    @Override
    public void nextConfirm(int requestId, String info) {
        // Send replies (120) are ignored here, because the countdown is already running.
        if (requestId == 121) {
            // info is the token of the checked code.
            startActivity(new Intent(this, PayPasswordSetActivity.class)
                    .putExtra("origin", "update".equals(origin) ? "update_modify" : "modify")
                    .putExtra("title", title)
                    .putExtra("tokenId", info)
                    .putExtra("orderId", orderId)
                    .putExtra("mobile", mobile)
                    .putExtra("amount", amount));
            // Finishing drops this step from the back stack, so going back from the set screen
            // doesn't return to a code already used.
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
        // A failed send stops the countdown so the user can ask again at once; a failed check
        // leaves it running.
        if (requestId == 120) {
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
        // Stops the countdown from updating tvGetCode, then has the presenter stop its work before
        // the reference is dropped.
        countDown.cancel();
        smsPresenter.stopDispose();
        smsPresenter = null;
    }
}
