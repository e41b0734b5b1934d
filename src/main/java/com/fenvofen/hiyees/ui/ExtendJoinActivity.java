/*
 * Shows the extension protocol page in a WebView and, when the user confirms, sends a GET request
 * carrying the stored userId through a CommonDataAction whose reply comes back to setHandlerData
 * under connection id 1. A success reply stores accounType "E", opens MainActivity with fromType
 * "join" and closes this screen, while a failed reply only shows the server's info text. The
 * confirm button's listener uses the action field, which initData creates and registers this
 * activity on as data, HTTP-error and unknown-error listener.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.sydetor.jubaochi.ui.activity.MainActivity;

public class ExtendJoinActivity extends BaseActivity implements HttpDataHandlerListener {
    private View topView;
    private WebView webView;
    private Long userId;
    private CommonDataAction action;
    private Button btnJoinSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_join);
        IconBack.bcak(this);

    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        webView = (WebView) findViewById(R.id.webView);

        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("推广协议", getResources().getColor(R.color.black));
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.white));
        AppUI.getInstance().setRightView(0, "", getResources().getColor(R.color.white), "");

        String loadurl = "http://www.insurance-app.example/api/extend/extendProtocol";
        webView.loadUrl(loadurl);
        webView.getSettings().setJavaScriptEnabled(true);
        // Read once here and -1L when no userId has been saved, in which case that value is sent
        // as is in the confirm request.
        userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
        btnJoinSubmit = (Button) findViewById(R.id.btnJoinSubmit);
        btnJoinSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(v.getContext(),"confirm_extend_cotent","确认协议");
                String url = "http://www.insurance-app.example/api/extend/updateExtendUser?userId=" + String.valueOf(userId);
                action.sendGetRequest(url,1);
            }
        });


        // An isView extra of "Y" opens the page read-only: the confirm button is removed, so no
        // request can be sent from this screen.
        String isView = getIntent().getStringExtra("isView");
        if ("Y".equals(isView)) {
            btnJoinSubmit.setVisibility(View.GONE);
        }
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        // The code node decides success, and only connection id 1 is acted on; a successful reply
        // under any other id falls straight through to dismissProgress.
        if (DataControlUtil.getBoolDataByNode(data,"code")) {
            if (connectionId == 1) {
                MyToast.show(DataControlUtil.getStrDataByNode(data,"info"));
                // Saved locally before leaving, so the new account type persists after this
                // activity finishes.
                PreferencesUtil.setPrefString(this, "accounType", "E");
                Intent intent = new Intent(ExtendJoinActivity.this, MainActivity.class).putExtra("fromType", "join");
                startActivity(intent);
                finish();
            }
        } else {
            MyToast.show(DataControlUtil.getStrDataByNode(data,"info"));
        }
        dismissProgress();
    }
}
