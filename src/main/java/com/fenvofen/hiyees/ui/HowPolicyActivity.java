/*
 * Shows the page whose address arrives in the loadUrl intent extra, with JavaScript enabled, and
 * offers a customer-service button. The button opens a chat through HXkefuUtils for a logged-in
 * user and otherwise sends the user to LoginActivity.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.util.HXkefuUtils;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.hyphenate.chat.ChatClient;

//如何投保
public class HowPolicyActivity extends BaseActivity {
    private WebView webView;
    private String loadUrl;
    private View topView;

    private ImageButton main_kf;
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

        loadUrl = getIntent().getStringExtra("loadUrl");

        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("如何投保", getResources().getColor(R.color.toolbar_title_color));
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        AppUI.getInstance().setRightView(0, "", getResources().getColor(R.color.toolbar_title_color), "");

        webView.loadUrl(loadUrl);
        webView.getSettings().setJavaScriptEnabled(true);

        // These values are read once when the view is built and captured by the click listener, so
        // changes to the stored credentials while this screen is open are not seen by the button.
        String businessName = PreferencesUtil.getPrefString(HowPolicyActivity.this, "businessName", "");
        String businessPwd = PreferencesUtil.getPrefString(HowPolicyActivity.this, "businessPwd", "");
        long userId = PreferencesUtil.getPrefLong(HowPolicyActivity.this, "userId", -1L);

        main_kf = (ImageButton) findViewById(R.id.main_kf);
        main_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(HowPolicyActivity.this,"main_kf","在线客服");
                // A stored userId together with a non-empty businessPwd counts as logged in; the
                // password itself is only checked for length.
                if(userId != -1L && businessPwd.length()>0){
                    // An existing chat-client session goes straight to the chat screen; otherwise
                    // createChatServer(false) is called on a new HXkefuUtils built with
                    // businessName.
                    if(ChatClient.getInstance().isLoggedInBefore()){
                        new HXkefuUtils(businessName, HowPolicyActivity.this).toChatActivity();
                    }else{
                        new HXkefuUtils(businessName, HowPolicyActivity.this).createChatServer(false);
                    }
                }else{
                    startActivity(new Intent(HowPolicyActivity.this,LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
