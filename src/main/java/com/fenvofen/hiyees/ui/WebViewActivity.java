package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.android.treasurepool.wxapi.WXPayEntryActivity;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.HXkefuUtils;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.hyphenate.chat.ChatClient;

public class WebViewActivity extends BaseActivity implements HttpDataHandlerListener {

    private WebView webView;
    private ImageButton main_kf;
    /**
     * loadUrl is always read from the Intent; policyId and code are read only when fromType is
     * "policyDetail", and are passed on to the detail screen after a successful page.
     */
    private String loadUrl,policyId,code;
    /**
     * fromType picks the title bar style, the success redirect target and the back-key target;
     * equals is called on it in several places, so the extra must be present.
     */
    private String fromType;
    private CommonDataAction action;
    private View topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        webView = (WebView) findViewById(R.id.webView);
        main_kf = (ImageButton) findViewById(R.id.main_kf);
        // These preference values are read once into final locals that the click listener
        // captures, so a login completed after initView is not seen by this button.
        final String businessName = PreferencesUtil.getPrefString(this, "businessName", "");
        final String businessPwd = PreferencesUtil.getPrefString(this, "businessPwd", "");
        final long userId = PreferencesUtil.getPrefLong(this, "userId", -1);
        main_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Statistics.onEvent(WebViewActivity.this, "main_kf", "在线客服");
                //如果没有登陆，跳转到登录页面
                if(userId == -1 || businessPwd.length() <= 0){
                    startActivity(new Intent(WebViewActivity.this,LoginActivity.class));
                }else {
                    // Reuses an existing chat login when one exists and otherwise creates the chat
                    // session first.
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        new HXkefuUtils(businessName, WebViewActivity.this).toChatActivity();
                    } else {
                        new HXkefuUtils(businessName, WebViewActivity.this).createChatServer(false);
                    }
                }
            }
        });

        loadUrl = getIntent().getStringExtra("loadUrl");
        fromType = getIntent().getStringExtra("fromType");
        if(fromType.equals("policyDetail")){
            policyId = getIntent().getStringExtra("policyId");
            code = getIntent().getStringExtra("code");
        }
        // "other" and "xieyi" both bind the shared title bar but with different colours; any other
        // fromType hides the bar completely.
        if(fromType.equals("other")){
            AppUI.getInstance().bindTopView(topView);
            AppUI.getInstance().setTopTitle(getIntent().getStringExtra("title"), getResources().getColor(R.color.black));
            AppUI.getInstance().setBgView(this, getResources().getColor(R.color.white));
            AppUI.getInstance().setRightView(0, "", getResources().getColor(R.color.white), "");
        }else if (fromType.equals("xieyi")){
            AppUI.getInstance().bindTopView(topView);
            AppUI.getInstance().setTopTitle(getIntent().getStringExtra("title"), getResources().getColor(R.color.toolbar_title_color));
            AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
            AppUI.getInstance().setRightView(0, "", getResources().getColor(R.color.toolbar_title_color), "");
        }else {
            topView.setVisibility(View.GONE);
        }
        webView.loadUrl(loadUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            private String prar;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The payment parameter is the text between the first "=" and the first "&"; for
                // example "p?param=abc123&flag=WeChatPay" gives "abc123". The URL must have an "="
                // before its first "&", otherwise substring throws. The reply arrives in
                // setHandlerData with connection id 1.
                if(url.contains("flag=WeChatPay")){
                    prar = url;
                    prar = prar.substring(url.indexOf("=")+1, url.indexOf("&"));
                    action.sendGetRequest("http://www.app-server.example/TreasurePool/weChatPay/actionPayParam?param="+prar,1);
                }

                // Even after finish() the method goes on and still loads or dispatches the URL
                // below.
                if(url.contains("flag=sucessPay")){
                    startActivity(new Intent(WebViewActivity.this,MainActivity.class).putExtra("fragmentTag","list"));
                    finish();
                }
                if (!url.contains("weixin://")) {
                    view.loadUrl(url);
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                // Returning true tells the WebView not to handle the URL itself, because every
                // case has already been handled above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The check runs on page start, so the redirect happens before the success page
                // finishes rendering; fromType "policyList" goes to the list tab, and
                // "policyDetail" goes back to the detail screen for the same policyId and code.
                if(url.contains("isSuccess=Y")&&fromType.equals("policyList")){  //跳转列表
                    startActivity(new Intent(WebViewActivity.this,MainActivity.class).putExtra("fragmentTag","list"));
                    finish();
                }else if(url.contains("isSuccess=Y")&&fromType.equals("policyDetail")){
                    startActivity(new Intent(WebViewActivity.this,InsuranceDetailActivity.class)
                            .putExtra("policyId",policyId)
                            .putExtra("code",code));
                    finish();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void initData() {
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen; from "policyList" it also reopens the main screen on the
        // list tab.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(fromType.equals("policyList")){
                startActivity(new Intent(this,MainActivity.class).putExtra("fragmentTag","list"));
                finish();
            }else {
                finish();
            }
        }
        // False is returned for every key, including back, so no key event is reported as
        // consumed.
        return false;
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        // The "code" node is read as a success flag; on failure the server's "info" text is shown
        // as a toast.
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            if(connectionId == 1) {
                // Connection id 1 is the pay-parameter request sent from shouldOverrideUrlLoading;
                // PAY_PARAM is passed unchanged as the "data" extra.
                String payParam = DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_PARAM");
                Intent intent = new Intent(this, WXPayEntryActivity.class).putExtra("data", payParam);
                startActivity(intent);
                finish();
            }
        } else {
            MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
        }
        // The progress indicator is dismissed on both success and failure.
        dismissProgress();
    }
}
