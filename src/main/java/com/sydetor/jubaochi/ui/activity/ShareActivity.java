/*
 * Shows an invite screen with three share buttons whose link comes from a presenter request.
 * initData sets the fixed title and text and asks ShareH5PresenterImpl for the share link. The
 * presenter reports back through onNext, which stores the link in shareUrl. Each button logs an
 * analytics event and then builds a ShareBean from shareTitle, shareContent and shareUrl for
 * ShareManager, so a tap before onNext arrives sends the initial value of shareUrl. Request
 * failures come back through onError, where a 401 status signs the user out.
 */
package com.sydetor.jubaochi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.common.util.analytics.ShareBean;
import com.sydetor.jubaochi.common.util.analytics.ShareManager;
import com.sydetor.jubaochi.ui.b.share.ShareH5Contract;
import com.sydetor.jubaochi.ui.b.share.ShareH5PresenterImpl;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareActivity extends BaseCommonActivity implements ShareH5Contract.ShareH5View{

    private View topView;
    private String qrCodeUrl;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    /**
     * Assigned in createSharePresenter. initData calls getShareH5 on it, so it must be set before
     * initData runs, or that call fails with a NullPointerException.
     */
    private ShareH5PresenterImpl shareH5Presenter;

    private LinearLayout wxLayout;
    private LinearLayout friendsLayout;
    private LinearLayout qqLayout;

    private long lastActionTime;

    @Override
    protected BasePresenter2 createPresenter() {
        return createSharePresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        StatusBarUtil2.bcak(ShareActivity.this);
    }

    /**
     * Keeps the concrete presenter in shareH5Presenter as well as returning it to the base class, so
     * initData can call getShareH5 on it.
     */
    protected ShareH5PresenterImpl createSharePresenter() {
        shareH5Presenter = new ShareH5PresenterImpl(this);
        return shareH5Presenter;
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {

        topView=  findViewById(R.id.title_layout);
        // Binds this screen's title_layout before the setters that follow, which are all called on
        // the same shared instance.
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this,getResources().getColor(R.color.toolbar_color));
        TitleBarManager.getInstance().setTopTitle("邀请好友",getResources().getColor(R.color.toolbar_title_color));
        // Passes 0 and empty strings for the right-hand item; its colour is read from the
        // com.luck.picture.lib resource class, not this app's.
        TitleBarManager.getInstance().setRightView(0,"", getResources().getColor(com.luck.picture.lib.R.color.white),"");


        wxLayout = (LinearLayout)findViewById(R.id.ivWx);
        // Each of the three buttons logs its own analytics event before it calls the share method,
        // so the event is recorded whatever the share's outcome.
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.postShareWechatLog();
                shareToWeChat();
            }
        });

        friendsLayout = (LinearLayout)findViewById(R.id.ivFriends);
        friendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.postShareWechatFriendLog();
                shareToWeChatCircle();
            }
        });

        qqLayout = (LinearLayout)findViewById(R.id.ivQQ);
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.postShareQQLog();
                shareToQQ();
            }
        });
    }

    @Override
    public void initData() {
        // Title and text are fixed here; only the URL comes from the presenter.
        shareTitle ="物流保险投保平台";
        shareContent = "随时随地,想投就投！";

        // 请求分享链接，结果在 onNext 中返回
        shareH5Presenter.getShareH5(277,true);

    }


    /**
     * Shares to the SHARE_MEDIA.WEIXIN target, setting both content and description to
     * shareContent and using the ic_share drawable as the image.
     */
    private void shareToWeChat(){
        ShareBean shareBean = new ShareBean();
        shareBean.setType(SHARE_MEDIA.WEIXIN);
        shareBean.setTitle(shareTitle);
        shareBean.setContent(shareContent);
        shareBean.setDestription(shareContent);
        shareBean.setImage(R.drawable.ic_share);
        shareBean.setUrl(shareUrl);
        ShareManager.getInstance().shareUrl(this,shareBean);
    }

    /**
     * For WEIXIN_CIRCLE, content and description join the title and text with a comma; with the
     * values from initData this gives "物流保险投保平台,随时随地,想投就投！".
     */
    private void shareToWeChatCircle(){
        ShareBean shareBean = new ShareBean();
        shareBean.setType(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareBean.setTitle(shareTitle);
        shareBean.setContent(shareTitle+","+shareContent);
        shareBean.setDestription(shareTitle+","+shareContent);
        shareBean.setImage(R.drawable.ic_share);
        shareBean.setUrl(shareUrl);
        ShareManager.getInstance().shareUrl(this,shareBean);
    }


    /**
     * Uses the same fields as shareToWeChat, but targets SHARE_MEDIA.QQ.
     */
    private void shareToQQ(){
        ShareBean shareBean = new ShareBean();
        shareBean.setType(SHARE_MEDIA.QQ);
        shareBean.setTitle(shareTitle);
        shareBean.setContent(shareContent);
        shareBean.setDestription(shareContent);
        shareBean.setImage(R.drawable.ic_share);
        shareBean.setUrl(shareUrl);
        ShareManager.getInstance().shareUrl(this,shareBean);
    }



    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onNext(int flag,String shareH5) {
         // Replaces the link used by all three share methods, and a later call overwrites an
         // earlier one. The flag is not checked.
         shareUrl = shareH5;
    }

    @Override
    public void onComplete(int flag) {

    }

    @Override
    public void onError(int flag, @NonNull Throwable e) {
        // Only IllegalStateException is acted on. A non-empty message that is JSON with "status"
        // equal to "401", such as {"status":"401"}, logs out and opens LoginNewActivity. A
        // non-empty message that is not JSON, or that carries another status, does nothing. A
        // message that ObjectUtils.isNotEmpty rejects shows "请求失败". All other exception types are
        // ignored.
        if(e instanceof java.lang.IllegalStateException){
            if(ObjectUtils.isNotEmpty(e.getMessage())){
                if(AppUtils.isJson(e.getMessage())){
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    // 状态 401：登录失效，退出登录并跳转登录页
                    if(jsonObject != null && jsonObject.getString("status") != null && "401".equals(jsonObject.getString("status"))){
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
            }else {
                ToastUtils.show("请求失败");
            }
        }

    }




}
