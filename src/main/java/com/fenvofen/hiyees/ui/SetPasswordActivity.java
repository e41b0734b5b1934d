/*
 * Lets a signed-in user set a password, or skip and receive a fixed default, by sending a setPwd
 * request with the id from MainApplication.userInfo. The confirm button and the title bar's
 * right-hand skip view both send through the same CommonDataAction with connection id 1, and
 * setHandlerData handles the reply. On success the typed confirmation is saved to preferences,
 * MainActivity is started and this screen finishes. Pressing back also starts MainActivity before
 * closing.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.MainApplication;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SetPasswordActivity extends BaseActivity implements HttpDataHandlerListener {

    private View topView;
    private CommonDataAction action;
    private EditText etBusinessPwd;
    private EditText etNew2Pwd;
    private Button btSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        initView();
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("设置密码", getResources().getColor(R.color.toolbar_title_color));
        // Skipping saves "123456" as the stored password, sends it as both pwd and confirmPwd,
        // then finishes without waiting for the reply.
        AppUI.getInstance().setRightView(0, "跳过", getResources().getColor(R.color.white), "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyToast.show("默认密码为123456");
                PreferencesUtil.setPrefString(SetPasswordActivity.this, "businessPwd", "123456");
                // MainApplication.userInfo must be set before either button is tapped, since its
                // id goes into the query.
                String url = "http://www.insure-pool.example/pool/api/account/setPwd?userId=" + MainApplication.userInfo.getId() + "&pwd=123456&confirmPwd=123456";
                action.sendGetRequest(url, 1);
                finish();
            }
        });
        etBusinessPwd = (EditText) findViewById(R.id.etBusinessPwd);
        etNew2Pwd = (EditText) findViewById(R.id.etNew2Pwd);
        btSure = (Button) findViewById(R.id.btSure);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwdNewOne = etBusinessPwd.getText().toString();
                String pwdNewTwo = etNew2Pwd.getText().toString();
                // Both entries must be equal and non-empty; an empty pair also fails here and gets
                // the same mismatch toast.
                if (pwdNewOne.equals(pwdNewTwo) && !(pwdNewOne.equals("")) && !(pwdNewTwo.equals(""))) {
                    // The progress shown here is dismissed in setHandlerData, or in the catch
                    // below when no request is sent.
                    showProgress();
                    String url;
                    try {
                        // Both passwords are URL-encoded as UTF-8, so characters such as & or = in
                        // them cannot split the query.
                        url = "http://www.insure-pool.example/pool/api/account/setPwd?userId=" + MainApplication.userInfo.getId() + "&pwd=" + URLEncoder.encode(pwdNewOne, "UTF-8") + "&confirmPwd=" + URLEncoder.encode(pwdNewTwo, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        dismissProgress();
                        return;
                    }
                    action.sendGetRequest(url, 1);
                }else {
                    MyToast.show("密码不一致，请重新输入");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Creates action; both click handlers use it, so this must have run before any tap.
        initAction();
    }

    private void initAction() {
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        if (connectionId == 1) {
            JSONObject js = null;
            try {
                js = new JSONObject(data);
                boolean code = js.optBoolean("code");
                String info = js.optString("info");
                if (code) {
                    // Only a non-empty confirmation overwrites the stored password.
                    if (!etNew2Pwd.getText().toString().equals("") && etNew2Pwd.getText().toString() != null) {
                        PreferencesUtil.setPrefString(this, "businessPwd", etNew2Pwd.getText().toString());
                    }

                    MyToast.show(this, "设置密码成功！");
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    MyToast.show(info);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // dismissProgress sits outside the try, so it runs whether the reply succeeded, failed
            // or could not be parsed.
            dismissProgress();
        }
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started first and super then closes this screen, so back lands on
        // MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }
}
