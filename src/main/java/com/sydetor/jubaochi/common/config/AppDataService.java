/*
 * Process-wide holder for login, user and app configuration data, backed by several
 * SharedPreferences files accessed through SPUtils and cached in memory fields. Most stored-value
 * getters fill their field from storage on first use, and the setters update both the field and
 * storage so the two stay in step. initService starts a background handler thread that preloads
 * the login data, and LogOut clears the cached fields along with the login, user and config
 * stores. It also reads the app's version name and code from PackageManager and starts a runtime
 * permission request that shows a settings prompt on denial.
 */
package com.sydetor.jubaochi.common.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.SPUtils;
import com.sydetor.jubaochi.common.util.TimeUtils;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.RationaleListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AppDataService {

    /**
     * Shared instance returned by getInstance; the cached fields below live on this object.
     */
    private static final AppDataService INSTANCE = new AppDataService();

    public static AppDataService getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new, separate instance whose cache fields start empty and are not shared with the
     * one from getInstance.
     */
    public static AppDataService getAppDataService() {
        return new AppDataService();
    }

    public void initService() {
        backGroundInit();
    }

    private Handler mIoHandler;

    /**
     * The thread is started before its Looper is taken because getLooper waits for a running
     * thread. The posted task reads the login store off the calling thread, so later getToken
     * calls find loginNewBean already filled. Nothing here quits the thread.
     */
    private void backGroundInit() {
        HandlerThread thread = new HandlerThread("IoThread");
        thread.start();
        mIoHandler = new Handler(thread.getLooper());

        mIoHandler.post(new Runnable() {
            @Override
            public void run() {
                getLoginBean();
            }
        });
    }


    //----------------------------------------------
    //--------------------用户信息获取-------------------
    //----------------------------------------------

    private LoginNewInfoBean loginNewBean;

    /**
     * A nonzero id set through setUserId takes precedence; zero means unset, so the id comes from
     * the user bean, which may load it from the user_jbc store.
     */
    public long getUserId() {
        return userId != 0 ? userId : getUserBean().getId();
    }

    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * 退出登录
     */
    public synchronized void LogOut() {
        // Only role and token are removed from login_jbc, so businessName, the stored password and
        // the isRememberPwd flag are kept after logout, while the next getLoginBean rebuilds the
        // bean without a token.
        SPUtils spUtils = SPUtils.getInstance("login_jbc");
        spUtils.remove("role");
        spUtils.remove("token");
        SPUtils.getInstance("user_jbc").clear();
        SPUtils.getInstance("jbc_config").clear();
        // Clearing the cached fields makes the next getter calls reload from the now-cleared
        // stores instead of returning the previous session's data.
        loginNewBean = null;
        userBean = null;
        userId = 0;
        marqueeTime = null;
        localtion = null;
    }

    /**
     * Goes through getLoginBean, so the first call may read login_jbc from storage.
     */
    public boolean isLogin() {
        return !EmptyUtils.isEmpty(getToken());
    }

    public String getToken() {
        return getLoginBean().getToken();

    }

    public String getRole() {
        return getLoginBean().getRole();
    }

    /**
     * Synchronized with setLoginBean and LogOut so that the background preload from initService
     * and calls on other threads do not build the bean twice or interleave with a logout.
     */
    public synchronized LoginNewInfoBean getLoginBean() {
        if (loginNewBean == null) {
            LoginNewInfoBean bean = new LoginNewInfoBean();
            SPUtils spUtils = SPUtils.getInstance("login_jbc");
            bean.setBusinessName(spUtils.getString("businessName"));
            bean.setPassword(spUtils.getString("password"));
            bean.setRole(spUtils.getString("role"));
            bean.setToken(spUtils.getString("token"));
            bean.setRememberPwd(spUtils.getBoolean("isRememberPwd"));
            loginNewBean = bean;
        }
        return loginNewBean;
    }

    /**
     * The password is stored only when remember-password is set; otherwise any previously stored
     * password is removed, though the in-memory bean still holds the password it was given.
     */
    public synchronized void setLoginBean(LoginNewInfoBean loginNewBean) {
        this.loginNewBean = loginNewBean;
        SPUtils spUtils = SPUtils.getInstance("login_jbc");
        spUtils.put("businessName", loginNewBean.getBusinessName());
        if (loginNewBean.isRememberPwd()) {
            spUtils.put("password", loginNewBean.getPassword());
        } else {
            spUtils.remove("password");
        }
        spUtils.put("role", loginNewBean.getRole());
        spUtils.put("token", loginNewBean.getToken());
        spUtils.put("isRememberPwd", loginNewBean.isRememberPwd());


    }

    private UserNewInfoBean userBean;

    /**
     * Built from the user_jbc store on the first call; later calls return the same object until
     * setUserBean or LogOut replaces it.
     */
    public UserNewInfoBean getUserBean() {
        if (userBean == null) {
            userBean = new UserNewInfoBean();
            SPUtils spUtils = SPUtils.getInstance("user_jbc");
            userBean.setId(spUtils.getInt("userId"));
            userBean.setUserName(spUtils.getString("userName"));
            userBean.setMobile(spUtils.getString("mobile"));
            userBean.setWeChat(spUtils.getString("wechat"));
            userBean.setCompanyName(spUtils.getString("companyName"));
            userBean.setAddress(spUtils.getString("address"));
            userBean.setHeadImage(spUtils.getString("headImgName"));
            userBean.setBindMobile(spUtils.getBoolean("bindMobile"));
            userBean.setBindOtherLogin(spUtils.getBoolean("bindOtherLogin"));
            userBean.setBindPassword(spUtils.getBoolean("bindPassword"));
            userBean.setBindPayPwd(spUtils.getBoolean("bindPayPwd"));
            userBean.setUserStatus(spUtils.getString("userStatus"));
        }
        return userBean;
    }


    /**
     * Replaces the cached bean and writes its fields to user_jbc so getUserBean can rebuild it
     * after the cache is cleared.
     */
    public void setUserBean(UserNewInfoBean userBean) {
        this.userBean = userBean;
        SPUtils spUtils = SPUtils.getInstance("user_jbc");
        spUtils.put("userId", userBean.getId());
        spUtils.put("userName", userBean.getUserName());
        spUtils.put("mobile", userBean.getMobile());
        spUtils.put("wechat", userBean.getWeChat());
        spUtils.put("companyName", userBean.getCompanyName());
        spUtils.put("address", userBean.getAddress());
        spUtils.put("bindMobile", userBean.isBindMobile());
        spUtils.put("bindOtherLogin", userBean.isBindOtherLogin());
        spUtils.put("bindPassword", userBean.isBindPassword());
        spUtils.put("bindPayPwd", userBean.isBindPayPwd());
        spUtils.put("userStatus", userBean.getUserStatus());
    }

    private String marqueeTime;

    public String getMarqueeTime() {
        SPUtils spUtils = SPUtils.getInstance("jbc_config");
        // An empty cached value counts as not loaded, so it is re-read from jbc_config on every
        // call until a non-empty value is stored.
        if (EmptyUtils.isEmpty(marqueeTime)) {
            marqueeTime = spUtils.getString("marqueeTime");
        }
        return marqueeTime;
    }

    /**
     * 保存marqueeTime到配置中
     *
     * @param marqueeTime
     */
    public void setMarqueeTime(String marqueeTime) {
        this.marqueeTime = marqueeTime;
        SPUtils spUtils = SPUtils.getInstance("jbc_config");
        spUtils.put("marqueeTime", marqueeTime);
    }

    private String localtion;

    public String getLocaltion() {
        SPUtils spUtils = SPUtils.getInstance("jbc_config");
        // Same caching rule as getMarqueeTime: an empty value is re-read from jbc_config on each
        // call.
        if (EmptyUtils.isEmpty(localtion)) {
            localtion = spUtils.getString("localtion");
        }
        return localtion;
    }

    public void setLocaltion(String localtion) {
        this.localtion = localtion;
        SPUtils spUtils = SPUtils.getInstance("jbc_config");
        spUtils.put("localtion", localtion);
    }

    /**
     * Returns the whole-day gap in milliseconds between the stored marquee date and today. Both
     * values go through the yyyy-MM-dd format, which drops the time of day, so a marqueeTime one
     * calendar day before today gives 86400000 when no clock shift lies between them.
     */
    public long getTimeDifference() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Reads through the shared instance rather than this object, so an instance from
        // getAppDataService still uses the singleton's marquee date.
        String startTime = AppDataService.getInstance().getMarqueeTime();
        String currentTime = TimeUtils.getNowString(format);
        long l = TimeUtils.string2Millis(currentTime, format) - TimeUtils.string2Millis(startTime, format);

        return l;
    }

    private String ip;

    public String getIp() {

        // Unlike the other getters, this re-reads ipConfig_jbc on every call and overwrites the
        // field, so the field only mirrors the last read; an empty stored value falls back to a
        // fixed default address.
        SPUtils spUtils = SPUtils.getInstance("ipConfig_jbc");
        ip = spUtils.getString("ip");
        if (EmptyUtils.isEmpty(ip)) {
            ip = "192.168.1.166";
        }
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
        SPUtils spUtils = SPUtils.getInstance("ipConfig_jbc");
        spUtils.put("ip", ip);
    }

    private String versionName;
    private Integer versionCode;

    public String getVersionName() {
        // Cached after the first read, and the name is cut at its first hyphen, so a name with a
        // suffix after '-' keeps only the leading part.
        if (EmptyUtils.isEmpty(versionName)) {
            versionName = getAppVersionName();
            if (versionName.contains("-")) {
                versionName = versionName.split("-")[0];
            }
        }
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        // versionCode is an Integer so that null can stand for not yet loaded; it is filled from
        // PackageManager once and then unboxed on return.
        if (EmptyUtils.isEmpty(versionCode)) {
            versionCode = getAppVersionCode();
        }
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public static String getAppVersionName() {
        return getAppVersionName(MainApplication.getInstance().getContext().getPackageName());
    }

    /**
     * Returns null for a blank or null package name, an unknown package or missing package info;
     * the lookup exception is printed, not thrown.
     */
    public static String getAppVersionName(String packageName) {
        if (isSpace(packageName)) return null;
        try {
            PackageManager pm = MainApplication.getInstance().getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getAppVersionCode() {
        return getAppVersionCode(MainApplication.getInstance().getContext().getPackageName());
    }

    /**
     * Same lookup as getAppVersionName but returns -1 in each failure case.
     */
    public static int getAppVersionCode(String packageName) {
        if (isSpace(packageName)) return -1;
        try {
            PackageManager pm = MainApplication.getInstance().getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi == null ? -1 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * True for null, empty or all-whitespace input, so "" and "  " both return true; the loop
     * stops at the first non-whitespace character.
     */
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public String getVersionStr2() {
        return "2.0";
    }


    private RationaleListener rationaleListener = (requestCode, rationale) -> {
        // 这里使用一个Dialog询问用户是否继续授权。
        AlertDialog.newBuilder(MainApplication.getInstance().getContext())
                    .setTitle("友好提醒")
                .setMessage("你已拒绝过定位权限，沒有定位定位权限无法为你推荐附近的妹子，你看着办！")
                    .setPositiveButton("好，给你", (dialog, which) -> {
                        // 如果用户继续：
                        rationale.resume();
                    })
                    .setNegativeButton("我拒绝", (dialog, which) -> {
                        // 如果用户中断：
                        rationale.cancel();
                    }).show();
    };

    /**
     * Requests the phone, camera, storage and location groups under request code 203, which
     * onFailed checks before reacting. The request uses the application context, while the
     * settings dialog on failure uses the context passed in.
     */
    public void initApplyPermission(final Context context) {
        AndPermission.with(MainApplication.getInstance().getContext())
                .requestCode(203)
                //需要哪些权限直接在后面添加就可以
                .permission(
                            Permission.PHONE,
                            Permission.CAMERA,
                            Permission.STORAGE,
                            Permission.LOCATION)

                //设置权限申请结果回调监听。
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        //权限申请成功回调。
                        AndPermission.hasPermission(MainApplication.getInstance().getContext(),
                                "android.permission.CALL_PHONE",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.CAMERA",
                                "android.permission.ACCESS_COARSE_LOCATION");
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        //权限申请失败回调。
                        if (requestCode == 203) {
                            // 必要权限仍未授予，提示用户到设置中授权。
                            if (!AndPermission.hasPermission(MainApplication.getInstance().getContext(),
                                    "android.permission.CALL_PHONE",
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.CAMERA",
                                    "android.permission.ACCESS_COARSE_LOCATION")) {
                                // Shown only when the check over the four listed permissions
                                // fails, pointing the user to system settings to grant them.
                                AndPermission.defaultSettingDialog(context)
                                        .setTitle("权限申请失败")
                                        .setMessage("您拒绝了我们必要的一些权限，如果需要继续该操作，请在设置中授权！")
                                        .setPositiveButton("OK")
                                        .show();
                            }

                        }
                    }
                }).start();
    }
}
