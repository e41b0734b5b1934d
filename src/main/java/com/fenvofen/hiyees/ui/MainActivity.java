/*
 * Hosts the app's main screen, where a bottom menu of four tabs swaps fragments into one content
 * frame. Launch work requests storage permissions, shows one-time dialogs driven by stored
 * preference flags, starts the push and chat SDKs, and loads the user info. initData builds the
 * fragments and a CommonDataAction whose responses come back through setHandlerData. A version
 * query sent with connection id 3 ends in the update dialog when the server answers with code
 * true. Login state read in onStart gates two tabs, and a static flag with a two-second timer
 * turns a second back press into app exit.
 */
package com.fenvofen.hiyees.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.MainApplication;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.fragment.ExtendFragment;
import com.fenvofen.hiyees.ui.fragment.ExtendFragment_grant;
import com.fenvofen.hiyees.ui.fragment.ExtendFragment_sale;
import com.fenvofen.hiyees.ui.fragment.LeftFragment;
import com.fenvofen.hiyees.ui.fragment.MainFragment;
import com.fenvofen.hiyees.ui.fragment.MeCenterFragment;
import com.fenvofen.hiyees.ui.fragment.QuickPolicyFragment;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.ActivityStack;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.fenvofen.hiyees.util.UpdateAppManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.igexin.sdk.PushManager;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements HttpDataHandlerListener, OnClickListener {
    private static final String TAG = "MainActivity";

    /**
     * 底部菜单
     */
    private ImageView menu_home_img, menu_quickPolicy_img, menu_coupon_img, menu_tuiguang_img;
    private TextView menu_home_txt, menu_quickPolicy_txt, menu_coupon_txt, menu_tuiguang_txt;
    public TextView remind_txt;
    public TextView rightBtn;
    public View rightView;
    private MainFragment mainFragment;
    public View left_button;
    public LinearLayout title_left;
    public ImageView main_user_head;
    public LinearLayout titleBaground;
    private ExtendFragment extendFragment;
    private ExtendFragment_grant extendFragment_grant;
    private ExtendFragment_sale extendFragment_sale;
    private LeftFragment leftfragment;
    public View layout_title;
    private QuickPolicyFragment quickPolicyFragment;
    private MeCenterFragment meCenterFragment;
    public TextView topTitle;
    public View layout_menu;
    public FrameLayout content_frame;
    /**
     * Index of the last tab chosen; onClick and menuClick both write it.
     */
    private int position;
    private CommonDataAction action;
    /**
     * Holds -1 when no user id is stored, which is the default onStart passes; onClick treats -1
     * as logged out.
     */
    private long userId;
    private String businessPwd;
    /**
     * Extra from the launching intent; the value "join" makes initData open tab 2 and skip the
     * version query.
     */
    private String fromType;
    /**
     * Decides which of the three extend fragments tab 2 shows; see menuClick.
     */
    private String accountType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //权限
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // The write and read permissions are requested separately, both with request code 1,
            // and each only while it is still not granted.
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        }

        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

        }
        //首次启动显示弹框
        first_dialog();


        /**
         * 开户立即领取框
         */
        imm_draw();


        // Registers this activity in the shared activity stack right after the launch dialogs are
        // set up.
        ActivityStack.addActivity(this);
        // 初始化推送SDK
        Log.d("GetuiSdkDemo", "initializing sdk...");
        // The push SDK is given the application context rather than the activity.
        PushManager.getInstance().initialize(this.getApplicationContext());

        // ChatClient is set up before UIProvider.init below, which follows it in this sequence.
        ChatClient.getInstance().init(this,
                new ChatClient.Options().setAppkey("YOUR_APP_KEY").setTenantId("YOUR_TENANT_ID"));



        UIProvider.getInstance().init(this);
        //初始化用户信息
        if (MainApplication.userInfo == null) {
            // Reads the user from storage only when the shared static is still null, so a user
            // object already loaded elsewhere is kept.
            MainApplication.userInfo = DataControlUtil.readUserInfo();
        }

        // Only stored here; initData reads it when choosing the first tab.
        fromType = getIntent().getStringExtra("fromType");
    }



    /**
     * 全屏遮罩弹框
     */

    public void showPopupWindow() {
        // Builds a full-screen dialog pinned to the top that neither back nor an outside touch can
        // close, so ll_cancle is its only way out.
        View view= LayoutInflater.from(this).inflate(R.layout.layout_corver_main,null);
        final Dialog dlg = new Dialog(this, R.style.dialog_style_main);
        dlg.setContentView(view);
        WindowManager.LayoutParams wmlp = dlg.getWindow().getAttributes();
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.gravity = Gravity.TOP;
        dlg.getWindow().setAttributes(wmlp);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        LinearLayout ll_cancle= (LinearLayout) view.findViewById(R.id.ll_cancle);
        ll_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every dismissal adds one to the stored FirstInCount, starting from 0 when the
                // key is missing; after three dismissals it holds 3.
                int FirstInCount=PreferencesUtil.getPrefInt(MainActivity.this,"FirstInCount",0);
                PreferencesUtil.setPrefInt(MainActivity.this,"FirstInCount",FirstInCount+1);
                dlg.dismiss();
            }
        });
    }


    @Override
    protected void onStart() {
        // Re-read on every start, so returning from LoginActivity refreshes the login gate that
        // onClick checks.
        userId = PreferencesUtil.getPrefLong(this, "userId", -1);
        businessPwd = PreferencesUtil.getPrefString(this, "businessPwd", "");
        accountType = PreferencesUtil.getPrefString(this, "accounType", "");
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void initView() {
        // Caches the bottom-menu labels and icons that resetView and menuClick recolor; these must
        // be set before menuClick runs.
        menu_home_txt = (TextView) findViewById(R.id.menu_home_txt);
        menu_quickPolicy_txt = (TextView) findViewById(R.id.menu_quickPolicy_txt);
        menu_coupon_txt = (TextView) findViewById(R.id.menu_coupon_txt);
        menu_tuiguang_txt = (TextView) findViewById(R.id.menu_tuiguang_txt);
        menu_home_img = (ImageView) findViewById(R.id.menu_home_img);
        menu_quickPolicy_img = (ImageView) findViewById(R.id.menu_quickPolicy_img);
        menu_coupon_img = (ImageView) findViewById(R.id.menu_coupon_img);
        menu_tuiguang_img = (ImageView) findViewById(R.id.menu_tuiguang_img);
        layout_menu = findViewById(R.id.layout_menu);
        content_frame = (FrameLayout) findViewById(R.id.content_frame);
    }

    @Override
    public void initData() {
        // The listener is registered before getServerVersionData sends its request, so the reply
        // reaches setHandlerData.
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        // Each fragment is created once here and reused by every later tab switch.
        mainFragment = new MainFragment();
        quickPolicyFragment = new QuickPolicyFragment();
        leftfragment = new LeftFragment();
        extendFragment = new ExtendFragment();
        extendFragment_grant = new ExtendFragment_grant();
        extendFragment_sale = new ExtendFragment_sale();
        position = 0;
        // Coming from "join" selects tab 2 through menuClick directly, which bypasses the login
        // check that onClick applies to that tab.
        if ("join".equals(fromType)) {
            position = 2;
        } else {
            getServerVersionData();
        }
        // Highlights and shows the initial tab: 0 normally, 2 for "join".
        menuClick(position);
        findViewById(R.id.menu_home).setOnClickListener(this);
        findViewById(R.id.menu_quickPolicy).setOnClickListener(this);
        findViewById(R.id.menu_tuiguang).setOnClickListener(this);
        findViewById(R.id.menu_coupon).setOnClickListener(this);
    }

    /**
     * 获取服务器版本号
     */
    private void getServerVersionData() {
        String appName = "treasurepool";
        // The installed version code is sent as curVersion; e.g. version 12 yields curVersion=12.
        int localVersion = DeviceInfoUtil.getVersionCode(this);

        String sUrl = "http://www.update.example/TreasurePool/api/common/updateVersion?appName=" + appName + "&curVersion=" + localVersion;
        // Connection id 3 is the value setHandlerData matches to parse this reply.
        action.sendGetRequest(sUrl, 3);
    }

    /**
     * 版本更新提示框
     */
    public void checkVersion(String description, String downLoad, String is_must_update) {
        final Dialog dialog = new Dialog(this, R.style.dialog_style_main);
        View view = LayoutInflater.from(this).inflate(R.layout.news_update, null);
        TextView alert_title = (TextView) view.findViewById(R.id.alert_title);
        TextView alert_content = (TextView) view.findViewById(R.id.alert_content);
        TextView btn_update = (TextView) view.findViewById(R.id.btn_update);
        ImageView update_image_btn = (ImageView) view.findViewById(R.id.update_image_btn);
        // With "Y" the close icon is hidden, and since the dialog is not cancelable, the update
        // button becomes the only way to leave it.
        if (is_must_update.equals("Y")) {
            update_image_btn.setVisibility(View.GONE);
        } else {
            update_image_btn.setVisibility(View.VISIBLE);
            update_image_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        alert_title.setText("升级到新版本");
        alert_content.setGravity(Gravity.LEFT);
        alert_content.setPadding(20, 0, 0, 0);
        // The server description is rendered as HTML, so tags in it become formatting.
        alert_content.setText(Html.fromHtml(description));
        alert_content.setLineSpacing(1.5f, 1.5f);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        btn_update.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Hands the download URL to UpdateAppManager and opens its download dialog before
                // closing this one.
                UpdateAppManager updateAppManager = new UpdateAppManager(MainActivity.this, downLoad, "jbc");
                updateAppManager.showDownloadDialog();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        // Ids 1 and 2 take no action; only the version reply (id 3) is parsed.
        if (connectionId == 1) {

        } else if (connectionId == 2) {
        } else if (connectionId == 3) {
            try {
                JSONObject jObject = new JSONObject(data.toString());
                // optBoolean yields false when "code" is missing or not boolean, so no dialog
                // appears.
                boolean code = jObject.optBoolean("code");
                if (code) {
                    // getJSONObject throws when "data" is absent, which the catch below logs. For
                    // example, {"code":true,"data":{"is_must_update":"Y"}} opens a mandatory
                    // update dialog with an empty description and URL.
                    JSONObject dataStr = jObject.getJSONObject("data");
                    String description = dataStr.optString("description");
                    String downLoad = dataStr.optString("downLoad");
                    String is_must_update = dataStr.optString("is_must_update");
                    checkVersion(description, downLoad, is_must_update);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * 开户立即领取
     */

    private void imm_draw() {
        // Runs only when the stored flag is exactly "1". It is set to "2" before the dialog is
        // shown, so the dialog appears once per "1" written.
        if (PreferencesUtil.getPrefString(this, "firstLoginFlg", "")
                .equals("1")) {
            PreferencesUtil.setPrefString(this, "firstLoginFlg", "2");
            final Dialog dialog = new Dialog(this, R.style.dialog_style_main);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.immediately_draw, null);
            // Both the button and the back icon simply dismiss the dialog.
            Button imm_btn = (Button) view.findViewById(R.id.imm_btn);
            imm_btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            ImageView icon_back_image = (ImageView) view
                    .findViewById(R.id.icon_back_image);
            icon_back_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /*
    第一次启动的时候弹出
    * */
    private void first_dialog() {
        // Any stored value other than "1", including the empty default, counts as the first
        // launch. The flag is written before the dialog shows, so it appears only once.
        if (!PreferencesUtil.getPrefString(this, "first_dialog", "").equals("1")) {
            PreferencesUtil.setPrefString(this, "first_dialog", "1");

            final Dialog dialog = new Dialog(this, R.style.dialog_style_main);
            View view = LayoutInflater.from(this).inflate(R.layout.first_dialog, null);
            ImageView dialog_back = (ImageView) view.findViewById(R.id.dialog_back);
            ImageView li_ji = (ImageView) view.findViewById(R.id.li_ji);
            dialog_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Opens LoginActivity and then closes the dialog, while this activity stays
            // underneath.
            li_ji.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * Static, so the armed state is shared by every instance of this activity. The boxed Boolean
     * is unboxed in the comparison below.
     */
    private static Boolean isQuit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A new Timer is created on each key press, whether or not the key is back.
        Timer timer = new Timer();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isQuit == false) {
                // The first back press arms the flag and shows a hint. The task clears it after
                // 2000 ms, so only a second press inside that window reaches exitApp.
                isQuit = true;
                MyToast.show("再按一次返回键退出程序");
                TimerTask task = new TimerTask() {

                    @Override
                    public void run() {
                        isQuit = false;
                    }
                };
                timer.schedule(task, 2000);
            } else {
                DeviceInfoUtil.exitApp(this.getApplicationContext());
            }
        }
        // Returns false for every key, including back, so the event is reported as not consumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_home:
                menuClick(0);
                position = 0;
                break;
            case R.id.menu_quickPolicy:
                // Tabs 1 and 2 require a stored user id and a non-empty businessPwd; otherwise
                // LoginActivity opens and the shown fragment stays as it was.
                if (userId == -1 || businessPwd.length() <= 0) {
                    startActivity(new Intent(v.getContext(), LoginActivity.class));
                } else {
                    menuClick(1);
                }
                // Set to the requested tab even when the login screen was opened instead.
                position = 1;
                break;
            case R.id.menu_coupon:
                // The coupon button maps to index 3, which menuClick handles in its final branch
                // as the "me" tab.
                menuClick(3);
                position = 3;
                break;
            case R.id.menu_tuiguang:
                if (userId == -1 || businessPwd.length() <= 0) {
                    startActivity(new Intent(v.getContext(), LoginActivity.class));
                } else {
                    menuClick(2);
                }
                position = 2;
                break;
            default:
                break;
        }
    }

    private void resetView() {

        // Restores all four tabs to the unselected color and icon, so menuClick only has to
        // highlight the chosen one.
        menu_home_txt.setTextColor(getResources().getColor(R.color.c_dark_black));
        menu_quickPolicy_txt.setTextColor(getResources().getColor(R.color.c_dark_black));
        menu_coupon_txt.setTextColor(getResources().getColor(R.color.c_dark_black));
        menu_tuiguang_txt.setTextColor(getResources().getColor(R.color.c_dark_black));

        menu_home_img.setImageResource(R.drawable.nav_home);
        menu_quickPolicy_img.setImageResource(R.drawable.nav_fast);
        menu_coupon_img.setImageResource(R.drawable.nav_my);
        menu_tuiguang_img.setImageResource(R.drawable.nav_center);
    }

    public void menuClick(int index) {

        // Index 0 is home, 1 quick policy and 2 extend; any other value, such as the 3 sent by the
        // coupon button, shows leftfragment.
        if (index == 0) {
            Statistics.onEvent(MainActivity.this, "menu_home", "首页");
            position = 0;
            resetView();
            // The highlight color comes from the helpdesk library's resources, not the app's own
            // R.
            menu_home_txt.setTextColor(getResources().getColor(com.hyphenate.helpdesk.R.color.theme_color));
            menu_home_img.setImageResource(R.drawable.nav_home_pre);
            changeFragment(mainFragment, true);
        } else if (index == 1) {
            Statistics.onEvent(MainActivity.this, "menu_quickPolicy", "快速投保");
            position = 1;
            resetView();
            menu_quickPolicy_txt.setTextColor(getResources().getColor(com.hyphenate.helpdesk.R.color.theme_color));
            menu_quickPolicy_img.setImageResource(R.drawable.nav_fast_pre);
            changeFragment(quickPolicyFragment, true);

        } else if (index == 2) {
            Statistics.onEvent(MainActivity.this, "menu_extend", "推广中心");
            position = 2;
            resetView();
            menu_tuiguang_txt.setTextColor(getResources().getColor(com.hyphenate.helpdesk.R.color.theme_color));
            menu_tuiguang_img.setImageResource(R.drawable.nav_center_on);

            // "S" selects the sale fragment and "E" the extend fragment. Anything else, including
            // the empty default read in onStart, selects the grant fragment.
            if ("S".equals(accountType)) {
                changeFragment(extendFragment_sale, true);
            } else if ("E".equals(accountType)) {
                changeFragment(extendFragment, true);
            } else {
                changeFragment(extendFragment_grant, true);
            }
        } else {
            Statistics.onEvent(MainActivity.this, "menu_coupon", "我的");
            position = 2;
            resetView();
            menu_coupon_txt.setTextColor(getResources().getColor(com.hyphenate.helpdesk.R.color.theme_color));
            menu_coupon_img.setImageResource(R.drawable.nav_my_pre);
            changeFragment(leftfragment, true);
        }
    }

    public void changeFragment(Fragment f, boolean init) {
        // Replaces whatever fragment is in content_frame. Only when init is false is the swap
        // added to the back stack; every call here passes true, so back never steps through
        // earlier tabs.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, f);
        if (init == false) {
            ft.addToBackStack(null);
        }
        // commit schedules the transaction instead of running it immediately.
        ft.commit();
    }
}
