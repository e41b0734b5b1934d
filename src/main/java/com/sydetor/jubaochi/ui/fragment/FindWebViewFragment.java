/*
 * Hosts a discovery page inside an X5 WebView and lets that page call back into native code. The
 * caller supplies a title and URL through setArguments; onViewCreated then builds the web view,
 * installs the navigation client and loads that URL. Links ending in "more", a dedicated button
 * and bridge calls from JavaScript each open WebViewNewActivity, while a bridge call can also
 * change the title or start a confirmed phone call. getToken shares the session token only while
 * the page last started in the view has the same scheme, host and port as the initial URL; that
 * page address is the state the web client and the bridge share.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.fragment.BaseLazyFragment;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.sydetor.jubaochi.ui.widget.superfileview.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 发现-business
 */

public class FindWebViewFragment extends BaseLazyFragment {

    private static final String TAG = "MainFragment";

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.web_view)
    X5WebView webView;

    @BindView(R.id.topTitle)
    TextView topTitle;

    @BindView(R.id.close_btn)
    ImageView closeBtn;

    private String currentTitle;

    /**
     * Both fields are filled only by setArguments; pageUrl is the first page loaded and also the
     * origin that isPageOrigin compares against, and a non-empty pageTitle overrides every title
     * the page reports.
     */
    private String pageTitle, pageUrl;

    /**
     * Written by the web client on each page start and read by getToken, which runs directly on
     * the thread that delivers bridge calls rather than being posted to the UI thread, so the
     * latest value must be visible across threads.
     */
    private volatile String currentPageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view_find;
    }

    @Override
    protected void loadData() {

    }

    /**
     * 传递arguments值
     *
     * @param arguments
     */
    @Override
    public void setArguments(Bundle arguments) {

        // The keys "titleStr" and "loadUrl" match the extras this class puts on WebViewNewActivity
        // intents. Arguments must arrive before onViewCreated, because setupWebView loads pageUrl
        // as it stands at that moment.
        super.setArguments(arguments);
        // 加载url
        if (arguments != null) {
            pageTitle = arguments.getString("titleStr");
            pageUrl = arguments.getString("loadUrl");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: setupWebView binds the views, creates the bridge and starts loading,
        // and refreshLazyLoad then attaches the WebViewClient to the same webView, so it needs the
        // views bound first.
        super.onViewCreated(view, savedInstanceState);
        //初始化视图
        setupWebView(view);
        //初始化监听
        refreshLazyLoad();
        //初始化数据
        initData(getRootView());
    }

    /**
     * 配置webview
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView(View view) {
        initViews(view);
        // The title bar has to be bound here before setBgView recolours it.
        TitleBarManager.getInstance().bindTopView(topView);
        // 设置WebChromeClient类
        final WebChromeClient webChromeClient = new WebChromeClient() {
            /**
             * 设置标题
             * @param webView
             * @param s
             */
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Example: if arguments held titleStr "Details", a page whose HTML title is "Home"
                // still shows "Details"; only an empty pageTitle lets the page's own title
                // through.
                if (ObjectUtils.isNotEmpty(topTitle)) {
                    if (ObjectUtils.isNotEmpty(pageTitle)) {
                        topTitle.setText(pageTitle);
                    } else {
                        topTitle.setText(s);
                    }
                }
            }
        };
        TitleBarManager.getInstance().setBgView(getBaseFragmentActivity(), getResources().getColor(R.color.toolbar_color));
        closeBtn.setImageResource(R.drawable.ic_find_proc_conmpany);
        // 设置webchromeClient
        webView.setWebChromeClient(webChromeClient);
        //初始化与JS的桥接
        jsBridge = new JsBridge();
        // The bridge keeps a reference to this fragment and is registered with the web view under
        // the name "ProcDetailJavaScript", which is the object name page scripts use to reach
        // startActivity, setTitle, tellPhone and getToken.
        jsBridge.initial(this);
        // 设置WebSettings基本参数
        WebSettings webSettings = webView.getSettings();
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //绑定与JS交互的接口对象
        webView.addJavascriptInterface(jsBridge, "ProcDetailJavaScript");
        // 页面可调用本地桥接，不允许访问文件
        webSettings.setAllowFileAccess(false);
        // 加载url
        webView.loadUrl(pageUrl);
    }

    private void initViews(View view) {
        initRootView(view);
        initSpacing(20);
    }

    /**
     * 初始化加载完成监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void refreshLazyLoad() {
        // Replaces any earlier client, so navigation inside the view goes through
        // shouldOverrideUrlLoading below, and onPageStarted keeps currentPageUrl up to date for
        // getToken.
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 拦截页面跳转，以more结尾的链接在新页面打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                LogUtil.error("url", url);
                // Only the suffix is tested: a URL ending in "/list/more" opens WebViewNewActivity
                // with that URL, while "/more/1" or "/list/more?x=1" is loaded in this same view.
                if (url.endsWith("more")) {
                    Intent intent = new Intent(getBaseFragmentActivity(), WebViewNewActivity.class).putExtra("loadUrl", url);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                // Returning true on both branches tells the web view the navigation is already
                // handled; the else branch therefore has to load the URL itself, or in-page links
                // would do nothing.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Recorded before the page content runs, so a getToken call from the new page is
                // checked against the new address and not the previous one.
                currentPageUrl = s;
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            // These error callbacks only defer to the base client; failed loads are neither shown
            // nor logged here.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        });
    }

    /**
     * 当前页面是否与初始加载页面同源
     */
    private boolean isPageOrigin(String url) {
        // With no page recorded yet or no initial URL there is nothing to match, so getToken
        // returns null.
        if (url == null || pageUrl == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri base = Uri.parse(pageUrl);
        // The initial URL must name a scheme, and the page's scheme must equal it ignoring case,
        // so "HTTPS" and "https" match but http never matches https.
        if (base.getScheme() == null || !base.getScheme().equalsIgnoreCase(current.getScheme())) {
            return false;
        }
        // Hosts are compared ignoring case; when the initial URL has no host, only a page that
        // also has no host counts as the same.
        boolean sameHost = base.getHost() == null ? current.getHost() == null
                : base.getHost().equalsIgnoreCase(current.getHost());
        // Ports are compared as Uri reports them, -1 when none is written; a base URL with no port
        // and a page URL that writes out ":443" give -1 and 443, so they do not match.
        return sameHost && base.getPort() == current.getPort();
    }

    /**
     * 重新初始化数据
     *
     * @param v
     */
    public void initData(View v) {

    }

    /**
     * 右上角,搜索类型
     */
    @OnClick(R.id.id_title_right)
    public void findProc() {
        // Bound to the title bar's right-hand button by the generated binding; it logs the event,
        // then opens WebViewNewActivity on a fixed address with no title extra.
        AnalyticsLogger.postFindSearchLog();
        startActivity(new Intent(getBaseFragmentActivity(), WebViewNewActivity.class)
                .putExtra("loadUrl", "http://www.baidu.com"));
    }

    //=========================== JS调用Android原生区域 ================================================================================
    public JsBridge jsBridge;

    /**
     * 打开详情页
     *
     * @param url
     * @param title
     */
    public void startActivity(String url, String title) {
        // Reached from the bridge on the UI thread; both the URL and the title supplied by the
        // page are passed to the new activity.
        AnalyticsLogger.postFindYellowPagesMoreLog();
        LogUtil.error("---------------2", url + "----------" + title);
        startActivity(new Intent(getBaseFragmentActivity(), WebViewNewActivity.class).putExtra("loadUrl", url).putExtra("titleStr", title));
    }

    /**
     * 更改标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Applies the title the page sent and always sets the colour to grey, so it overrides the
        // title that onReceivedTitle set.
        currentTitle = title;
        topTitle.setText(title);
        topTitle.setTextColor(getResources().getColor(R.color.c_grey));
    }

    /**
     * 打电话
     *
     * @param phone
     */
    public void tellPhone(final String phone) {
        // No call is placed until the user confirms in the dialog; cancelling only closes it. The
        // dialog shows a fixed prompt followed by the number exactly as the page supplied it.
        AnalyticsLogger.postFindYellowPagesListLog();
        new ContactCustomerDialog()
                .setArguments(getFragmentManager(), "您将呼叫" + phone)
                .setOnCallback(new ContactCustomerDialog.ContactCustomerCallback() {
                    @Override
                    public void onClickConfirm() {
                        super.onClickConfirm();
                        PhoneUtils.callPhone(phone);
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                    }
                })
                .show(getFragmentManager());
    }

    /**
     * JS桥接类，与HTML交互
     */
    class JsBridge {

        /**
         * Set by initial; each bridge method works on the fragment through this reference, not
         * through the outer instance.
         */
        public FindWebViewFragment fragment;

        public void initial(FindWebViewFragment fragment) {
            // A null argument leaves the previous reference in place instead of clearing it.
            if (fragment != null) {
                this.fragment = fragment;
            }
        }

        /**
         * 详情
         *
         * @param url
         * @param title
         */
        @JavascriptInterface
        public void startActivity(final String url, final String title) {
            // Bridge calls can arrive off the main thread, so each one that touches views or
            // starts activities is posted to the UI thread of the host activity.
            getBaseFragmentActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // 通知调用业务层方法
                    fragment.startActivity(url, title);
                }
            });
        }

        /**
         * 标题
         *
         * @param title
         */
        @JavascriptInterface
        public void setTitle(final String title) {
            getBaseFragmentActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // 通知调用业务层方法
                    fragment.setTitle(title);
                }
            });
        }

        /**
         * 拨打电话
         *
         * @param phone
         */
        @JavascriptInterface
        public void tellPhone(final String phone) {
            getBaseFragmentActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // 通知调用业务层方法
                    fragment.tellPhone(phone);
                }
            });
        }

        /**
         * 获取会话id
         *
         * @return
         */
        @JavascriptInterface
        public String getToken() {
            // Returns the token only when the page currently loading or shown shares scheme, host
            // and port with pageUrl; a page reached from some other host gets null.
            if (!isPageOrigin(currentPageUrl)) {
                return null;
            }
            return AppData.getInstance().getToken();
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the base teardown runs, while the field still points at
        // it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
        // Cleared after super so no later callback on this fragment reaches a destroyed web view.
        webView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
