/*
 * Builds an invitation link for the stored user and shares it through WXEntryActivity, with type
 * "weixin" or "wxfriend", or through the Tencent QQ SDK. initData reads the user id and account
 * type from preferences, sets the title and text, and builds shareUrl. The three click listeners
 * created in initView read those fields only when tapped, so they always see initData's values.
 * The WXEntryActivity targets get the payload as intent extras; QQ gets it as a Bundle, and its
 * outcome is reported by toasts.
 */
package com.fenvofen.hiyees.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.android.treasurepool.wxapi.WXEntryActivity;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.ConstantsUtil;
import com.fenvofen.hiyees.util.Des3;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.LogUtil;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareActivity extends BaseActivity implements HttpDataHandlerListener {

    private View topView;
    private CommonDataAction action;
    /**
     * The three share fields start empty and are filled in initData; if building the link fails,
     * shareUrl stays "".
     */
    private String shareTitle = "";
    private String shareContext = "";
    private String shareUrl = "";
    private LinearLayout ivWx;
    private LinearLayout ivFriends;
    private LinearLayout ivQQ;

    /**
     * Read from preferences, where -1 means no stored id.
     */
    private long userId;
    private String accountType;
    public View rightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        IconBack.bcak(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        AppUI.getInstance().setTopTitle("邀请好友", getResources().getColor(R.color.toolbar_title_color));
        AppUI.getInstance().setRightView(0, "", getResources().getColor(R.color.white), "");

        ivWx = (LinearLayout) findViewById(R.id.ivWx);
        ivWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "weixin" share sends the title and the text as separate extras, with the
                // ic_share drawable as the icon.
                Statistics.onEvent(ShareActivity.this, "ivWx", "微信分享");
                startActivity(new Intent(v.getContext(), WXEntryActivity.class)
                        .putExtra("title", shareTitle)
                        .putExtra("content", shareContext)
                        .putExtra("icon", R.drawable.ic_share)
                        .putExtra("type", "weixin")
                        .putExtra("url", shareUrl));
            }
        });
        ivFriends = (LinearLayout) findViewById(R.id.ivFriends);
        ivFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(ShareActivity.this, "ivFriends", "朋友圈");
                // The "wxfriend" share uses a fixed title and puts shareTitle and shareContext
                // together, comma-separated, in the content.
                startActivity(new Intent(v.getContext(), WXEntryActivity.class)
                        .putExtra("title", "聚保池")
                        .putExtra("content", shareTitle + "," + shareContext)
                        .putExtra("icon", R.drawable.ic_share)
                        .putExtra("type", "wxfriend")
                        .putExtra("url", shareUrl));
            }
        });
        ivQQ = (LinearLayout) findViewById(R.id.ivQQ);
        ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(ShareActivity.this, "ivQQ", "QQ分享");
                shareToQQ();
            }
        });
    }

    @Override
    public void initData() {
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);

        // The type is read under the key "accounType", so whatever stores it must use that same
        // spelling.
        userId = PreferencesUtil.getPrefLong(this, "userId", -1);
        accountType = PreferencesUtil.getPrefString(this, "accounType", "");
        shareTitle = "物流保险投保平台";
        shareContext = "随时随地,想投就投！在线理赔，一目了然!";

        try {
            // With no stored id (-1), desId stays empty and the link ends in "id=".
            String desId = "";
            if (userId != -1) {
                // The numeric id is turned into text and passed through Des3 before it goes into
                // the link.
                desId = Des3.getIntence().encode(userId + "");
            }
            LogUtil.e("Test", "desId=" + desId);
            // Account types "S" and "E" get the link with desId appended; any other type,
            // including an empty one, gets the link with an empty id.
            if ("S".equals(accountType)) {
                shareUrl = "http://www.insure-pool.example/pool/api/reg_view?id=" + desId;
            } else if ("E".equals(accountType)) {
                shareUrl = "http://www.insure-pool.example/pool/api/reg_view?id=" + desId;
            } else {
                shareUrl = "http://www.insure-pool.example/pool/api/reg_view?id=";
            }

        } catch (Exception e) {
            // If Des3 throws, shareUrl is never assigned and keeps its empty start value, so
            // shares carry no link.
            e.printStackTrace();
        }
    }

    @Override
    public void setHandlerData(String data, int connectionId) {

    }

    private void shareToQQ() {
        // A new Tencent instance is created from the application context on every QQ tap.
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        Bundle params = new Bundle();
        params.putString("title", shareTitle);
        params.putString("summary", shareContext);
        params.putString("targetUrl", shareUrl);
        // The picture is the local file icon.png under ConstantsUtil.SDCARD_PATH rather than a web
        // address.
        params.putString("imageUrl", ConstantsUtil.SDCARD_PATH
                + "icon.png");
        params.putString("appName", "");
        params.putInt("cflag", 2);
        LogUtil.e("mTencent....", mTencent.toString());
        // The listener only shows a toast for cancel, success or error; the result object passed
        // to onComplete is not inspected.
        mTencent.shareToQQ(this, params, new IUiListener() {

            @Override
            public void onCancel() {
                MyToast.show("分享取消");
            }

            @Override
            public void onComplete(Object arg0) {
                MyToast.show("分享成功");
            }

            @Override
            public void onError(UiError arg0) {
                MyToast.show("分享失败");
            }
        });
    }
}
