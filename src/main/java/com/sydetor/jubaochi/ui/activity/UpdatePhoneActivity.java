/*
 * Drives the SMS-code step of changing or binding a phone number. initView reads title and flag
 * from the intent: with flag "bind" the phone number also comes from the intent, otherwise from
 * the logged-in account. Tapping the get-code view starts a 60-second countdown on a shared
 * Handler and asks the SMS presenter to send a code. Tapping next either submits the bind through
 * the bind-phone presenter or forwards the code and flag to BindPhoneActivity. onNext closes every
 * activity except MainActivity, an error carrying JSON status "401" logs out and opens login, and
 * onDestroy cancels the countdown and disposes both presenters.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.sydetor.jubaochi.common.account.RequestCodes;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.ui.smscode.SmsCodeContract;
import com.sydetor.jubaochi.ui.smscode.SmsCodePresenter;
import com.sydetor.jubaochi.ui.b.bindphone.BindPhoneContract;
import com.sydetor.jubaochi.ui.b.bindphone.BindPhonePresenterImpl;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;

/**
 * @Description 更换手机号/手机绑定/验证码一起
 */
public class UpdatePhoneActivity extends BaseCommonSecondActivity implements SmsCodeContract.SmsCodeView, BindPhoneContract.BindPhoneView {

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onComplete(int i) {

    }

    @Override
    public void onSmsCodeNext(int total) {

    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        // newBindPhonePresenter also stores the instance in bindPhonePresenter, which nextBtnComit
        // and onDestroy use.
        return newBindPhonePresenter();
    }

    @Override
    protected BasePresenter2 createFirstPresenter() {
        // newSmsPresenter likewise keeps the instance in smsPresenter for getSmsCode and
        // onDestroy.
        return newSmsPresenter();
    }

    private SmsCodePresenter smsPresenter;
    private BindPhonePresenterImpl bindPhonePresenter;

    private String smsCode;
    private String title;
    /**
     * Only the value "bind" matters: it selects the direct submit in nextBtnComit, and any other
     * value forwards to BindPhoneActivity.
     */
    private String flag;
    /*
     * 当前手机号
     * */
    private String phone;

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    @BindColor(R.color.toolbar_color)
    int bgColor;

    @BindColor(R.color.toolbar_title_color)
    int topColor;


    @BindView(R.id.etMessageCode)
    EditText etMessageCode;

    @BindView(R.id.txt_naxt_btn)
    TextView txtNaxtBtn;

    @BindView(R.id.txt_phone_sms)
    TextView txtPhoneSms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    protected void initEvent() {

    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        String flag = getIntent().getStringExtra("flag");//得到flag
        this.flag = flag;
        if ("bind".equals(flag)) {
            phone = getIntent().getStringExtra("phone");//得到手机号
        } else {
            // Without the "bind" flag, the code is sent to the account's current mobile number.
            phone = AppData.getInstance().getUserBean().getMobile();
        }
        initTitleBar();
        initEvent();
    }

    /**
     * 初始化头部
     */
    private void initTitleBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle(title, topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initData() {
        String phoneNew = "";
        if (ObjectUtils.isNotEmpty(phone)) {
            // Masks the middle digits, e.g. "13812345678" gives "138" + "****" + "5678" from
            // substring(0, 3) and substring(7).
            phoneNew = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        txtPhoneSms.setText("请输入" + phoneNew + "收到的短信验证码");
    }

    protected SmsCodePresenter newSmsPresenter() {
        smsPresenter = new SmsCodePresenter(this);
        return smsPresenter;
    }

    protected BindPhonePresenterImpl newBindPhonePresenter() {
        bindPhonePresenter = new BindPhonePresenterImpl(this);
        return bindPhonePresenter;
    }

    @OnClick(R.id.txt_naxt_btn)
    public void nextBtnComit() {
        smsCode = etMessageCode.getText().toString().trim();
        if (ObjectUtils.isNotEmpty(smsCode)) {
            if ("bind".equals(flag)) {
                // In bind mode the code is submitted here, and the result arrives through onNext
                // or onError.
                bindPhonePresenter.comitUpdateBindPhone(RequestCodes.statusCode304, phone, smsCode, flag, true);
            } else {
                // In other modes nothing is submitted here; the code and flag travel to
                // BindPhoneActivity under a fixed title.
                startActivity(new Intent(this, BindPhoneActivity.class)
                        .putExtra("title", "绑定手机号")
                        .putExtra("flag", flag)
                        .putExtra("smsCode", smsCode));
            }

        } else {
            ToastUtils.showToast("请输入验证码");
        }
    }

    @OnClick(R.id.txt_contact_kefu)
    public void contactKefu() {
        ContactCustomerDialog dialog = new ContactCustomerDialog();
        dialog.setArguments(getSupportFragmentManager())
                .setOnCallback(new ContactCustomerDialog.ContactCustomerCallback() {
                    @Override
                    public void onClickConfirm() {
                        super.onClickConfirm();
                        PhoneUtils.callPhone("4000000000");
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();

                    }
                })
                .show(getSupportFragmentManager());

    }

    /**
     * Shared by getSmsCode, which resets it to 60, and countdownTask, which decrements it once per
     * tick.
     */
    private int countdown = 60;
    private static Handler handler = new Handler();
    /**
     * Each run decrements first, so the first tick shows "59秒后重发" and disables the view. It
     * reposts itself every 1000 ms until countdown reaches 0, then restores the label, re-enables
     * the view and stops posting.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            //在这里倒计时
            countdown--;
            if (countdown > 0) {
                tvGetCode.setText(countdown + "秒后重发");
                tvGetCode.setEnabled(false);
            } else if (countdown == 0) {
                tvGetCode.setText("重发验证码");
                tvGetCode.setEnabled(true);
                return;
            };//每1秒更新一次
            handler.postDelayed(this, 1000);
        };
    };

    /*
     * 发短信
     * */
    @OnClick(R.id.tvGetCode)
    public void getSmsCode() {
        countdown = 60;
        // The first tick runs after 10 ms, so the view is disabled almost at once and cannot be
        // tapped again during the countdown.
        handler.postDelayed(countdownTask, 10);
        // The countdown starts before the send request and does not depend on whether the send
        // succeeds.
        smsPresenter.onSmsCodeNext(73, phone, "U01TX1RFTVBMQVRFX0pCQ19TTVNMT0dJTg==", true);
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
    public void onNext(int statusCode, String result) {
        // Any status code is treated as completion: all other activities except MainActivity are
        // finished, then this one.
        finishAllExceptMain();
    }

    @Override
    public void onError(int statusCode, @NonNull Throwable e) {
        // Only IllegalStateException is inspected. A non-empty message that is not JSON, or JSON
        // without status "401", produces no feedback, and an empty message shows a toast.
        if (e instanceof IllegalStateException) {
            //获取错误返回json 做业务处理
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    //json格式 再做处理
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    if (jsonObject != null && jsonObject.getString("status") != null && "401".equals(jsonObject.getString("status"))) {
                        //先退出登录 再跳转到登录页
                        AppData.getInstance().logout();
                        startActivity(new Intent(UpdatePhoneActivity.this, LoginNewActivity.class));
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    /*
     * 排除掉保留的activity
     * */
    private void finishAllExceptMain() {
        MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is static and outlives this activity, so the pending countdownTask must be
        // removed or it would keep updating tvGetCode after destroy.
        handler.removeCallbacks(countdownTask);

        smsPresenter.stopDispose();
        // Each presenter is disposed before its field is cleared, so no further view callbacks
        // reach this activity.
        smsPresenter = null;

        bindPhonePresenter.stopDispose();
        bindPhonePresenter = null;
    }
}
