/*
 * Holds the app's session and configuration state in one shared instance, backed by SpUtils stores
 * named "login_jbc", "user_jbc", "jbc_config" and "ipConfig_jbc". Getters load a field from its
 * store on first use and keep it in memory; setters update the field and write the store, so the
 * two stay in step. logout() clears tokens, user data and config, then nulls the cached fields so
 * the next getters reload from the now-cleared stores. The class also reads the installed
 * package's version name, version code and meta-data, requests runtime permissions, and supplies
 * the version string and server IP that ApiUrls uses in its static initializers.
 */
package com.sydetor.jubaochi.common.account;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.SpUtils;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppData {

    /**
     * Created eagerly when the class loads, so ApiUrls's static initializers can call
     * getInstance() safely.
     */
    private static final AppData INSTANCE = new AppData();
    public static AppData getInstance() {
        return INSTANCE;
    }
    /**
     * Returns a new object, not the singleton; its cached fields are separate from INSTANCE's,
     * though both read and write the same SpUtils stores.
     */
    public static AppData getAppDataService() {
        return new AppData();
    }

    private Handler ioHandler;

    public AppData() {
    }
    /**
     * Each call starts another HandlerThread, so it should run once per process.
     */
    public void initService() {
        startIoThread();
    }
    private void startIoThread() {
        HandlerThread thread = new HandlerThread("IoThread");
        thread.start();
        // The Handler is bound to the new thread's Looper, so posted work runs off the main
        // thread.
        ioHandler = new Handler(thread.getLooper());
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                // 一些初始化操作
                getLoginBean();
            }
        });
    }



    //================================ 过滤条件存储 =======================================================
    private Map<String, String> filterMap;




    public Map<String, String> getFilterMap() {
        // When ObjectUtils.isEmpty reports the map empty, a new HashMap replaces it, so a caller
        // that set an empty map and kept a reference to it may no longer hold the map this getter
        // returns.
        if (ObjectUtils.isEmpty(filterMap)) {
            filterMap = new HashMap<>();
        }
        return filterMap;
    }

    public void setFilterMap(Map<String, String> filterMap) {
        this.filterMap = filterMap;
    }

    //================================= 用户Bean =======================================================


    private UserNewInfoBean userBean;
    private long userId;

    public long getUserId() {
        // An explicitly set id wins; 0 means unset and falls back to the cached user bean, which
        // on first use is loaded from the "user_jbc" store.
        return userId != 0 ? userId : getUserBean().getId();
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * 登出帐号
     */
    public synchronized void logout() {

        // Only role and token are removed from "login_jbc"; businessName, password and
        // isRememberPwd stay so the login form can be prefilled, while the user and config stores
        // are wiped entirely.
        AnalyticsLogger.analyticsProfilesSignOff();
        //只清除了用户操作的数据,但是登录信息保存,下次需要记住密码和账号
        SpUtils spUtils = SpUtils.getInstance("login_jbc");
        spUtils.remove("role");
        spUtils.remove("token");

        SpUtils.getInstance("user_jbc").clear();
        SpUtils.getInstance("jbc_config").clear();
        // The caches must be nulled; otherwise getLoginBean would keep returning the old token and
        // isLogin() would stay true after logout.
        loginBean = null;
        userBean = null;
        userId = 0;
        marqueeTime = null;
        localtion = null;

    }

    public boolean isLogin() {
        // Depends only on the token in the login bean; after logout the bean is rebuilt from a
        // store that no longer holds a token.
        return !ObjectUtils.isEmpty(getToken());
    }

    public String getToken() {
        return getLoginBean().getToken();
    }

    public String getRole() {
        return getLoginBean().getRole();
    }

    //================================= 登录登录Bean =======================================================
    private LoginNewInfoBean loginBean;


    public synchronized LoginNewInfoBean getLoginBean() {
        // Built from storage only once; afterwards the same object is returned, so values written
        // to "login_jbc" by other code are not seen until logout() or setLoginBean() replaces the
        // cache.
        if (loginBean == null) {
            LoginNewInfoBean bean = new LoginNewInfoBean();
            SpUtils spUtils = SpUtils.getInstance("login_jbc");
            bean.setBusinessName(spUtils.getString("businessName"));
            bean.setPassword(spUtils.getString("password"));
            bean.setRole(spUtils.getString("role"));
            bean.setToken(spUtils.getString("token"));
            bean.setRememberPwd(spUtils.getBoolean("isRememberPwd"));
            loginBean = bean;
        }

        return loginBean;
    }

    public synchronized void setLoginBean(LoginNewInfoBean loginBean) {
        // The cache is replaced before persisting; loginBean must be non-null, since the next
        // calls read its fields.
        this.loginBean = loginBean;
        SpUtils spUtils = SpUtils.getInstance("login_jbc");
        spUtils.put("businessName", loginBean.getBusinessName());
        // The password is persisted only when remember-password is on; otherwise any saved one is
        // removed, while the cached bean still holds it in memory.
        if (loginBean.isRememberPwd()) {
            spUtils.put("password", loginBean.getPassword());
        } else {
            spUtils.remove("password");
        }
        spUtils.put("role", loginBean.getRole());
        spUtils.put("token", loginBean.getToken());
        spUtils.put("isRememberPwd", loginBean.isRememberPwd());
    }
    //================================= 用户详情Bean =======================================================
    public UserNewInfoBean getUserBean() {
        // Lazy load from "user_jbc"; the keys read here must match the keys written in
        // setUserBean, including "headImgName" for the head image.
        if (userBean == null) {
            userBean = new UserNewInfoBean();
            SpUtils spUtils = SpUtils.getInstance("user_jbc");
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

    public void setUserBean(UserNewInfoBean userBean) {
        this.userBean = userBean;
        SpUtils spUtils = SpUtils.getInstance("user_jbc");
        // Every field read back by getUserBean is written here under the same key, so adding a
        // field means changing both methods.
        spUtils.put("userId", userBean.getId());
        spUtils.put("userName", userBean.getUserName());
        spUtils.put("mobile", userBean.getMobile());
        spUtils.put("wechat", userBean.getWeChat());
        spUtils.put("companyName", userBean.getCompanyName());
        spUtils.put("address", userBean.getAddress());
        spUtils.put("headImgName", userBean.getHeadImage());
        spUtils.put("bindMobile", userBean.isBindMobile());
        spUtils.put("bindOtherLogin", userBean.isBindOtherLogin());
        spUtils.put("bindPassword", userBean.isBindPassword());
        spUtils.put("bindPayPwd", userBean.isBindPayPwd());
        spUtils.put("userStatus", userBean.getUserStatus());
    }

    //=============== 跑马灯开始显示的时间 ==========================================


    private String marqueeTime;

    //获得源时间
    public String getMarqueeTime() {
        SpUtils spUtils = SpUtils.getInstance("jbc_config");

        // The store is re-read whenever the cached value is empty, so an empty stored value costs
        // a read on each call.
        if (ObjectUtils.isEmpty(marqueeTime)) {
            marqueeTime = spUtils.getString("marqueeTime");
        }
        return marqueeTime;
    }

    //保存源时间
    public void setMarqueeTime(String marqueeTime) {
        this.marqueeTime = marqueeTime;
        SpUtils spUtils = SpUtils.getInstance("jbc_config");
        spUtils.put("marqueeTime", marqueeTime);
    }

    //=============== 省市地址 ==========================================

    private String localtion;

    //获得用户的地址信息
    public String getLocaltion() {
        SpUtils spUtils = SpUtils.getInstance("jbc_config");

        if (ObjectUtils.isEmpty(localtion)) {
            localtion = spUtils.getString("localtion");
        }
        return localtion;
    }

    //保存地址信息
    public void setLocaltion(String localtion) {
        this.localtion = localtion;
        SpUtils spUtils = SpUtils.getInstance("jbc_config");
        spUtils.put("localtion", localtion);
    }

    /**
     * 当前日期与跑马灯日期之间的毫秒差
     */
    public long getTimeDifference() {
        // Both times are parsed with a day-only pattern, so the result counts whole days in
        // milliseconds; a marquee date three days before today gives 259200000 when no clock
        // change falls between them.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        // Reads through the singleton rather than this, so an instance from getAppDataService
        // still uses the singleton's cached marquee time.
        String mDate = AppData.getInstance().getMarqueeTime();
        long currentTime = TimeUtil.string2Millis(TimeUtil.getNowString(dateFormat), dateFormat);
        long orifinTime = TimeUtil.string2Millis(mDate, dateFormat);
        return currentTime - orifinTime;
    }
    //=============== 服务器IP ==========================================


    private String ip;

    public String getIp() {

        SpUtils spUtils = SpUtils.getInstance("ipConfig_jbc");
        // Reads the store on every call and overwrites the field, so the cached field is never
        // used as a shortcut.
        ip = spUtils.getString("ip");

        if(ObjectUtils.isEmpty(ip)){
            // Used when nothing has been stored yet or the stored value is empty.
            ip = "192.168.1.166"; //默认测试地址
        }

        return ip;
    }


    public void setIp(String ip) {
        // ApiUrls's server addresses were fixed at its class load, so they keep the value that was
        // current then.
        this.ip = ip;

        SpUtils spUtils = SpUtils.getInstance("ipConfig_jbc");//保存服务器地址
        spUtils.put("ip", ip);
    }

    //=============== 版本检测 ==========================================
    private String versionName;
    private Integer versionCode;

    public String getVersionName() {

        if (ObjectUtils.isEmpty(versionName)) {
            versionName = getAppVersionName();
            // Keeps only the text before the first "-", so a name of the form X-Y yields X; if
            // getAppVersionName returns null, contains() throws NullPointerException.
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
        // Unboxed on return; the first looked-up value, including -1 from a failed lookup, is
        // cached while ObjectUtils.isEmpty reports the field non-empty.
        if (ObjectUtils.isEmpty(versionCode)) {
            versionCode = getAppVersionCode();
        }
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Return the application's version name.
     *
     * @return the application's version name
     */
    public static String getAppVersionName() {
        return getAppVersionName(MainApplication.getInstance().getContext().getPackageName());
    }


    /**
     * Return the application's version name.
     *
     * @param packageName The name of the package.
     * @return the application's version name
     */
    public static String getAppVersionName(final String packageName) {
        // A blank name returns null without querying; an unknown package also returns null after
        // its stack trace is printed.
        if (isBlank(packageName)) return null;
        try {
            PackageManager pm = MainApplication.getInstance().getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Return the application's version code.
     *
     * @return the application's version code
     */
    public static int getAppVersionCode() {
        return getAppVersionCode(MainApplication.getInstance().getContext().getPackageName());
    }

    /**
     * Return the application's version code.
     *
     * @param packageName The name of the package.
     * @return the application's version code
     */
    public static int getAppVersionCode(final String packageName) {
        // Returns -1 as the failure value for a blank name or a package that is not found.
        if (isBlank(packageName)) return -1;
        try {
            PackageManager pm = MainApplication.getInstance().getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi == null ? -1 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * True for null, the empty string, or a string of only whitespace; "  " gives true and " a"
     * gives false.
     */
    private static boolean isBlank(final String s) {
        if (s == null){
            return true;
        }
        int len = s.length();
        for (int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    //=============== 运行时权限 ==========================================
    public void initApplyPermission(Context context){
        // Asks for the storage, camera, phone and location groups at runtime through
        // AndPermission, using the application context; the result goes to the two handlers below.
        AndPermission.with(MainApplication.getInstance().getContext())
                .runtime().permission(Permission.STORAGE,
                        Permission.CAMERA,
                        Permission.PHONE,
                        Permission.LOCATION)
                .onGranted(data -> onPermissionGranted(data))
                .onDenied(data -> onPermissionDenied(data))
                .start();
    }
    //授予后执行的方法
    private static void onPermissionGranted(List<String> per) {
    }
    //拒绝授权执行的方法
    private static void onPermissionDenied(List<String> per) {
    }
    //=============== 渠道号 ==========================================
    /**
     * Return the value in application's meta-data.
     *
     * @param context  The context.
     * @param metaData The name in meta-data.
     * @return the value in application's meta-data
     */
    public static String getAppMetaData(final Context context, final String metaData) {
        // A null context or empty key returns null; otherwise the built-in default channel string
        // is returned whenever the package, its meta-data or the key is missing.
        if (context == null || TextUtils.isEmpty(metaData)) return null;
        String channelNumber = "umeng";//获取不到时的默认值
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    channelNumber = ai.metaData.getString(metaData, channelNumber);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelNumber;
    }

    //============= 接口路径中使用的版本号
    public String getVersionStr2(){
        // Fixed string from which ApiUrls builds its "api/2.0" and "noapi/2.0" path segments.
        return "2.0";
    }
}
