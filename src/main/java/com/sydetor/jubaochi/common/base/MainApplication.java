/*
 * Sets up the app's global configuration at startup. A static block installs SmartRefreshLayout's
 * default header and footer creators. onCreate first runs the parent's activity tracking, then
 * syncs the debug flag and calls this class's own registerLifecycleCallbacks. That method
 * publishes the instance, installs MultiDex and starts Umeng, and only in the main process
 * continues with the remaining setup. That setup hands initModules to TaskExecutor (HTTP client,
 * default loading views, WeChat API, TBS core, crash handler) and directly builds the cache store,
 * the vibrator and the Baidu map SDK.
 */
package com.sydetor.jubaochi.common.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import com.android.treasurepool.R;
import com.baidu.mapapi.SDKInitializer;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.helper.TaskExecutor;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.CrashHandler;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.analytics.UmengInit;
import com.sydetor.jubaochi.common.util.location.DataStore;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MainApplication extends BaseApplication {

    /**
     * Set to this inside registerLifecycleCallbacks during onCreate; getInstance returns it from
     * then on.
     */
    private static MainApplication instance = null;
    public Context appContext;
    /**
     * Assigned only in the main process, so it stays null in any other process of the app.
     */
    public DataStore cacheManager;
    public Vibrator vibrator;
    /**
     * Assigned inside initModules, so it is null until the TaskExecutor task has run, and it is
     * never set outside the main process.
     */
    public IWXAPI wxApi;

    static {
        // Set in a static initializer so the creators are in place before any SmartRefreshLayout
        // is built; the library calls them once per layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Theme colour as the primary colour and transparent as the accent for every
                // default header.
                layout.setPrimaryColorsId(R.color.theme_color, android.R.color.transparent);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }


    public static synchronized MainApplication getInstance() {
        if (null == instance) {
            instance = new MainApplication();
        }
        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here to the application object, and set again to getApplicationContext in
        // registerLifecycleCallbacks.
        appContext = this;
        syncDebugMode();
        // Calls this class's private method. The parent's private method of the same name already
        // ran inside super.onCreate, because private methods do not override one another.
        registerLifecycleCallbacks();
    }

    private void registerLifecycleCallbacks() {
        appContext = getApplicationContext();
        instance = this;
        MultiDex.install(this);
        initBaseUtil();
        // Umeng setup above runs in every process. The rest runs only where the process name
        // equals the package name. An empty name from getProcessName skips it.
        if (getPackageName().equals(getProcessName(getContext()))) {
            LogUtil.e("AppApplication", "\u5f53\u524d\u8fdb\u7a0b" + getProcessName(getContext()));
            optimizaMemory();
            startInitTasks();
            initSdks();
        }
    }

    private void initBaseUtil() {
        UmengInit.init();
    }

    private void startInitTasks() {
        // Only the lambda is handed over, so OkGo, wxApi, LoadDataLayout defaults and the crash
        // handler are set up whenever TaskExecutor runs it, not before onCreate returns.
        TaskExecutor.newInstance().addExecuteTask(() -> initModules());
    }

    private void initModules() {
        initBusinessService();
        initHttp();
        initLoadDataView();
        initWechat();
        initTbs();
        initUtilities();
    }

    private void initBusinessService() {
        AppData.getInstance().initService();
    }

    private void syncDebugMode() {
        AppUtils.syncIsDebug(getApplicationContext());
    }

    private void initWechat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // createWXAPI builds the client object; registerApp then registers the same app id with
        // WeChat before wxApi is used.
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void initTbs() {
        // Allows the TBS core download over mobile data; preInit is called only when the core is
        // not yet initialised.
        QbSdk.setDownloadWithoutWifi(true);
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), null);
        }
    }

    private void initUtilities() {
        CrashHandler.getInstance().init(getApplicationContext());
    }

    private void initHttp() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams httpParams = new HttpParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        // Body-level request logging is attached only when the APK is debuggable, so release
        // builds do not log bodies.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            builder.addInterceptor(loggingInterceptor);                             //添加OkGo默认debug日志
        }
        //超时时间设置
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        // All three timeouts are 10000 ms, i.e. 10 seconds each.
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        //cookie持久化
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));

        // These are OkGo's global defaults: NO_CACHE as the cache mode and up to 3 retries.
        OkGo.getInstance().init(this)                       //初始化
                .setOkHttpClient(builder.build())               //设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)        //全局统一缓存模式
                .setCacheTime(-1)            //全局统一缓存时间
                .setRetryCount(3);                                              //全局统一超时重连次数
    }

    /**
     * Global defaults for every LoadDataLayout: text sizes of 14, colours and images given as
     * resource ids, all three placeholder images shown, a visible reload button with a transparent
     * background, and a reload click area of 20.
     */
    private void initLoadDataView() {
        //自定义loaddataview
        LoadDataLayout.getBuilder()
                //设置加载中提示文字
                .setLoadingText(getString(R.string.wait_dialog_title))
                //设置加载中提示文字大小
                .setLoadingTextSize(14)
                //设置加载中提示文字颜色
                .setLoadingTextColor(R.color.theme_color)

                //设置空数据图片
                .setEmptyImgId(R.drawable.ic_nodata)
                //设置异常图片
                .setErrorImgId(R.drawable.ic_error)
                //设置无网络图片
                .setNoNetWorkImgId(R.drawable.ic_nonet)
                //设置空数据图片是否显示
                .setEmptyImageVisible(true)
                //设置异常图片是否显示
                .setErrorImageVisible(true)
                //设置无网络图片是否显示
                .setNoNetWorkImageVisible(true)

                //设置空数据页面文字
                .setEmptyText(getString(R.string.custom_empty_text))
                //设置异常页面文字
                .setErrorText(getString(R.string.custom_error_text))
                //设置无网络页面文字
                .setNoNetWorkText(getString(R.string.custom_nonetwork_text))
                //设置所有缺省页字体大小
                .setAllTipTextSize(14)
                //设置所有缺省页字体颜色
                .setAllTipTextColor(R.color.c_grey)
                //设置缺省页背景颜色
                .setAllPageBackgroundColor(android.R.color.transparent)
                //设置重新加载按钮显示文字
                .setReloadBtnText(getString(R.string.custom_reloadBtn_text))
                //设置重新加载按钮显示文字大小
                .setReloadBtnTextSize(14)
                //设置重新加载按钮显示文字颜色
                .setReloadBtnTextColor(R.color.theme_color)
                //设置重新加载按钮显示背景色
                .setReloadBtnBackgroundResource(android.R.color.transparent)
                //设置重新加载按钮是否显示
                .setReloadBtnVisible(true)
                //设置点击区域
                .setReloadClickArea(20);
    }

    /**
     * 获取当前进程名称
     **/
    private static String getProcessName(Context context) {
        // Matches this process's pid in the running-process list and returns that entry's name, or
        // an empty string when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(ACTIVITY_SERVICE);
        assert activityManager != null;
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void optimizaMemory() {
        try {
            // Reaches dalvik.system.VMRuntime through reflection. Where the class or a method is
            // missing, the exception is caught below and only logged.
            Class<?> clazz = this.getClass().getClassLoader()
                    .loadClass("dalvik.system.VMRuntime");
            Method currentGCMethod = clazz.getMethod("getRuntime");
            currentGCMethod.setAccessible(true);
            // getRuntime is static, so the object passed as the receiver to invoke is ignored.
            Object currentVMRuntimer = currentGCMethod.invoke(clazz);
            currentGCMethod = currentVMRuntimer.getClass().getMethod(
                    "setTargetHeapUtilization", float.class);
            currentGCMethod.setAccessible(true);
            currentGCMethod.invoke(currentVMRuntimer, 0.75f);
            LogUtil.d("----------AppApplication---------", "\u5df2\u4f18\u5316Dalvik\u865a\u62df\u673a\u7684\u5806\u5185\u5b58\u5206\u914d!");
        } catch (Exception e) {
            // Any failure is logged and startup continues without the heap setting.
            LogUtil.e("----------AppApplication---------", e.getMessage());
        }
    }

    private void initSdks() {
        // These run directly on the onCreate path in the main process, unlike the work inside
        // initModules.
        cacheManager = new DataStore(getApplicationContext());
        vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
        SDKInitializer.initialize(this);
    }
}
