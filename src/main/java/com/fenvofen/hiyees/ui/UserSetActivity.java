/*
 * Settings screen offering logout, an About link, the installed version and a server version
 * check. onCreate builds the views; each onStart shows the version name and sends the local
 * version code to the server. setHandlerData then sets the status text from the reply under id 3.
 * Logout clears the stored session keys, logs out of the chat client, opens LoginActivity and
 * finishes. checkVersion shows an update dialog whose left button starts UpdateService with the
 * download link.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import com.sydetor.jubaochi.ui.activity.AboutActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.service.UpdateService;
import com.fenvofen.hiyees.ui.widget.MessageDialogUtil;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.hyphenate.chat.ChatClient;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSetActivity extends BaseActivity implements HttpDataHandlerListener {
    private Button btn_exit;
    private LinearLayout about_me;
    private TextView version_message;
    private LinearLayout version_update;
    private TextView current_version;
    private View topView;//标题栏
    /**
     * Created afresh in each onStart with only the data listener set, so replies land in
     * setHandlerData under id 3.
     */
    private CommonDataAction action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set);
        // Views are built here directly, before onStart reads current_version and sends the
        // version request.
        initView();
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        AppUI.getInstance().setTopTitle("设置", getResources().getColor(R.color.toolbar_title_color));
        // Clears the right-hand slot of the shared title bar.
        AppUI.getInstance().setRightView(0, "", getResources().getColor(R.color.white), "");

        btn_exit = (Button) findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(UserSetActivity.this, "btn_exit", "退出登录");
                startActivity(new Intent(UserSetActivity.this, LoginActivity.class));
                // These resets match what UserCenterActivity checks: a userId of -1 or an empty
                // businessPwd counts as signed out, and an empty defaultImage shows the default
                // avatar.
                PreferencesUtil.setPrefBool(v.getContext(), "hasLogined", false);
                PreferencesUtil.setPrefString(v.getContext(), "businessPwd", "");
                PreferencesUtil.setPrefLong(v.getContext(), "userId", -1L);
                PreferencesUtil.setPrefString(v.getContext(), "defaultImage", "");
                PreferencesUtil.setPrefString(v.getContext(), "name", "");
                //跳回登陆界面的同时退出当前聊天账号
                ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
                finish();
            }
        });

        about_me = (LinearLayout) findViewById(R.id.about_me);
        about_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到关于界面
                startActivity(new Intent(UserSetActivity.this, AboutActivity.class));
            }
        });

        version_message = (TextView) findViewById(R.id.version_message);
        version_update = (LinearLayout) findViewById(R.id.version_update);
        //设置提示无法点击
        version_message.setEnabled(false);

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        version_update = (LinearLayout) findViewById(R.id.version_update);
        current_version = (TextView) findViewById(R.id.current_version);
        // The version name is refreshed each time the screen becomes visible.
        current_version.setText("版本：" + DeviceInfoUtil.getVersionName(this));
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        String appName = "treasurepool";
        // The local version code goes out as curVersion; the server decides whether a newer
        // version exists.
        int localVersion = DeviceInfoUtil.getVersionCode(this);
        String sUrl = "http://www.treasure-server.example/TreasurePool/api/common/updateVersion?appName=" + appName + "&curVersion=" + localVersion;
        action.sendGetRequest(sUrl, 3);
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        if (connectionId == 3) {
            try {
                JSONObject object = new JSONObject(data);
                // A false or missing code means the app is up to date, and the server's info text
                // is shown; true means an update is available.
                boolean code = object.optBoolean("code");
                if (!code) {
                    //最新版本
                    version_message.setText(object.getString("info"));
                    // Disabled so the up-to-date message cannot be tapped; it is enabled only in
                    // the update branch.
                    version_message.setEnabled(false);
                } else {
                    version_message.setText("当前不是最新版本！");
                    version_message.setEnabled(true);
                    object.optString("description");
                    object.optString("downLoad");

                    version_message.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * app版本更新
     */
    public void checkVersion(final String description, final String downLoad) {
        MessageDialogUtil.showAlertDialog(this, getString(R.string.version_updating),
                description,
                getString(R.string.mmediately_updating), getString(R.string.later_updating), true, false);
        // The listener is set after the dialog is shown; its left button starts UpdateService with
        // the app name and download URL as extras.
        MessageDialogUtil.setLeftListener(new MessageDialogUtil.OnLeftListener() {
            @Override
            public void onClick() {
                Intent updateIntent = new Intent(UserSetActivity.this, UpdateService.class);
                updateIntent.putExtra("app_name", "HiyeesBusiness");
                updateIntent.putExtra("url", downLoad);
                startService(updateIntent);
            }
        });

    }
}
