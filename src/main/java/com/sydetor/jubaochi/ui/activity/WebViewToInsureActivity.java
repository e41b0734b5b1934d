/*
 * Shows an insurance product's page in the X5 WebView, alongside views for the price label, a
 * contact action and an insure action. initData reads the page URL and a ProductInfoBean from the
 * intent, shows a rate for single products or a minimum fee for the rest, and loads the page.
 * setProductInfo can later replace that product from a JSON string. initWebView enables
 * JavaScript, DOM storage, a database and an app cache under the files directory, and exposes an
 * InsureWebJsBridge bound to this activity as ProcDetailJavaScript. Any link the page follows
 * opens in WebViewOtherActivity.
 */
package com.sydetor.jubaochi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.helper.InsureWebJsBridge;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.NetworkUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.ProductInfoBean;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

public class WebViewToInsureActivity extends BaseActivity {

    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.icon_linear)
    LinearLayout layout;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.txt_min_pay)
    TextView txtMinPay;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.rl_insure)
    RelativeLayout rlInsure;
    @BindView(R.id.rl_policy)
    RelativeLayout rlPolicy;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Starts as the intent's ProductInfoBean and is replaced whenever setProductInfo parses a
     * non-empty result. toInsure reads whichever value is current.
     */
    private ProductInfoBean productInfo;

    private String loadUrl;
    private String title;
    public InsureWebJsBridge jsBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_to_insure);
    }
    private void initOthers() {
    }

    private void initTopBar() {
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        TitleBarManager.getInstance().setRightView(0, "", getResources().getColor(R.color.c_grey), "");
        iconBack.setBackgroundResource(R.drawable.icon_back);
    }


    /**
     * Sets up the title bar, WebView settings and link handling. No URL is loaded here; initData
     * does that.
     */
    @Override
    public void initView() {
        initTopBar();
        initWebView();
        initOthers();
        initWebViewClient();

    }

    /**
     * 开启js交互及缓存，设置渲染优先级，设置缓存存放的路径
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWebView(){
        jsBridge = new InsureWebJsBridge();
        jsBridge.initial(WebViewToInsureActivity.this);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(jsBridge,"ProcDetailJavaScript");
        //页面可调用本地桥接，不允许访问文件
        webSetting.setAllowFileAccess(false);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);//参数值高，优先级高。优先加载主页面，阻塞加载网络图片资源

        NetworkUtils.isConnected();
        // 根据cache-control获取数据。
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM存储
        webSetting.setDomStorageEnabled(true);
        // 开启数据库请求
        webSetting.setDatabaseEnabled(true);
        // 缓存目录：应用files目录下的treasurePool/cache
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/treasurePool/cache";
        // clearWebViewCache rebuilds this same path to delete it, so a change here must be made
        // there too.
        LogUtil.info("--------------cacheDirPath=", cacheDirPath);
        // 设置缓存路径。
        webSetting.setDatabasePath(cacheDirPath);
        webSetting.setAppCachePath(cacheDirPath);
        // 开启Application Caches功能。
        webSetting.setAppCacheEnabled(true);
    }
    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                startActivity(new Intent(WebViewToInsureActivity.this, WebViewOtherActivity.class)
                        .putExtra("loadUrl",url)
                );
                return true;
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String str) {
                super.onPageFinished(view, str);
            }

        });
    }

    @OnClick(R.id.icon_back)
    public void iconBack(){
        // Back icon: go back in page history if possible, otherwise close the screen.
        if (webView.canGoBack()){
            webView.goBack();
        }else{
            finish();
        }
    }

    /**
     * 联系客服
     */
    @OnClick(R.id.rl_policy)
    public void contactKefu(){
        // Logs the contact event, then asks before calling. Only confirming dials the fixed
        // service number below.
        AnalyticsLogger.postProductContactLog();
        //打电话、
        ContactCustomerDialog contactDialog = new ContactCustomerDialog();
        contactDialog.setArguments(getSupportFragmentManager()).
                setOnCallback(new ContactCustomerDialog.ContactCustomerCallback() {
                    @Override
                    public void onClickConfirm() {
                        super.onClickConfirm();
                        PhoneUtils.callPhone("4000000000");
                    }
                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * 转到投保流程
     */
    @OnClick(R.id.rl_insure)
    public void toInsure(){
        // Guests are sent to login. Logged-in users go to a buy screen chosen by product type.
        // With no product info nothing opens beyond the analytics log.
        AnalyticsLogger.postProductInsureLog();
        if (AppData.getInstance().isLogin()){
            if(ObjectUtils.isNotEmpty(productInfo)){
                // Single products pass the rate and minimum fee as strings, via "" concatenation.
                // Any other type, including null, opens the annual/group screen with the product
                // name instead.
                if ("SINGLE_PRODUCT_TYPE".equals(productInfo.getProductType())){
                    //单次产品
                    startActivity(new Intent(this, InsuranceBuyNewActivity.class)
                            .putExtra("origin", "main")
                            .putExtra("productType",productInfo.getProductType())
                            .putExtra("productCode",productInfo.getProductCode())
                            .putExtra("policyRate",""+productInfo.getInsuranceRate())
                            .putExtra("productId",productInfo.getProductId())
                            .putExtra("minPolicyPay",""+productInfo.getMinInsuranceFee())
                    );
                }else{
                    startActivity(new Intent(this, InsuranceBuyAnnualGroupActivity.class)
                            .putExtra("productType",productInfo.getProductType())
                            .putExtra("productName",productInfo.getProductName())
                            .putExtra("productId",productInfo.getProductId())
                    );
                }
            }
        }else{
            startActivity(new Intent(this, LoginNewActivity.class));
        }
    }

    @Override
    public void initData() {
        // Reads the page URL and product from the intent. The product is read by initData itself
        // before the price label is built.
        loadUrl = getIntent().getStringExtra("loadUrl");
        productInfo = (ProductInfoBean) getIntent().getSerializableExtra("ProductInfoBean");

        //显示费率或起步保费
        if ("SINGLE_PRODUCT_TYPE".equals(productInfo.getProductType())) {
            //单次产品
            txtMinPay.setText("费率万" + productInfo.getInsuranceRate());
        } else {
            //年度产品
            String str1 = "￥" + productInfo.getMinInsuranceFee() + "起";
            SpannableString sp = new SpannableString(str1);
            AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(13, true);
            // The start index skips the currency sign and the fee text, so only the trailing "起"
            // is set to 13 dip. Example: fee 500 gives "￥500起", start 3+1=4, end 5. String.valueOf
            // yields the same text as the concatenation, so the indices line up.
            sp.setSpan(ass1, String.valueOf(productInfo.getMinInsuranceFee()).length() + 1,
                    str1.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            txtMinPay.setText(sp);
        }

        // The page loads only after the price label is filled.
        webView.loadUrl(loadUrl);
    }


    /**
     * 清理webview缓存及所有缓存文件
     */
    public void clearWebViewCache(){
        // Each database delete runs inside the try; an exception is printed and the directories
        // below are still removed.
        try {
            //删除掉数据库
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same path that initWebView sets as the database and app cache path.
        File appCacheDir = new File(getFilesDir().getAbsolutePath()+"/treasurePool/cache");
        Log.e("appCacheDir_path=", appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(getCacheDir().getAbsolutePath()+"/webviewCache");
        Log.e("webviewCacheDir_path=", webviewCacheDir.getAbsolutePath());

        // 删除webview 缓存目录
        if(webviewCacheDir.exists()){
            deleteFile(webviewCacheDir);
        }
        // 删除应用缓存目录
        if(appCacheDir.exists()){
            deleteFile(appCacheDir);
        }
    }
    /**
     * 递归删除 文件/文件夹
     */
    public void deleteFile(File file) {
        // Deletes depth-first: a directory's children go before the directory itself, because
        // delete does nothing on a non-empty directory. A path that does not exist is only logged.
        Log.i("delete file path=", file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e("delete file no exists ", file.getAbsolutePath());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back walks page history first. With none left the screen closes and this returns false.
        if((keyCode == KeyEvent.KEYCODE_BACK)&&webView.canGoBack()){
            webView.goBack();
            return true;
        }
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the title and shows it in grey on the already-bound topTitle.
     */
    public void setTitle(String mtitle) {
        this.title = mtitle;
        topTitle.setText(title);
        topTitle.setTextColor(getResources().getColor(R.color.c_grey));
    }

    /**
     * Opens the given URL and title in WebViewNewActivity, not in another copy of this screen.
     */
    public void startActivity(String mloadUrl, String mtitleStr) {
        LogUtil.error("---------------2",mloadUrl+"----------"+mtitleStr);

        this.startActivity(new Intent(WebViewToInsureActivity.this, WebViewNewActivity.class)
                .putExtra("loadUrl",mloadUrl)
                .putExtra("titleStr",mtitleStr)
        );
    }

    /**
     * Shows a confirm dialog naming the number. Only confirming passes it to PhoneUtils.callPhone.
     */
    public void tellPhone(final String phone) {
        ContactCustomerDialog contactDialog = new ContactCustomerDialog();
        contactDialog.setArguments(getSupportFragmentManager(),
                "您将呼叫" + phone).setOnCallback(new ContactCustomerDialog.ContactCustomerCallback() {
            @Override
            public void onClickConfirm() {
                super.onClickConfirm();
                PhoneUtils.callPhone(phone);
            }

            @Override
            public void onClickCancle() {
                super.onClickCancle();
            }
        }).show(getSupportFragmentManager());
    }

    public void setProductInfo(String productInfoStr) {

        //1.判断JSON字段是否为空，为空显示默认信息
        //2.判断解析结果是否为空，为空显示默认信息
        //3.正常往下执行

        if(ObjectUtils.isNotEmpty(productInfoStr)){
            // The parsed product replaces the current one. The title becomes the product name and
            // the price label is rebuilt exactly as in initData.
            productInfo = JSON.parseObject(productInfoStr, ProductInfoBean.class);
            if(ObjectUtils.isNotEmpty(productInfo)){
                topTitle.setText(productInfo.getProductName());
                topTitle.setTextColor(getResources().getColor(R.color.c_grey));
                //显示费率或起步保费
                if ("SINGLE_PRODUCT_TYPE".equals(productInfo.getProductType())) {
                    //单次产品
                    txtMinPay.setText("费率万" + productInfo.getInsuranceRate());
                } else {
                    //年度产品
                    String str1 = "￥" + productInfo.getMinInsuranceFee() + "起";
                    SpannableString sp = new SpannableString(str1);
                    AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(13, true);
                    sp.setSpan(ass1, String.valueOf(productInfo.getMinInsuranceFee()).length() + 1,
                            str1.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txtMinPay.setText(sp);
                }
            }else{
                // An empty JSON string or an empty parse result both fall back to the defaults.
                initProductInfo();
            }
        }else{
            initProductInfo();
        }
    }
    /**
     * Default state: a generic title and "￥0起". The span starts at index 2, where "起" sits in that
     * three-character string, matching the sizing used for real fees.
     */
    public void initProductInfo(){
        topTitle.setText("产品详情");
        topTitle.setTextColor(getResources().getColor(R.color.c_grey));
        String str1 = "￥" + 0 + "起";
        SpannableString sp = new SpannableString(str1);
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(13, true);
        sp.setSpan(ass1, 2,
                str1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtMinPay.setText(sp);
    }

    @Override
    protected void onDestroy() {
        // Destroys the view before super.onDestroy and then clears the field.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        webView = null;
        this.finish();
    }
}
