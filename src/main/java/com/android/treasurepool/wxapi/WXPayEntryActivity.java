/*
 * Starts a WeChat payment from a JSON string passed in the "data" extra, and handles the result
 * the SDK delivers back to this activity. The "origin" extra picks what opens after the result:
 * "policy" opens MyPolicyNewActivity, "recharge" opens MyWalletBillActivity, and any other value
 * opens nothing. Every result then calls finishOtherActivity with MainActivity and finishes this
 * activity.
 */
package com.android.treasurepool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.JsonDataUtils;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyNewActivity;
import com.sydetor.jubaochi.ui.activity.MyWalletBillActivity;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private IWXAPI wxApi;
    /**
     * Read only in onCreate, so a result that arrives through onNewIntent keeps the origin from
     * the launch.
     */
    private String origin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String data = getIntent().getStringExtra("data");
        origin = getIntent().getStringExtra("origin");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Without WeChat, MainActivity opens with fragmentTag "list" and this activity finishes;
        // registerApp and handleIntent below still run.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(this, "未安装微信,请安装后再支付");
            startActivity(new Intent(this, MainActivity.class)
                    .putExtra("fragmentTag", "list"));
            finish();
        } else {
            startPay(data);
        }
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent comes first so the SDK reads the new result intent and not the launch intent.
        wxApi.handleIntent(getIntent(), this);
    }

    private void startPay(String wechatPayBody) {
        // An empty or missing body finishes without calling the SDK.
        if (ObjectUtils.isNotEmpty(wechatPayBody)) {
            PayReq request = new PayReq();
            Toast.makeText(WXPayEntryActivity.this,"正在转到微信支付" , Toast.LENGTH_SHORT).show();
            // Each payment field is read by its lowercase key from the same JSON string and copied
            // into the request as is.
            request.appId = JsonDataUtils.getStrDataByNode(wechatPayBody, "appid");
            request.partnerId = JsonDataUtils.getStrDataByNode(wechatPayBody, "partnerid");
            request.prepayId = JsonDataUtils.getStrDataByNode(wechatPayBody, "prepayid");
            request.nonceStr = JsonDataUtils.getStrDataByNode(wechatPayBody, "noncestr");
            request.timeStamp = JsonDataUtils.getStrDataByNode(wechatPayBody, "timestamp");
            request.packageValue = JsonDataUtils.getStrDataByNode(wechatPayBody, "package");
            request.sign = JsonDataUtils.getStrDataByNode(wechatPayBody, "sign");
            request.extData = "app data";
            wxApi.sendReq(request);
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int messageId;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                messageId = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                messageId = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                messageId = R.string.errcode_deny;
                break;
            default:
                messageId = R.string.errcode_unknown;
                break;
        }
        // Only these two origins show the result toast; any other origin closes without a message.
        if ("policy".equals(origin)) {
            Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
            startActivity(new Intent( this, MyPolicyNewActivity.class));
        }else if("recharge".equals(origin)){
            Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
            startActivity(new Intent( this, MyWalletBillActivity.class));
        }
        closeOtherActivities();
    }

    private void closeOtherActivities() {
        MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }
}
