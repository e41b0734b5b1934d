/*
 * Resets a forgotten login password using a phone number and an SMS code. A valid number enables
 * the confirm button and lets the code link request an SMS, and that request starts a 60-second
 * countdown run by the shared handler and runnable. The confirm button checks the fields, then
 * sends the phone, new password and code to the reset endpoint through the CommonDataAction
 * created in initData. setHandlerData tells the two replies apart by connection id: 1 for the
 * reset and 2 for the SMS. initView must run before initData, because initData writes the saved
 * phone number into the field that initView looks up.
 */
package com.fenvofen.hiyees.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.RegexVerify;
import com.fenvofen.hiyees.util.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页面
 *
 */
public class ModifyLoadPwdActivity extends BaseActivity implements HttpDataHandlerListener {

    private EditText etBusinessName;//手机号
    private EditText etNewPwd;//新密码
    private EditText etNew2Pwd;//验证新密码
    private EditText etMessageCode;//短信验证码
    private Button  btSure;
    private CommonDataAction action;
    private TextView tvCode;
    private String type;
    /**
     * Seconds left in the SMS countdown. The runnable decrements it before showing it, so from 60
     * the first value shown is 59, and 0 means the countdown has finished.
     */
    private int position = 60;//验证码倒计时计数
    /**
     * Main-thread handler that schedules the countdown runnable; onDestroy removes any pending
     * posts from it.
     */
    final Handler handler = new Handler();
    private View topView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_pwd);
        type=getIntent().getStringExtra("type");
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("忘记密码",getResources().getColor(R.color.toolbar_title_color));
        etMessageCode= (EditText) findViewById(R.id.etMessageCode);
        etBusinessName= (EditText) findViewById(R.id.etBusinessName);
        etNewPwd= (EditText) findViewById(R.id.etBusinessPwd);
        etNew2Pwd= (EditText) findViewById(R.id.etNew2Pwd);
        setEditTextHint(etBusinessName, R.string.account_prompt, getResources().getColor(R.color.fontHint), 14);
        setEditTextHint(etMessageCode, R.string.verification_hint, getResources().getColor(R.color.fontHint), 14);
        setEditTextHint(etNewPwd, R.string.password_hint, getResources().getColor(R.color.fontHint), 14);
        setEditTextHint(etNew2Pwd, R.string.affirm_pwd, getResources().getColor(R.color.fontHint), 14);

        tvCode= (TextView) findViewById(R.id.tvGetCode);
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text watcher only recolours the code link and never disables it, so the
                // number is checked again here: it must be exactly 11 characters and pass the
                // phone check.
                if(etBusinessName.getText().length()==11&&RegexVerify.checkTelePhone(etBusinessName.getText().toString())){
                    position = 60;
                    // Starts the countdown almost at once (10 ms), so the link is disabled and
                    // shows the first count before the SMS reply arrives. Setting position back to
                    // 60 restarts a countdown that has already finished.
                    handler.postDelayed(runnable, 10);
                    String getCodeurl= "http://www.app-backend.example/TreasurePool/common/sendSMS?phone="+etBusinessName.getText();
                    // Connection id 2 routes the reply to the SMS branch of setHandlerData.
                    action.sendGetRequest(getCodeurl,2);
                }else {
                    MyToast.show("用户名不正确，请重新输入");
                }

            }
        });

        btSure= (Button) findViewById(R.id.btSure);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(ModifyLoadPwdActivity.this, "btSure", "修改密码");
                // Same number check as the code link. The fields are then tested in order, so only
                // the first problem is reported.
                if(etBusinessName.getText().toString().length()==11&&RegexVerify.checkTelePhone(etBusinessName.getText().toString())){
                    if("".equals(etMessageCode.getText().toString())){
                        MyToast.show("验证码不能为空");
                    }else if ("".equals(etNewPwd.getText().toString())){
                        MyToast.show("请输入密码");
                    }else if ("".equals(etNew2Pwd.getText().toString())){
                        MyToast.show("请确认新密码");
                    }else if (!etNewPwd.getText().toString().equals(etNew2Pwd.getText().toString())){
                        MyToast.show("密码输入不一致，请重新输入");
                    }else{
                        String url= "https://www.app-backend.example/TreasurePool/api/account/findPwd";
                        // Password and code go through Uri.encode, so characters such as & or = in
                        // them stay inside their own query values; the phone number has already
                        // passed the phone check.
                        url=url+"?phone="+etBusinessName.getText().toString()+"&newPwd="
                                +Uri.encode(etNewPwd.getText().toString())+"&code="+Uri.encode(etMessageCode.getText().toString());
                        // Connection id 1 routes the reply to the reset branch of setHandlerData.
                        action.sendGetRequest(url,1);
                    }

                }else{
                    MyToast.show("用户名不正确，请重新输入");
                }

            }
        });

        etBusinessName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the confirm button's enabled state follows the phone check. A failing
                // number greys out the code link but leaves it clickable.
                if(RegexVerify.checkTelePhone(s.toString())){
                    tvCode.setTextColor(getResources().getColor(R.color.subject_color));
                    btSure.setBackgroundResource(R.drawable.shape_btn_color_change_orange);
                    btSure.setEnabled(true);
                }else{
                    tvCode.setTextColor(getResources().getColor(R.color.fontHint));
                    btSure.setBackgroundResource(R.drawable.shape_btn_color_change);
                    btSure.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // action must exist before any click handler uses it. The activity is its own data
        // listener, so every reply comes back to setHandlerData.
        action=new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        // Prefills the last saved phone number. Because the watcher was registered in initView,
        // this also sets the initial button state.
        etBusinessName.setText(PreferencesUtil.getPrefString(this, "businessName", ""));
    }

    @Override
    public void setHandlerData(String result, int connectionId) {
        switch (connectionId) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean gives false when "code" is missing, so such replies take the
                    // failure branch and only show "info".
                    boolean booResult = jsonObject.optBoolean("code");
                    String info = jsonObject.optString("info");
                    if (booResult) {
                        showProgress();
                        MyToast.show(info);
                        // Saves the new password and the phone number to preferences before the
                        // activity closes.
                        PreferencesUtil.setPrefString(this, "businessPwd", etNewPwd.getText().toString());
                        PreferencesUtil.setPrefString(this, "businessName", etBusinessName.getText().toString());
                        this.finish();
                    } else {

                        MyToast.show(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.show("修改密码失败，请重试");
                }finally {
                    // Runs on every path of case 1, including after finish().
                    dismissProgress();
                }
                break;
            // SMS reply. On success only the server message is shown and the countdown keeps
            // running. On failure or unparseable JSON the countdown is cut short, so the user can
            // ask again at once.
            case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                       boolean booResult = jsonObject.optBoolean("code");
                        String info = jsonObject.optString("info");
                        if (booResult) {
                            MyToast.show(info);
                        } else {
                            MyToast.show(info);
                            resetCountdown();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        MyToast.show("验证码发送失败，请重试");
                        resetCountdown();
                    }

                break;
        }
    }

    /**
     * Each run decrements position. Above 0 it shows the count, keeps the link disabled, locks the
     * phone field and reposts itself one second later. At 0 it restores the link text, unlocks the
     * field and stops reposting, so a start at 60 gives 59 one-second ticks.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            position--;
            if (position > 0) {
                tvCode.setText("倒计时(" + position + ")");
                tvCode.setEnabled(false);
                etBusinessName.setFocusable(false);
            } else if (position == 0) {
                tvCode.setText("重发验证码");
                etBusinessName.setFocusable(true);
                etBusinessName.setFocusableInTouchMode(true);
                tvCode.setEnabled(true);
                return;
            }
            handler.postDelayed(this, 1000);

        }
    };

    /**
     * Cancels the pending tick and sets position to 1, so the immediate run decrements it to 0 and
     * takes the finish branch. A failed SMS request therefore unlocks the field and shows the
     * resend text straight away.
     */
    private void resetCountdown() {
        handler.removeCallbacks(runnable);
        position = 1;
        handler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        // Stops pending countdown ticks so none of them touches views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
