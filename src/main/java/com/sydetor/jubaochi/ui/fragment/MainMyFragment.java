/*
 * Shows the user's profile header and sends a tap on each menu row to another screen, the login
 * screen, a dialog or a cache clear. Login state is read from the AppData singleton each time it
 * is needed. onStart draws the header from what AppData already holds, and onResume asks
 * UserInfoPresenter for fresh user info when logged in. The presenter then calls back into
 * onUserInfoNext, showLoading, hideLoading or onError, which end in updateUserView or a forced
 * logout. The presenter is created through createPresenter, kept in a field and released in
 * onDestroyView.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.fragment.BaseCommonFragment;
import com.sydetor.jubaochi.common.helper.TaskExecutor;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.CacheUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.sydetor.jubaochi.ui.activity.AboutActivity;
import com.sydetor.jubaochi.ui.activity.AccommodationQuotaActivity;
import com.sydetor.jubaochi.ui.activity.FeedbackActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.activity.MessageManagerActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyNewActivity;
import com.sydetor.jubaochi.ui.activity.MyWalletBillActivity;
import com.sydetor.jubaochi.ui.activity.UserUpdateNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.userinfo.UserInfoPresenter;
import com.sydetor.jubaochi.ui.userinfo.UserInfoContract;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog2;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.sydetor.jubaochi.ui.widget.view.CommItemView;

/**
 * Serves as the View2 side of UserInfoContract, so the presenter's results arrive in the interface
 * methods near the end of this class.
 */
public class MainMyFragment extends BaseCommonFragment implements UserInfoContract.View2 {

    @BindView(R.id.default_pic)
    ImageView defaultPic;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.llMyCenter)
    LinearLayout llMyCenter;
    @BindView(R.id.llpolicy)
    LinearLayout llPolicy;
    @BindView(R.id.ll_my_invoice)
    LinearLayout llMyInvoice;
    @BindView(R.id.ll_my_message)
    LinearLayout llMyMessage;
    @BindView(R.id.about_btn)
    LinearLayout aboutBtn;
    @BindView(R.id.ll_Phone)
    LinearLayout llPhone;
    @BindView(R.id.llMyBill)
    LinearLayout llMyBill;
    @BindView(R.id.logout_btn)
    LinearLayout logoutBtn;
    @BindView(R.id.ll_set_ip)
    LinearLayout llSetIp;

    @BindView(R.id.feedback)
    LinearLayout feedback;
    @BindView(R.id.ll_accomodation)
    LinearLayout llAccomodation;

    @BindView(R.id.ll_clear)
    LinearLayout llClear;

    @BindView(R.id.commItemView_about)
    CommItemView commItemViewAbout;
    @BindView(R.id.txt_phone_num)
    TextView txtPhoneNum;

    /**
     * 用户信息请求Presenter
     */

    private UserInfoPresenter presenter;

    /**
     * The base fragment calls this. It delegates to initPresenter so that the same instance is
     * also stored in presenter, which onResume and onDestroyView use.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return initPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_menu;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first because the later steps, and every UI call after them, use the
        // bound view fields.
        initViews(view);
        initEvents();
        initData(view);
    }

    /**
     * 请求接口
     */
    protected UserInfoPresenter initPresenter() {
        presenter = new UserInfoPresenter(this);
        return presenter;
    }

    @Override
    public void showLoadingView() {

    }


    protected void initListeners() {

    }

    public void initData(View view) {


    }

    public void initViews(View view) {
        bindViews(view);
        // Must run before the next lines, which use bound view fields such as commItemViewAbout.
        setTopPadding(20);
        /**
         * 设置版本号
         */
        commItemViewAbout.setRemindTxt("版本" + AppData.getAppVersionName());
        llSetIp.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Draws the header at once from the user data already cached in AppData, before onResume
        // may refresh it through the presenter.
        updateUserView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, the header is redrawn only after the presenter delivers onUserInfoNext.
        // When logged out there is nothing to fetch, so the default header is drawn at once.
        // presenter must be non-null here, which holds from createPresenter until onDestroyView.
        if (AppData.getInstance().isLogin()) {
            presenter.getUserInfo(true);
        } else {
            updateUserView();
        }
    }

    @OnClick(R.id.ll_set_ip)
    public void closeLayout(View view) {
        AppUtils.isFastDoubleClick();
    }

    @OnClick(R.id.llLlgl)
    public void openLlgl(View v) {
        AnalyticsLogger.postMyClaimStrategyLog();
        // Opens a web page with a fixed title and address, passed as the titleStr and loadUrl
        // extras.
        startActivity(new Intent(v.getContext(), WebViewNewActivity.class)
                .putExtra("titleStr", "理赔攻略")
                .putExtra("loadUrl", "http://m.insurance.example/#/lpgl")
        );

    }

    @OnClick(R.id.llTbgl)
    public void openTbgl(View v) {
        AnalyticsLogger.postMyInsureStrategyLog();
        startActivity(new Intent(v.getContext(), WebViewNewActivity.class)
                .putExtra("titleStr", "投保攻略")
                .putExtra("loadUrl", "http://m.insurance.example/#/tbgl")
        );
    }

    @OnClick(R.id.feedback)
    public void feedback(View v) {
        AnalyticsLogger.postMyFeedBackLog();
        // Rows that need an account follow this gate: a logged-out user is sent to
        // LoginNewActivity instead, and this code does not open the requested screen after login.
        if (AppData.getInstance().isLogin()) {
            startActivity(new Intent(v.getContext(), FeedbackActivity.class));
        } else {
            startActivity(new Intent(v.getContext(), LoginNewActivity.class));
        }
    }

    @OnClick(R.id.ll_accomodation)
    public void accomodation(View v) {
        AnalyticsLogger.postAccommodationLog();
        if (AppData.getInstance().isLogin()) {
            startActivity(new Intent(v.getContext(), AccommodationQuotaActivity.class));
        } else {
            startActivity(new Intent(v.getContext(), LoginNewActivity.class));
        }
    }

    @OnClick(R.id.llMyBill)
    public void myBill(View v) {
        AnalyticsLogger.postMyWalletLog();
        if (AppData.getInstance().isLogin()) {
            startActivity(new Intent(v.getContext(), MyWalletBillActivity.class));
        } else {
            startActivity(new Intent(v.getContext(), LoginNewActivity.class));
        }
    }

    @OnClick(R.id.ll_Phone)
    public void callPhone(View v) {
        AnalyticsLogger.postMyContactkefuLog();
        ContactCustomerDialog contactCustomerDialog = new ContactCustomerDialog();
        // setArguments takes the fragment manager and returns an object on which the callback and
        // show are chained. Confirming logs the tap and dials the fixed support number; cancelling
        // only logs.
        contactCustomerDialog.setArguments(getFragmentManager()).setOnCallback(new ContactCustomerDialog.ContactCustomerCallback() {
            @Override
            public void onClickConfirm() {
                super.onClickConfirm();
                AnalyticsLogger.postMyContactCallPhoneLog();
                PhoneUtils.callPhone("4000000000");
            }

            @Override
            public void onClickCancle() {
                super.onClickCancle();
                AnalyticsLogger.postMyContactCancleLog();
            }
        }).show(getFragmentManager());
    }

    @OnClick(R.id.llpolicy)
    public void getSinglePolicyList(View view) {
        AnalyticsLogger.postMyPolicyLog();
        if (AppData.getInstance().isLogin()) {
            startActivity(new Intent(getBaseFragmentActivity(), MyPolicyNewActivity.class));
        } else {
            startActivity(new Intent(view.getContext(), LoginNewActivity.class));
        }
    }

    @OnClick(R.id.ll_my_message)
    public void getMyMessage(View view) {
        AnalyticsLogger.postMYMessageLog();
        // Opens without a login check, unlike the account rows; the page address and title go as
        // extras.
        startActivity(new Intent(getBaseFragmentActivity(), MessageManagerActivity.class)
                .putExtra("loadUrl", "http://m.insurance.example/#/myMessage")
                .putExtra("titleStr", "我的消息")
        );
    }

    @OnClick(R.id.llMyCenter)
    public void getMyCenter(View view) {
        AnalyticsLogger.postMyUserInfoLog();
        if (AppData.getInstance().isLogin()) {
            startActivity(new Intent(view.getContext(), UserUpdateNewActivity.class));
        } else {
            startActivity(new Intent(view.getContext(), LoginNewActivity.class));
        }
    }

    @OnClick(R.id.about_btn)
    public void aboutUs(View view) {
        AnalyticsLogger.postMyAboutUsLog();
        startActivity(new Intent(view.getContext(), AboutActivity.class));
    }

    @OnClick(R.id.logout_btn)
    public void logOut(View view) {
        AnalyticsLogger.postMyLogotLog();
        // The dialog is final so that both listeners below can dismiss it; only the confirm path
        // ends the session.
        final RxDialog2 dialog = new RxDialog2(getBaseFragmentActivity());
        dialog.setTitle("退出登录");
        dialog.setContent("是否退出登录？");
        dialog.setSure("确定");
        dialog.setCancel("取消");
        dialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.postMyLogotConfirmLog();
                // The login screen is started first, AppData.logout then clears the session, and
                // the dialog is dismissed last. The header is not redrawn here; the next onStart
                // or onResume sees the logged-out state and resets it.
                startActivity(new Intent(getBaseFragmentActivity(), LoginNewActivity.class));
                AppData.getInstance().logout();
                dialog.cancel();
            }
        });
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.ll_clear)
    public void clear(View view) {
        // The clearing, the one-second wait and the size check run inside TaskExecutor rather than
        // within the click callback itself.
        TaskExecutor.newInstance().addExecuteTask(new ClearCacheTask());
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(MainApplication.getInstance().getContext(),
                        "清理完成", Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Clears every cache through CacheUtil, waits one second, then reads the total size again. The
     * completion message is sent only when that size text starts with "0", so a size that has not
     * dropped gives no feedback. Any exception ends the task without a message.
     */
    class ClearCacheTask implements Runnable {
        @Override
        public void run() {
            try {
                CacheUtil.clearAllCache(getBaseFragmentActivity());
                Thread.sleep(1000);
                String totalCacheSize = CacheUtil
                        .getTotalCacheSize(getBaseFragmentActivity());
                if (totalCacheSize.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
            }
        }
    }

    @OnClick(R.id.ll_my_invoice)
    public void getMyInvoice(View view) {
        // Logged-in users only get a notice that the feature is not yet available; logged-out
        // users go to login.
        if (AppData.getInstance().isLogin()) {
            ToastUtils.show("该功能即将上线，尽情期待！");
        } else {
            startActivity(new Intent(view.getContext(), LoginNewActivity.class));
        }
    }

    private void initEvents() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the presenter's work together with the view. The field is null afterwards, so
        // onResume relies on a new presenter being created before it runs again.
        presenter.stopDispose();
        presenter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //----------------实现接口------------------
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onError(int code, @NonNull Throwable throwable) {
        // Only an IllegalStateException is examined. If its message is JSON whose status is "401",
        // the session is cleared, login opens, and the host is switched to menu index 0, which
        // assumes the host is MainActivity. Other statuses and non-JSON messages are dropped. The
        // failure toast appears only when the message is empty, because the else belongs to the
        // emptiness check. Other exception types produce nothing.
        if (throwable instanceof IllegalStateException)
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                if (AppUtils.isJson(throwable.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(throwable.getMessage());
                    if (jsonObject != null)
                        if (jsonObject.getString("status") != null)
                            if ("401".equals(jsonObject.getString("status"))) {
                                AppData.getInstance().logout();
                                startActivity(new Intent(getBaseFragmentActivity(), LoginNewActivity.class));
                                ((MainActivity) getBaseFragmentActivity()).menuClick(0);
                            }
                }
            } else
                ToastUtils.show("请求失败");
    }

    @Override
    public void onComplete(int code) {

    }

    @Override
    public void onUserInfoNext(int code, UserNewInfoBean userInfoBean) {
        // The header is rebuilt from AppData, not from userInfoBean, so it shows whatever AppData
        // holds at this point.
        updateUserView();
    }

    private void updateUserView() {
        // Logged in: avatar, name (left as it was when empty), masked mobile and logout row are
        // shown. Logged out: default avatar and login text are restored, and the phone and logout
        // rows are hidden.
        if (AppData.getInstance().isLogin()) {
            ImageLoader2.setNetCircleImageView(defaultPic, AppData.getInstance().getUserBean().getHeadImage());
            if (ObjectUtils.isNotEmpty(AppData.getInstance().getUserBean().getUserName())) {
                nickName.setText(AppData.getInstance().getUserBean().getUserName());
            }
            String mobile = AppData.getInstance().getUserBean().getMobile();
            String hidePhone = "";
            if (ObjectUtils.isNotEmpty(mobile)) {
                // Keeps the first three characters and everything from index 7 on; for example,
                // 13812345678 becomes 138****5678.
                hidePhone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            }
            txtPhoneNum.setText(hidePhone);
            txtPhoneNum.setVisibility(View.VISIBLE);
            logoutBtn.setVisibility(View.VISIBLE);
        } else {
            defaultPic.setImageResource(R.drawable.ic_user_head_image);
            nickName.setText(R.string.login);
            txtPhoneNum.setText("");
            txtPhoneNum.setVisibility(View.GONE);
            logoutBtn.setVisibility(View.GONE);
        }
    }


}
