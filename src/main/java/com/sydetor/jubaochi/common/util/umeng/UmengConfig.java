/*
 * Sets up Umeng analytics, social sharing and push at startup, and offers two device helpers. init
 * runs the analytics step first because it holds the base UMConfigure.init call, then sharing,
 * then push registration. The push callback broadcasts UPDATE_STATUS_ACTION on success and on
 * failure alike. getDeviceInfo builds a JSON string of the MAC address and a device id, falling
 * back from the telephony id to the MAC to ANDROID_ID, and uses checkPermission to guard the
 * telephony read.
 */
package com.sydetor.jubaochi.common.util.umeng;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.util.CommonUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.umeng.message.UmengNotificationHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.sydetor.jubaochi.common.util.umeng.message.UmengMessageHandler;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 位置：com.sydetor.jubaochi.common.util.umeng.UmengConfig.java
 * 作用：友盟配置类
 */
public class UmengConfig {
    private static final String TAG = MainApplication.class.getName();

    /**
     * Broadcast action sent once push registration finishes, whether it succeeded or failed.
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    /**
     * 初始化
     *
     */
    public static void init(){
        // Order matters: analytics holds UMConfigure.init, which the share and push setup that
        // follow rely on.
        initUmengAnalyticsConfig();
        initUmenShareConfig();
        initUmengMessageConfig();
    }

    /**
     * 初始化分享配置
     */
    private static void initUmenShareConfig(){
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    /**
     * 初始化友盟统计配置
     */
    private static void initUmengAnalyticsConfig() {
        // 初始化组件化基础库, 所有友盟业务SDK都必须调用该初始化接口。
        UMConfigure.init(MainApplication.getInstance().getContext(),
                "YOUR_UMENG_APP_KEY",
                "umeng",
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_PUSH_SECRET");
        // Umeng logging follows CommonUtils.isDebug, and the encryption set next is its inverse:
        // off while debugging, on otherwise.
        UMConfigure.setLogEnabled(CommonUtils.isDebug());
        // 日志加密
        UMConfigure.setEncryptEnabled(!CommonUtils.isDebug());

        // 选用AUTO页面采集模式
        //第一个参数是 上下文对象.
        // 第二个参数是一个 整型常量：MobclickAgent.EScenarioType.E_UM_NORMAL
        MobclickAgent.setScenarioType(MainApplication.getInstance().getContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        //设置延迟时间
        MobclickAgent.setSessionContinueMillis(1000);

        UMConfigure.setLogEnabled(CommonUtils.isDebug());

        // 页面中各种友盟时长统计：Activity的时长统计、子Tab页面的时长统计以及自定义页面时长
        MobclickAgent.openActivityDurationTrack(true);
        UmengManager.setIsOpenProfileAnalystics(true);

        // Lets Umeng record uncaught exceptions as crash data.
        MobclickAgent.setCatchUncaughtExceptions(true);

        // The Umeng share SDK's debug mode mirrors the app's debug flag.
        if(CommonUtils.isDebug()) {
            Config.DEBUG = true;
        } else {
            Config.DEBUG = false;
        }
    }

    /**
     * 初始化友盟消息配置
     */
    private static void initUmengMessageConfig() {
        PushAgent mPushAgent = PushAgent.getInstance(MainApplication.getInstance().getContext());
        // The SDK itself plays the notification sound.
        mPushAgent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);
        // Incoming messages and notification clicks go to the app's own handlers.
        mPushAgent.setMessageHandler(new UmengMessageHandler());
        mPushAgent.setNotificationClickHandler(new UmengNotificationHandler());
        // Registration is asynchronous, and both outcomes broadcast the same action, so a receiver
        // must not read that broadcast as success.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtil.e("device token: ", deviceToken);
                MainApplication.getInstance().getContext().sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.e("register failed: ", s+" "+s1);
                MainApplication.getInstance().getContext().sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });
    }

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo(Context context) {
        // Any exception, including an eth0 file that is also missing, lands in the outer catch,
        // and the method then returns null instead of JSON.
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;
            // The telephony device id is read only when READ_PHONE_STATE is granted; otherwise
            // device_id stays null and the fallbacks below apply.
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }

            String mac = null;
            FileReader fstream = null;
            // wlan0 is tried first and eth0 only if that file does not exist; if neither exists,
            // FileNotFoundException escapes to the outer catch.
            try {
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            BufferedReader in = null;
            if (fstream != null) {
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line is read; an IOException is swallowed and leaves mac
                    // null.
                    mac = in.readLine();
                } catch (IOException e) {
                } finally {
                    // Each reader is closed in its own try, so a failure closing one still lets
                    // the other close.
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // With org.json, putting a null value removes the key, so an unreadable MAC yields no
            // mac field.
            json.put("mac", mac);

            // Fallback chain, e.g. with no phone permission and an empty MAC file, readLine gives
            // null and device_id becomes ANDROID_ID.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * From API 23 the runtime grant is checked through Context.checkSelfPermission by reflection,
     * and any reflective failure counts as denied; below 23 the PackageManager check for this
     * package is used, where permissions are granted at install.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }
}
