/*
 * Registers a customer-service chat account named after the stored login name, logs it in, and
 * opens the support chat screen for that visitor. createChatServer asks ChatClient to create the
 * account. Its success callback, and its "user already exists" error, both lead to login, so a
 * repeat call still ends in a login attempt. The isLogin flag chooses whether the shared progress
 * dialog is shown: true runs silently, false shows it. Each callback closes that dialog when it
 * finishes. toChatActivity is separate from this chain and only builds and starts the chat Intent.
 */
package com.fenvofen.hiyees.util;

import android.app.Activity;
import android.content.Intent;

import com.fenvofen.hiyees.ui.widget.CustomProgressDialog;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;

public class HXkefuUtils {
    /**
     * Created lazily by showProgress on first use and then reused, so every caller shows and
     * dismisses the same dialog.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Set to true at the start of every login call and read again in the login callbacks.
     */
    private boolean progressShow;
    private Activity myContent;
    private String businessName;
    private final String TAG = "HXkefuUtils";

    /**
     * The login name is used both as the chat account username and as the visitor phone in
     * toChatActivity.
     */
    public HXkefuUtils(String loginName, Activity content) {
        this.businessName = loginName;
        this.myContent = content;
    }

    /**
     * 环信账号的创建
     */
    public void createChatServer(final boolean isLogin) {
        // With isLogin true, registration runs without any dialog, and login below repeats the
        // same check.
        if (!isLogin)
            showProgress();
        ChatClient.getInstance().createAccount(businessName, "YOUR_ACCOUNT_PASSWORD",
                new Callback() {

                    @Override
                    public void onSuccess() {
                        dismissProgress();
                        LogUtil.i(TAG, "demo register success");
                        // Login is started from the activity's UI thread, so the dialog it may
                        // show is touched on that thread.
                        myContent.runOnUiThread(new Runnable() {
                            public void run() {
                                login(isLogin);
                            }
                        });
                    }

                    @Override
                    public void onError(final int errorCode, String error) {
                        dismissProgress();
                        // Toasts and the follow-up login are posted to the UI thread, since they
                        // touch views.
                        myContent.runOnUiThread(new Runnable() {
                            public void run() {
                                if (errorCode == 2) {
                                    LogUtil.d(TAG, "网络连接不可用，请检查网络");
                                    MyToast.show("网络连接不可用，请检查网络");
                                } else if (errorCode == 203) {
                                    LogUtil.d(TAG, "用户已经存在");
                                    login(isLogin);
                                } else if (errorCode == 202) {
                                    LogUtil.d(TAG, "无开放注册权限");
                                    MyToast.show("无开放注册权限");
                                } else if (errorCode == 205) {
                                    LogUtil.d(TAG, "用户名不合法");
                                    MyToast.show("用户名不合法");
                                } else {
                                    LogUtil.d(TAG, "注册失败!");
                                    MyToast.show("注册失败!");
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
    }

    /**
     * 环信账号登录
     */
    private void login(final boolean isLogin) {
        progressShow = true;
        if (!isLogin)
            showProgress();
        // Uses the same username as account creation, so login only succeeds once createChatServer
        // has produced the account or found it already present.
        ChatClient.getInstance().login(businessName, "YOUR_ACCOUNT_PASSWORD", new Callback() {
            @Override
            public void onSuccess() {
                dismissProgress();
                LogUtil.i(TAG, "demo login success!");
                if (!progressShow) {
                }
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.i(TAG,
                        "login fail,code:" + code
                                + ",error:" + error);
                dismissProgress();
                // progressShow was set to true before this request started, so this branch runs
                // unless another path clears the flag.
                if (progressShow) {
                    myContent.runOnUiThread(new Runnable() {
                        public void run() {
                            LogUtil.i(TAG, "登录失败！");
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }

        });

    }

    /**
     * 跳转到聊天界面
     */
    public void toChatActivity() {
        // Both the user name and the company name are read from the "name" preference key, with an
        // empty string when it is unset, so the two values are always equal.
        final String userName = PreferencesUtil.getPrefString(myContent, "name", "");
        final String companyName = PreferencesUtil.getPrefString(myContent, "name", "");
        // The Intent is built and started on the UI thread, so this method may also be called from
        // a background thread.
        myContent.runOnUiThread(new Runnable() {
            public void run() {
                //启动会话界面
                Intent intent = new IntentBuilder(myContent)
                        //设置客服im服务号，必填
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        //不显示访客昵称
                        .setShowUserNick(false)
                        //设置访客的信息，选填
                        .setVisitorInfo(ContentFactory.createVisitorInfo(null).companyName(companyName)
                        .name(userName).nickName(userName).phone(businessName))
                        //转人工的技能组名称
                        .setScheduleQueue(ContentFactory.createQueueIdentityInfo("聚保池客服"))
                        .build();
                myContent.startActivity(intent);
            }
        });

    }

    public void showProgress() {
        // The dialog is built once and made cancelable; later calls skip this block and reuse it.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(myContent);
            progressDialog.setCancelable(true);
        }
        // The isShowing check stops a second show() on a dialog that is already visible.
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
    }

    public void dismissProgress() {
        // Any exception thrown while dismissing is ignored, so callbacks can call this even when
        // the dialog is in an unusable state.
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
