/*
 * Shows a splash image, makes sure the storage directory exists and saves the share icon there
 * once, then opens MainActivity about one second later. initData starts that delay and, for a
 * logged-in user, requests the account type (id 2), whose info text is stored in preferences. A
 * response with id 1 also schedules a launch. All launches go through the handler, and onDestroy
 * drops its pending messages.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.util.ConstantsUtil;
import com.fenvofen.hiyees.util.FileUtils;
import com.fenvofen.hiyees.util.LogUtil;
import com.fenvofen.hiyees.util.PictureUtils;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.sydetor.jubaochi.ui.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动界面
 */
public class LoadingActivity extends BaseActivity implements HttpDataHandlerListener {

    private CommonDataAction dataAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        LinearLayout root = (LinearLayout) findViewById(R.id.load_bg);
        root.setBackgroundResource(R.drawable.loading);

        // The directory is created before the icon is written into it.
        if (!FileUtils.isPathExist(ConstantsUtil.SDCARD_PATH)) {
            FileUtils.makePath(ConstantsUtil.SDCARD_PATH);
        }

        String logoName = ConstantsUtil.SDCARD_PATH + "icon.png";
        // The icon is decoded and saved only when the file is missing, so later starts skip this
        // work.
        if (!PictureUtils.isFileExist(logoName)) {
            LogUtil.e("Test", "保存图标");
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share);
            PictureUtils.saveBitmap("icon.png", ConstantsUtil.SDCARD_PATH, logoBitmap);
        }
    }

    @Override
    protected void onRestart() {
        // Returning to this screen restarts the request and the one-second launch timer.
        initData();
        LogUtil.e("Test", "onRestart()");
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Dropping all pending messages stops a queued launch from firing after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //延时跳转的handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both message codes open the same MainActivity and finish this screen.
            switch (msg.what) {
                case 1:  //展示App

                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    finish();

                    break;
                case 2:  //展示帮助页

                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    finish();

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void setHandlerData(String data, int connectionId) {
        //判断是否该进入app或者帮助页
        if (connectionId == 1) {

            try {
                JSONObject obj = new JSONObject(data);
                // optBoolean gives false when code is missing or not a boolean, which leads to
                // message 2.
                boolean bool = obj.optBoolean("code");
                if (bool) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            } catch (JSONException e) {
                // JSON that cannot be parsed schedules nothing from this response.
                e.printStackTrace();
            }

        } else if (connectionId == 2) {
            PreferencesUtil.setPrefString(LoadingActivity.this, "accounType", DataControlUtil.getStrDataByNode(data, "info"));
        }

    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        dataAction = new CommonDataAction(LoadingActivity.this);
        dataAction.setHttpDataHandlerListener(LoadingActivity.this);
        //已登录时获取账户类型
        Long userId = PreferencesUtil.getPrefLong(this, "userId", -1);
        // Only a positive stored id counts as logged in; the default -1 skips the request.
        if (userId > 0) {
            String url = "http://www.insure-app.example/TreasurePool/api/common/getUserType?userId=" + userId;
            dataAction.sendGetRequest(url, 2);
        }
        PreferencesUtil.getPrefInt(this, "FirstInCount", 0);
        // Removing message 1 first keeps a rerun from onRestart from queuing a second launch.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

}
