/*
 * Drives a phone-number sign-in screen with two modes, password and SMS code, switched by two tab
 * labels that swap which input row is visible. Typing in the phone field enables the login and
 * get-code buttons only while RegexVerify accepts the number. A login request is sent with id 1
 * and a code request with id 2, and setHandlerData reads the JSON reply by that id, stores the
 * user's details in preferences and DataControlUtil, then opens the next screen. The visibility of
 * passwordLayout is the shared state that picks the mode, both when sending and again when the
 * reply is handled.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.HXkefuUtils;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.RegexVerify;
import com.fenvofen.hiyees.util.Statistics;
import com.fenvofen.hiyees.util.StringUtil;
import com.fenvofen.hiyees.util.TimeCount;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Registers itself in initAction as the data, HTTP-error and unknown-error listener of its
 * CommonDataAction, so replies come back into setHandlerData on this activity.
 */
public class LoginActivity extends BaseActivity implements HttpDataHandlerListener {

    private EditText userName, userPassword, userVerification;
    private CheckBox check;
    private Button btSure, btnLogin, btnGetVerification;
    private View llGetUserName;
    private TextView forgetPwd;
    /**
     * Assigned only in initAction, not in onCreate, so it is null until initData has run; every
     * click handler that sends a request depends on that.
     */
    private CommonDataAction action;
    private TextView loginPassword, verificationCodeLogin;
    private View passwordUnderline, verificationLine;
    private LinearLayout use_statements;
    private ImageView imageClear;
    /**
     * Set only on a successful login reply, from whatever the phone field holds at that moment.
     */
    private String loginName;
    /**
     * Built in initView with a 60 000 ms total and 1 000 ms ticks on the get-code button;
     * setHandlerData cancels and finishes it early when the server refuses a code request.
     */
    private TimeCount myCountDownTimer;


    private static final String TAG = "LoginActivity";

    private LinearLayout passwordLayout, verificationLayout;
    private ImageView icon_back;
    private View topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks up views
        // inside it.
        setContentView(R.layout.activity_login);
        initView();
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("", getResources().getColor(R.color.toolbar_title_color));
        AppUI.getInstance().setRightView(0, "", getResources().getColor(R.color.white),
                "");
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.transparent));
        imageClear = (ImageView) findViewById(R.id.image_clear);
        userName = (EditText) findViewById(R.id.user_name);
        userPassword = (EditText) findViewById(R.id.user_password);
        userVerification = (EditText) findViewById(R.id.user_verification);

        setEditTextHint(userName, R.string.account_prompt, getResources().getColor(R.color.fontHint), 14);
        setEditTextHint(userPassword, R.string.password_hint, getResources().getColor(R.color.fontHint), 14);
        setEditTextHint(userVerification, R.string.verification_hint, getResources().getColor(R.color.fontHint), 14);
        icon_back = (ImageView) findViewById(R.id.icon_back);
        icon_back.setBackgroundResource(R.drawable.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginPassword = (TextView) findViewById(R.id.login_password);
        verificationCodeLogin = (TextView) findViewById(R.id.verification_code_login);
        passwordUnderline = findViewById(R.id.password_underline);
        verificationLine = findViewById(R.id.verification_underline);
        // The screen starts in SMS code mode: the password underline is hidden and the password
        // row is gone until the password tab is tapped.
        passwordUnderline.setVisibility(View.INVISIBLE);
        passwordLayout = (LinearLayout) findViewById(R.id.password);
        verificationLayout = (LinearLayout) findViewById(R.id.verification);
        passwordLayout.setVisibility(View.GONE);


        btnLogin = (Button) findViewById(R.id.btn_login);
        // Both buttons start disabled, and only the phone-field watcher enables them. Text put in
        // by setViews goes through the same watcher, so a saved valid number enables them at once.
        btnLogin.setEnabled(false);
        btnGetVerification = (Button) findViewById(R.id.btn_get_verification);
        btnGetVerification.setEnabled(false);
        loginPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs changes views only; no flag is stored, because the login click
                // and setHandlerData both read the mode back from passwordLayout's visibility.
                Statistics.onEvent(LoginActivity.this, "login_password", "账号密码登录");
                verificationCodeLogin.setTextColor(getResources().getColor(R.color.forget_password));
                loginPassword.setTextColor(getResources().getColor(R.color.subject_color));
                btnLogin.setText("一键登录");
                passwordUnderline.setVisibility(View.VISIBLE);
                verificationLine.setVisibility(View.INVISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                verificationLayout.setVisibility(View.GONE);
            }
        });

        verificationCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(LoginActivity.this, "verification_code_login", "验证码登陆");
                verificationCodeLogin.setTextColor(getResources().getColor(R.color.subject_color));
                loginPassword.setTextColor(getResources().getColor(R.color.forget_password));
                btnLogin.setText(R.string.onKeyLogin);
                passwordUnderline.setVisibility(View.INVISIBLE);
                verificationLine.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                verificationLayout.setVisibility(View.VISIBLE);
            }
        });
        // The phone input type is used for the code field as well as the number, so both open a
        // numeric keypad.
        userName.setInputType(InputType.TYPE_CLASS_PHONE);
        userVerification.setInputType(InputType.TYPE_CLASS_PHONE);
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon for any non-empty text and hides it for empty text.
                if (s != null && s.toString().length() > 0) {
                    imageClear.setVisibility(View.VISIBLE);
                } else {
                    imageClear.setVisibility(View.GONE);
                }

                // Validity drives both buttons and the login background together. For example, a
                // number that fails checkTelePhone leaves both disabled and gives the get-code
                // text the hint color.
                if (RegexVerify.checkTelePhone(s.toString())) {
                    btnLogin.setBackgroundResource(R.drawable.shape_btn_color_change_orange);
                    btnLogin.setEnabled(true);
                    btnGetVerification.setEnabled(true);
                    btnGetVerification.setTextColor(getResources().getColor(R.color.subject_color));
                } else {
                    btnLogin.setBackgroundResource(R.drawable.shape_btn_color_change);
                    btnLogin.setEnabled(false);
                    btnGetVerification.setEnabled(false);
                    btnGetVerification.setTextColor(getResources().getColor(R.color.fontHint));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher above, which also disables both buttons and
                // hides this icon.
                userName.setText("");
                imageClear.setVisibility(View.GONE);
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Statistics.onEvent(LoginActivity.this, "btn_login", "一键登录");
                // Chooses the endpoint by the same visibility test that setHandlerData applies to
                // the reply, so the mode must not change while a request is pending.
                if (passwordLayout.getVisibility() == View.VISIBLE) {
                    if (userPassword.getText().toString().equals("")) {
                        MyToast.show("请输入密码");
                    } else {
                        showProgress();
                        //账号密码登录
                        String url = "http://www.api-host.example/TreasurePool/api/account/login?phone=" + userName.getText().toString() + "&passWord=" + Uri.encode(userPassword.getText().toString());
                        // The password goes through Uri.encode, while the phone number is appended
                        // as typed. The button is only enabled after that number passed
                        // checkTelePhone.
                        action.sendGetRequest(url, 1);
                    }
                } else {
                    if (userVerification.getText().toString().equals("")) {
                        MyToast.show("请输入验证码");
                    } else {
                        showProgress();
                        //验证码登陆
                        String url = "http://www.api-host.example/TreasurePool/api/account/smsLogin?phone=" + userName.getText().toString() + "&code=" + userVerification.getText().toString();
                        // The code is appended as typed and sent with the same id 1 as a password
                        // login, so both replies share one handler branch.
                        action.sendGetRequest(url, 1);
                    }
                }
            }
        });
        //验证码按钮的倒计时
        myCountDownTimer = new TimeCount(60 * 1000, 1000, btnGetVerification, LoginActivity.this, true);
        //获取验证码
        btnGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(LoginActivity.this, "btn_get_verification", "获取验证码");
                // Requires exactly 11 characters as well as a pass from checkTelePhone before any
                // code is requested.
                if (userName.getText().length() != 11 || !RegexVerify.checkTelePhone(userName.getText().toString())) {
                    MyToast.show("用户名不正确，请重新输入");
                } else {
                    // The countdown starts before the request is sent, so the button stays locked
                    // during the wait; a refused reply ends it early in setHandlerData.
                    myCountDownTimer.start();
                    String url = "http://www.api-host.example/TreasurePool/common/sendSMS?phone=" + userName.getText();
                    action.sendGetRequest(url, 2);
                }
            }
        });
        forgetPwd = (TextView) findViewById(R.id.tvForgetPwd);
        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Statistics.onEvent(LoginActivity.this, "tvForgetPwd", "忘记密码");
                // Saves the typed number under the same key that setViews reads to prefill the
                // phone field.
                PreferencesUtil.setPrefString(LoginActivity.this, "businessName", userName.getText().toString());
                Intent intent = new Intent(LoginActivity.this, ModifyLoadPwdActivity.class);
                intent.putExtra("type", "忘记密码");
                startActivity(intent);
            }
        });
        use_statements = (LinearLayout) findViewById(R.id.use_statements);
        use_statements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bundled agreement page from the app's assets in the shared web view
                // screen.
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class)
                        .putExtra("fromType", "xieyi")
                        .putExtra("loadUrl", "file:///android_asset/agreement.html")
                        .putExtra("title", "使用申明"));
            }
        });
    }

    @Override
    public void initData() {
        // The request helper is built before the fields are prefilled, so it exists by the time
        // the prefill can enable the buttons.
        initAction();
        setViews();
    }

    private void initAction() {
        action = new CommonDataAction(LoginActivity.this);
        action.setHttpDataHandlerListener(LoginActivity.this);
        action.setHttpErrorListener(LoginActivity.this);
        action.setUnknowErrorListener(LoginActivity.this);
    }

    private void setViews() {
        // With nothing saved, the empty default leaves the fields blank and both buttons disabled.
        String businessName = PreferencesUtil.getPrefString(LoginActivity.this, "businessName", "");
        userName.setText(businessName);
        String businessPwd = PreferencesUtil.getPrefString(LoginActivity.this, "businessPwd", "");
        userPassword.setText(businessPwd);

    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        try {
            //密码登录和验证码登录的返回
            if (connectionId == 1) {
                JSONObject json = new JSONObject(data);
                // Success is read from a boolean "code" field; if that field is missing,
                // optBoolean gives false and the reply is treated as a failure.
                boolean result = json.optBoolean("code");
                String msg = json.optString("info");
                if (result) {
                    loginName = userName.getText().toString();
                    String loginPwd = userPassword.getText().toString();
                    JSONObject object = json.optJSONObject("data");
                    // If "data" is absent, optJSONObject gives null and toString throws; the catch
                    // below then hides the progress and shows the login-failed toast.
                    Log.d(TAG, "setHandlerData: " + object.toString());

                    PreferencesUtil.setPrefString(LoginActivity.this, "businessName", loginName);
                    // A missing id becomes 0 and is stored as the user id through setPrefLong.
                    int id = object.optInt("id");
                    PreferencesUtil.setPrefString(LoginActivity.this, "isPayMothly", object.optString("isPayMothly"));
                    //把用户信息放到公共类里
                    DataControlUtil.saveUserEntity(json);
                    PreferencesUtil.setPrefLong(LoginActivity.this, "userId", id);
                    PreferencesUtil.setPrefBool(LoginActivity.this, "hasLogined", true);
                    PreferencesUtil.setPrefString(LoginActivity.this, "firstLoginFlg", object.optString("firstLoginFlg"));
                    PreferencesUtil.setPrefString(LoginActivity.this, "defaultImage", object.optString("headImage"));
                    PreferencesUtil.setPrefString(LoginActivity.this, "name", object.optString("name"));
                    PreferencesUtil.setPrefString(LoginActivity.this, "accounType", object.optString("accountType"));
                    // An empty headImage replaces the value just written with the fixed drawable
                    // name sidebar_11.
                    if (object.optString("headImage").equals("")) {
                        PreferencesUtil.setPrefString(LoginActivity.this, "defaultImage", "sidebar_11");
                    }
                    new HXkefuUtils(loginName, this).createChatServer(true);
                    // In password mode the typed password is saved under businessPwd, which
                    // setViews prefills on the next visit.
                    if (passwordLayout.getVisibility() == View.VISIBLE) {
                        PreferencesUtil.setPrefString(LoginActivity.this, "businessPwd", loginPwd);
                    } else {
                        //首次登录时自动生成随机用户名
                        if (object.optInt("firstLoginFlg") == 1) {
                            String temporaryName = StringUtil.getRandomString(6);
                            //修改后台
                            String url = "http://www.api-host.example/TreasurePool/api/account/updateInfo";
                            RequestParams requestParams = new RequestParams();
                            requestParams.add("id", id + "");
                            requestParams.add("nickName", temporaryName);
                            action.sendPostRequest(url, requestParams, 2);
                            //修改本地缓存
                            PreferencesUtil.setPrefString(LoginActivity.this, "name", temporaryName);
                            //跳转到设置密码页面
                            Intent intent = new Intent(LoginActivity.this, SetPasswordActivity.class);
                            startActivity(intent);
                        }
                        // Code-mode logins always store the fixed string 123456 under businessPwd,
                        // whether or not this is the first login.
                        PreferencesUtil.setPrefString(LoginActivity.this, "businessPwd", "123456");
                    }
                    dismissProgress();
                    // The set-password screen opens the main screen itself when it is done.
                    if (passwordLayout.getVisibility() == View.VISIBLE || object.optInt("firstLoginFlg") != 1) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    // The activity finishes on every success. Traced: password mode opens
                    // MainActivity; code mode with flag 1 opens only SetPasswordActivity; code
                    // mode with any other flag opens MainActivity.
                    finish();
                } else {
                    // A failed login shows the server's info text and keeps the screen open with
                    // its input intact.
                    MyToast.show(msg);
                    dismissProgress();
                }
            } else if (connectionId == 2 && !new JSONObject(data).optBoolean("code")) {
                // A refused code request is shown and frees the code button again.
                MyToast.show(new JSONObject(data).optString("info"));
                // Cancel stops the ticks, and calling onFinish directly runs the timer's end
                // handling at once instead of after 60 s. A successful code reply takes neither
                // branch and leaves the countdown running.
                myCountDownTimer.cancel();
                myCountDownTimer.onFinish();
            }
        } catch (Exception e) {
            // Catches parse errors and null data alike; the progress is hidden for any id, but the
            // retry toast appears only for a login reply.
            e.printStackTrace();
            dismissProgress();
            if (connectionId == 1) {
                MyToast.show("登录失败，请重试");
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The super call finishes this screen, and MainActivity is then started on every back
        // press, whether or not a login happened.
        super.onBackPressed();
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
    }
}
