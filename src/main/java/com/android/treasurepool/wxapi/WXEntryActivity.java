/*
 * Turns a launch intent into a WeChat text or webpage share, and passes each SDK callback intent,
 * whether it arrives at creation or through onNewIntent, to handleIntent and so to onResp. A
 * granted login reply goes to one of two presenters, chosen by whether AppData reports a signed-in
 * user. That presenter's onLoginNext callback posts an EventBus event and closes the activity. A
 * second path, requestTokenByCode then fetchUserInfo, swaps a code for a token over HTTP and
 * stores the returned role and token in the login bean held by AppData.
 */
package com.android.treasurepool.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.login.LoginContract;
import com.sydetor.jubaochi.ui.login.LoginPresenter;
import com.sydetor.jubaochi.ui.login2.LoginPresenterImpl;
import com.sydetor.jubaochi.common.account.WeChatApiConfig;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;

/**
 * Handles both outgoing WeChat shares, started with a "type" extra, and the callback intents the
 * SDK passes back through handleIntent: share results, and login replies whose code signs in or
 * binds WeChat. Every share and share-result path ends in finish(); a login reply finishes once the
 * server has accepted its code.
 */
public class WXEntryActivity extends BaseCommonSecondActivity
        implements LoginContract.View2, com.sydetor.jubaochi.ui.login2.LoginContract.LoginView,IWXAPIEventHandler {

    /**
     * Created in initData and reused by the share methods and onNewIntent.
     */
    private IWXAPI wxApi;
    private Intent intent;
    /**
     * Saved under "type" by onSaveInstanceState and read back in onCreate; initData also sets it
     * from the launch intent's extra of the same name, and onResp only logs it.
     */
    private String shareType;
    /**
     * Used for a user who is not signed in: loginPwd gets login type "6" and the WeChat code.
     */
    private LoginPresenterImpl loginPresenter;
    /**
     * Used for a signed-in user: loginPwd gets the stored mobile number, the code and type "1" to
     * bind WeChat.
     */
    private LoginPresenter sharePresenter;
    /**
     * Filled from AppData in fetchUserInfo and saved back with the server's role and token.
     */
    private LoginNewInfoBean loginBean;

    @Override
    public void initView() {

    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        // Also keeps the presenter in sharePresenter, which onResp and onDestroy dereference.
        return initSharePresenter();
    }

    @Override
    protected BasePresenter2 createFirstPresenter() {
        // Also keeps the presenter in loginPresenter for onResp and onDestroy.
        return initLoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_entry);
        // A fresh start has no bundle, so only a recreated activity restores the share type here.
        if (ObjectUtils.isNotEmpty(savedInstanceState)) {
            shareType = savedInstanceState.getString("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", shareType);
    }

    @Override
    public void initData() {
        intent = getIntent();
        shareType = intent.getStringExtra("type");
        // Defaults to 0 when absent, and 0 below selects the plain-text share.
        int icon = intent.getIntExtra("icon", 0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String url = intent.getStringExtra("url");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Without WeChat the activity finishes, but registerApp and handleIntent below still run
        // on the same intent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(this, "未安装微信,请安装后再分享");
            finish();
        } else if (shareType != null) {
            // sharing to Moments needs WeChat 4.2 or later
            if (shareType.equals("wxfriend") && wxApi.getWXAppSupportAPI() < 0x21020001) {
                // Nothing is sent in this case and nothing here finishes the activity; only the
                // handleIntent result below can close it.
                Toast.makeText(this, "版本过低,不支持分享到朋友圈。微信4.2以上支持", Toast.LENGTH_SHORT).show();
            } else {
                // Example: type "weixin" with no "icon" extra calls shareText(content, title,
                // "weixin"), so only the content text reaches WeChat.
                if (icon == 0) {
                    shareText(content, title, shareType);
                } else {
                    shareTextWithImg(content, icon, title, shareType, url);
                }
            }
        }

        // Registration and handleIntent run on every launch, so one activity serves both shares
        // and SDK callbacks. A false return finishes the activity. An exception is only printed,
        // and the activity stays open.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        try {
            boolean status = wxApi.handleIntent(getIntent(), this);
            if (!status) {
                LogUtil.d("------WXEntryActivity", "参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends text as a plain WeChat text message. Only "weixin" picks a chat session; any other
     * type, "wxfriend" included, posts to Moments. initData calls it only once shareType is
     * non-null, which the equals call below relies on.
     */
    public void shareText(String text, String shareType, String type) {
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = text;
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxTextObject;
        wxMediaMessage.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "text" followed by the current milliseconds, e.g. "text" + 12345 gives
        // "text12345".
        req.transaction = makeTransactionId("text");
        req.message = wxMediaMessage;
        if (type.equals("weixin")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // sendReq's boolean is only printed; the activity finishes whether or not WeChat accepted
        // the request.
        boolean status = wxApi.sendReq(req);
        System.out.println("send succeed=" + status);
        finish();
    }

    /**
     * Shares url as a webpage card. For "weixin" the card title is title. For any other type, text
     * becomes the title as well as the description. A type other than "weixin" or "wxfriend"
     * leaves the request's scene unset.
     */
    public void shareTextWithImg(String text, int image, String title, String type, String url) {
        LogUtil.e("Test",url);
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        if (type != null && type.equals("weixin")) {
            msg.title = title;
        } else {
            msg.title = text;
        }
        msg.description = text;
        if (image != 0) {
            // decodeResource returns null when the resource can't be decoded, and the card is then
            // sent without a thumbnail.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), image);
            if (bmp != null) {
                // Passing false keeps the decoded bitmap from being recycled inside the helper.
                msg.thumbData = toThumbBytes(bmp, false);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A bare millisecond string, unlike the "text"-prefixed id in shareText.
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        LogUtil.v("aaa", "type= --->  " + type);
        if (type.equals("weixin")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (type.equals("wxfriend")) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        boolean status = wxApi.sendReq(req);
        System.out.println("send succeed=" + status);
        finish();
    }

    // crops a square from the top-left corner and scales it into a 150x150 JPEG thumbnail
    private static byte[] toThumbBytes(Bitmap image, boolean recycle) {
        Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888); // 压缩位图
        Canvas canvas = new Canvas(bitmap);
        int width = 0;
        int height = 0;
        // The square side is the shorter dimension: a 300x200 image gives a 200x200 source square
        // at the top-left, scaled onto the 150x150 canvas.
        if (image.getHeight() > image.getWidth()) {
            width = image.getWidth();
            height = image.getWidth();
        } else {
            width = image.getHeight();
            height = image.getHeight();
        }
        while (true) {
            canvas.drawBitmap(image, new Rect(0, 0, width, height), new Rect(0, 0, 150, 150), null);
            // Recycling comes after drawBitmap, since drawing still needs the source pixels.
            if (recycle) {
                image.recycle();
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Encoded at quality 100; the canvas bitmap is recycled once its bytes are in the
            // stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            bitmap.recycle();
            byte[] byteArray = outputStream.toByteArray();
            // close on a ByteArrayOutputStream has no effect, so the first pass returns here.
            try {
                outputStream.close();
                return byteArray;
            } catch (Exception e) {
                width = image.getHeight();
                height = image.getHeight();
            }
        }
    }

    /**
     * A null type gives only the millisecond string; any other type is used as a prefix.
     */
    private String makeTransactionId(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * setIntent comes first so getIntent hands the SDK the new callback rather than the launch
     * intent. A reply that reaches an already running instance gets to onResp this way.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try {
            boolean status = wxApi.handleIntent(getIntent(), this);
            if (!status) {
                LogUtil.d("------WXEntryActivity", "参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A granted login (state sydetor_wx_login) hands its code on: signed out it signs in, signed
        // in it binds WeChat; onLoginNext then posts the event the waiting screen reads and finishes.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            if (AppData.getInstance().isLogin()) {
                sharePresenter.loginPwd(AppData.getInstance().getUserBean().getMobile(), code, "1", true);
            } else {
                loginPresenter.loginPwd("", "", "6", code, "", true);
            }
            return;
        }
        // Every case except a granted login lands here: share results, and also cancelled or
        // denied logins, which get the same send-result toasts.
        String message;
        LogUtil.v("aaa", "type= --->  " + shareType);
        // Each case reaches the finish at the end, so any result closes the activity.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                message = "发送成功";
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                message = "发送取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                message = "发送被拒绝";
                break;
            default:
                message = "发送返回";
                break;
        }
        // Success shows a fixed share-success text instead of the generic sent label.
        if ("发送成功".equals(message)) {
            Toast.makeText(this, "微信分享成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    protected LoginPresenterImpl initLoginPresenter() {
        loginPresenter = new LoginPresenterImpl(this);
        return loginPresenter;
    }

    protected LoginPresenter initSharePresenter() {
        sharePresenter = new LoginPresenter(this);
        return sharePresenter;
    }

    @Override
    public void showLoadingView() {

    }
    @Override
    public void showLoading() {
        // Maps the view contract's loading calls onto the base activity's progress methods.
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Bind result from the presenter: the flag goes out through EventBusPoster before the activity
     * closes.
     */
    @Override
    public void onLoginNext(int type, Boolean bindMobile) {
        //绑定
        EventBusPoster.postWXBindPhoneEvent(bindMobile);
        finish();
    }

    /**
     * Login result: the bean is posted with a fixed status of 1, not the status argument.
     */
    @Override
    public void onLoginNext(int status, LoginNewInfoBean loginBean) {
        EventBusPoster.postWXLoginEvent(1,loginBean);
        finish();
    }
    /**
     * Both onComplete and onError are empty, so a failed presenter request leaves the activity
     * open and shows no message.
     */
    @Override
    public void onComplete(int type) {

    }
    @Override
    public void onError(int type, @NonNull Throwable e) {

    }
    /**
     * Builds the code-exchange URL with WeChatApiConfig and fetches the body as a string. It
     * parses access_token and openid on the main thread and passes both to fetchUserInfo.
     */
    private void requestTokenByCode(String code) {
        String getCodeRequest = WeChatApiConfig.getCodeRequest(code);
        OkGo.<String>get(getCodeRequest)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private Disposable d;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        this.d = d;
                    }
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> stringResponse) {
                        JSONObject jsonObject;
                        try {
                            // A body that is not valid JSON throws. The subscription is disposed,
                            // and the observer's own onError shows the failure toast and finishes.
                            jsonObject = JSON.parseObject(stringResponse.body());
                        } catch (RuntimeException e) {
                            d.dispose();
                            onError(e);
                            return;
                        }
                        // When parsing gives null, nothing follows and the activity stays open.
                        if (jsonObject != null) {
                            String access_token = jsonObject.getString("access_token");
                            String openid = jsonObject.getString("openid");
                            fetchUserInfo(access_token, openid);
                        }
                    }
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Toast.makeText(WXEntryActivity.this, "获取code失败。", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts to the user-info URL with an XMLHttpRequest header. Status 401 only shows the server's
     * message. Otherwise an ADMIN role is refused with a toast, and any other role is copied with
     * its token into loginBean, which is read from AppData before the request is built.
     */
    private void fetchUserInfo(String access_token, String openId) {
        loginBean = AppData.getInstance().getLoginBean();
        String getUserInfoRequest = WeChatApiConfig.getUserInfo(access_token, openId);
        OkGo.<String>post(getUserInfoRequest)
                .headers("X-Requested-With","XMLHttpRequest")
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private Disposable d;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        this.d = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> stringResponse) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = JSON.parseObject(stringResponse.body());
                        } catch (RuntimeException e) {
                            d.dispose();
                            onError(e);
                            return;
                        }
                        if (jsonObject != null) {
                            Integer status = jsonObject.getInteger("status");
                            String message = jsonObject.getString("message");
                            // Example: {"status":401,"message":"m"} only toasts "m".
                            // {"role":"USER","token":"t"} has no status, so it takes the else
                            // branch and stores USER and t.
                            if (null != status && 401 == status) {
                                if (null != message){
                                    ToastUtils.showToast(jsonObject.getString("message"));
                                }

                            }else {
                                String role = jsonObject.getString("role");
                                String token = jsonObject.getString("token");
                                if("ADMIN".equals(role)){
                                    ToastUtils.show("管理员无登陆录权限,请重新登录");
                                }else {
                                    loginBean.setRole(role);
                                    loginBean.setToken(token);
                                    // Writing the bean back makes AppData hold the updated role
                                    // and token.
                                    AppData.getInstance().setLoginBean(loginBean);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Uses the same text as the code request: a network failure or an
                        // unreadable body ends the activity.
                        Toast.makeText(WXEntryActivity.this, "获取code失败。", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Both presenters are dereferenced here, so both must have been created. Nulling them drops
     * the activity's references after their work is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.stopDispose();
        loginPresenter = null;
        sharePresenter.stopDispose();
        sharePresenter = null;
    }
}
