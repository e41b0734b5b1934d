/*
 * Registers an account with a phone number, a password typed twice and an SMS code. Tapping the
 * code link checks the number, starts a 60-second countdown on the main-thread Handler and sends
 * the SMS request with connection id 2. Tapping the confirm button validates the fields in order
 * and sends the register request with id 1. Both replies arrive in setHandlerData, which tells
 * them apart by that id: an SMS failure cancels the countdown, and a register success stores the
 * user and credentials, then moves on to LoginActivity.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, HttpDataHandlerListener {

    private CommonDataAction action;
    private View topView;
    private Button btSure;
    private TextView businessName;
    private EditText businessPwd;
    private EditText new2Pwd;
    private EditText messageCode;
    private TextView getCode;
    private TextView usr_agreement_tv;
    private CheckBox usr_agreement_chb;

    /**
     * Seconds left on the countdown; reset to 60 before each start and decremented once per tick
     * by the runnable.
     */
    private int position = 60;

    Handler handler = new Handler();//定一个handler，  
    /**
     * Each tick decrements position first, so the first visible value is 59; after 59 more ticks,
     * one second apart, position reaches 0, the link text is restored and the runnable returns
     * without reposting itself, which ends the loop.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            position--;// 将秒值-1
            if (position > 0) {
                getCode.setText("倒计时(" + position + ")");// 设置值
                getCode.setEnabled(false);
                // The phone field stays unfocusable while the countdown runs and becomes focusable
                // again when it ends or the SMS request fails.
                businessName.setFocusable(false);
            } else if (position == 0) {// 倒计时结束，恢复按钮
                getCode.setText("重发验验证码");
                businessName.setFocusable(true);
                getCode.setEnabled(true);
                return;
            }
            handler.postDelayed(this, 1000);// 调用自身，一秒后刷新
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        IconBack.bcak(this);
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the runnable from touching the views of a destroyed
        // activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("", getResources().getColor(R.color.toolbar_title_color));
        AppUI.getInstance().setRightView(0, "", getResources().getColor(R.color.white), "");
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.transparent));
        businessName = (EditText) findViewById(R.id.etBusinessName);
        businessPwd = (EditText) findViewById(R.id.etBusinessPwd);
        new2Pwd = (EditText) findViewById(R.id.etNew2Pwd);
        messageCode = (EditText) findViewById(R.id.etMessageCode);
        getCode = (TextView) findViewById(R.id.tvGetCode);
        getCode.setOnClickListener(this);
        btSure = (Button) findViewById(R.id.btSure);
        btSure.setOnClickListener(this);
        usr_agreement_tv = (TextView) findViewById(R.id.usr_agreement_tv);
        usr_agreement_tv.setOnClickListener(this);
        usr_agreement_chb = (CheckBox) findViewById(R.id.usr_agreement_chb);
    }

    @Override
    public void initData() {
        // Registers this activity for HTTP data, HTTP errors and unknown errors, so each outcome
        // of a request made through action reports back here.
        action = new CommonDataAction(this);
        action.setUnknowErrorListener(this);
        action.setHttpErrorListener(this);
        action.setHttpDataHandlerListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btSure:
                Statistics.onEvent(this, "register_btSure", "注册");
                // The checks run in a fixed order and stop at the first failure with a toast:
                // agreement box, an 11-character phone entry, a non-empty password, a non-empty
                // confirmation, matching passwords, then a non-empty SMS code.
                if (!usr_agreement_chb.isChecked()) {
                    MyToast.show("请先阅读并同意使用申明");
                    return;
                }
                // Only the length is checked, so any 11 characters pass here, digits or not.
                if (businessName.getText().toString().length() != 11) {
                    MyToast.show("用户名不正确，请重新输入");
                    return;
                }
                if ("".equals(businessPwd.getText().toString())) {
                    MyToast.show("请输入密码");
                    return;
                }
                if ("".equals(new2Pwd.getText().toString())) {
                    MyToast.show("请确认新密码");
                    return;
                }
                if (!businessPwd.getText().toString().equals(new2Pwd.getText().toString())) {
                    MyToast.show("密码输入不一致，请重新输入");
                    return;
                }

                if ("".equals(messageCode.getText().toString())) {
                    MyToast.show("验证码不能为空");
                    return;
                }
                String url;
                try {
                    // The password and the code are URL-encoded as UTF-8, while the phone entry is
                    // appended unencoded; UTF-8 is always supported, so the catch only returns
                    // without sending.
                    url = "http://www.insure-pool.example/pool/api/account/register?phone=" + businessName.getText().toString() + "&passWord=" + URLEncoder.encode(businessPwd.getText().toString(), "UTF-8") + "&code=" + URLEncoder.encode(messageCode.getText().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
                // Connection id 1 marks this as the register request in setHandlerData.
                action.sendGetRequest(url, 1);

                break;
            case R.id.tvGetCode:

                // The countdown and the SMS request start only for an 11-character entry; while
                // counting, getCode is disabled, so a second tap cannot restart it.
                if (businessName.getText().length() != 11) {
                    MyToast.show("用户名不正确，请重新输入");
                    return;
                }
                position = 60;
                // The 10 ms delay makes the first tick, showing 59, appear almost at once.
                handler.postDelayed(runnable, 10);
                String url1 = "http://www.insure-pool.example/pool/common/sendSMS?phone=" + businessName.getText().toString();
                // Connection id 2 marks the SMS reply in setHandlerData.
                action.sendGetRequest(url1, 2);

                break;
            case R.id.usr_agreement_tv:

                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("fromType", "xieyi")
                        .putExtra("loadUrl", "file:///android_asset/agreement.html")
                        .putExtra("title", "用户协议"));

                break;
        }
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        // Replies are routed by the id given to sendGetRequest; the "code" boolean says whether
        // the server accepted the call, and "info" is shown to the user in both cases.
        if (connectionId == 2) {
            JSONObject jsonObject2 = null;
            try {
                jsonObject2 = new JSONObject(data);
                boolean code2 = jsonObject2.optBoolean("code");
                if (code2) {

                    MyToast.show(jsonObject2.optString("info"));
                } else {
                    MyToast.show(jsonObject2.optString("info"));
                    // On an SMS failure the countdown is cancelled, and the link text, link state
                    // and phone field are reset the same way as when the countdown reaches zero,
                    // so the user can retry at once.
                    handler.removeCallbacks(runnable);
                    getCode.setText("重发验验证码");
                    businessName.setFocusable(true);
                    getCode.setEnabled(true);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (connectionId == 1) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
                boolean code = jsonObject.optBoolean("code");
                String info = jsonObject.optString("info");
                if (code) {
                    MyToast.show(info);
                    // On success the response is stored as the user entity, and the typed name and
                    // password are saved to preferences under "businessName" and "businessPwd"
                    // before LoginActivity opens and this screen finishes.
                    DataControlUtil.saveUserEntity(jsonObject);
                    PreferencesUtil.setPrefString(this, "businessPwd", businessPwd.getText().toString());
                    PreferencesUtil.setPrefString(this, "businessName", businessName.getText().toString());
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    MyToast.show(info);
                }

            } catch (Exception e) {
                // Any parse or storage error is only logged; no toast is shown and the screen
                // stays open.
                e.printStackTrace();
            }
        }
    }
}
