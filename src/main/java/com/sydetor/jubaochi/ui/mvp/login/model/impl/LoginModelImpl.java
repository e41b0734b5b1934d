/*
 * Sends the two login requests, one by password and one by SMS code, as JSON POSTs through OkGo
 * wrapped as RxJava observables. Each server reply becomes calls on an OnLoginListener. Both flows
 * parse the body with fastjson and show the server message on status 401. They refuse role ADMIN
 * with a toast. Otherwise they copy role and token into the LoginNewInfoBean fetched from
 * AppDataService. Results are tagged 19 for password login and 256 for SMS login, so one listener
 * can tell them apart. Each subscription is registered with addDisposable, so stopDispose can
 * cancel requests still in flight.
 */
package com.sydetor.jubaochi.ui.mvp.login.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.Md5Tool;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.listener.OnLoginListener;
import com.sydetor.jubaochi.ui.mvp.login.model.LoginModel;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginModelImpl extends BaseCommonModelImpl implements LoginModel {
    private OnLoginListener listener;
    private Context context;

    /**
     * Read from AppDataService in the Context constructor and written by both flows. Both logins
     * therefore need that constructor, since the no-argument one leaves this null.
     */
    private LoginNewInfoBean loginNewBean;

    public LoginModelImpl() {
    }

    public LoginModelImpl(Context context) {
        this.context = context;
        loginNewBean = AppDataService.getInstance().getLoginBean();

    }

    /**
     * Only non-empty username, password, code and flag are sent, so a blank field is left out of
     * the JSON instead of being sent empty; login_from is always put. The password goes out as
     * Md5Tool.encryption of the input.
     */
    @Override
    public void login(String username, String password, String loginFrom, String code, String flag, OnLoginListener onLoginListener) {
        listener = onLoginListener;
        HashMap params = new HashMap();
        if (EmptyUtils.isNotEmpty(username))
            params.put("username", username);
        if (EmptyUtils.isNotEmpty(password))
            params.put("password", Md5Tool.encryption(password));
        if (EmptyUtils.isNotEmpty(code))
            params.put("code", code);
        if (EmptyUtils.isNotEmpty(flag))
            params.put("flag", flag);
        params.put("login_from", loginFrom);

        // The request carries an X-Requested-With header. StringConvert with ObservableResponse
        // yields the whole Response<String>. observeOn puts every callback below, including toasts
        // and listener calls, on the Android main thread.
        JSONObject requestJson = new JSONObject(params);

        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Constants.URL_ADDED_LOGIN)
                .headers("X-Requested-With", "XMLHttpRequest"))
                .upJson(requestJson))
                .converter(new StringConvert() {
                }))
                .adapt(new ObservableResponse<>()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Kept so that onNext can cancel the stream when the body is not valid JSON.
                    private Disposable d;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        this.d = d;
                        // Registering here ties this request to stopDispose.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        // The raw body reaches the base hook before parsing, so it is seen even
                        // when parsing fails.
                        onBaseNext("loginSPwd", stringResponse.body());

                        com.alibaba.fastjson.JSONObject resultJson;
                        try {
                            resultJson = JSON.parseObject(stringResponse.body());
                        } catch (RuntimeException e) {
                            // Disposing first stops further events. The failure then goes through
                            // onError, so the listener gets onError(19, e).
                            d.dispose();
                            onError(e);
                            return;
                        }
                        // If parsing yields null, nothing is reported from here and the listener
                        // hears only onComplete.
                        if (resultJson != null) {
                            // Status 401 ends with an optional toast of the server message, and
                            // the listener gets no onNext.
                            if (resultJson.getInteger("status") != null && 401 == (resultJson.getInteger("status"))) {
                                if (resultJson.getString("message") != null) {
                                    MyToast.showToast(resultJson.getString("message"));
                                }
                            } else {

                                // Any other status, including a missing one, counts as success.
                                // Role, token and key are read from the top level of the body, and
                                // a missing field gives null.
                                String role = resultJson.getString("role");
                                String token = resultJson.getString("token");
                                String key = resultJson.getString("key");

                                // ADMIN accounts are refused with a toast, and the listener gets
                                // no onNext.
                                if ("ADMIN".equals(role)) {
                                    MyToast.show("管理员无登陆录权限,请重新登录");
                                } else {
                                    // Unlike the SMS flow, the bean is filled but not passed to
                                    // AppDataService.setLoginBean. It keeps the password as
                                    // entered, not the value that was sent.
                                    loginNewBean.setBusinessName(username);
                                    loginNewBean.setPassword(password);

                                    loginNewBean.setRole(role);
                                    loginNewBean.setToken(token);
                                    loginNewBean.setKey(key);

                                    onLoginListener.onNext(19, loginNewBean);
                                }
                            }
                        }


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network errors and parse failures both end here; the base hook runs
                        // before the listener is told.
                        onBaseError(e);
                        onLoginListener.onError(19, e);
                    }

                    @Override
                    public void onComplete() {
                        // Also fires after the 401 and ADMIN branches, so onComplete(19) is the
                        // only listener signal those cases produce.
                        onBaseComplete();
                        onLoginListener.onComplete(19);
                    }
                });
    }


    /**
     * All three fields are put even when empty, unlike login, and the SMS code is sent unchanged.
     */
    @Override      //短信验证码登录
    public void loginSms(String mobile, String smsCode, String loginFrom, OnLoginListener onLoginListener) {
        listener = onLoginListener;
        HashMap params = new HashMap();

        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("login_from", loginFrom);

        // Goes to URL_ADDED_LOGIN_BY_SMSCODE. JsonConvert<String> with ObservableBody delivers the
        // body itself as a String, not a Response wrapper.
        JSONObject requestJson = new JSONObject(params);


        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<String>post
                (Constants.URL_ADDED_LOGIN_BY_SMSCODE).headers("X-Requested-With", "XMLHttpRequest"))
                .upJson(requestJson))
                .converter(new JsonConvert<String>() {
                }))
                .adapt(new ObservableBody<String>()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    private Disposable d;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        this.d = d;

                        // Same registration as in login, so stopDispose cancels this request too.
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(@NonNull String stringResponse) {
                        onBaseNext("loginSms", stringResponse);
                        com.alibaba.fastjson.JSONObject resultJson;
                        try {
                            resultJson = JSON.parseObject(stringResponse);
                        } catch (RuntimeException e) {
                            // Same handling as in login: the stream stops and the listener gets
                            // onError(256, e).
                            d.dispose();
                            onError(e);
                            return;
                        }

                        if (resultJson != null) {
                            // As in login, 401 shows the message and skips onNext. Past that,
                            // success needs a Boolean code of true, with the result nested under
                            // data.
                            if (resultJson.getInteger("status") != null && 401 == (resultJson.getInteger("status"))) {
                                if (resultJson.getString("message") != null) {
                                    MyToast.showToast(resultJson.getString("message"));
                                }
                            } else if (resultJson.getBoolean("code") != null && resultJson.getBoolean("code")) {

                                // Role and token come from data, and this flow reads no key.
                                com.alibaba.fastjson.JSONObject jsonObject = resultJson.getJSONObject("data");

                                String role = jsonObject.getString("role");
                                String token = jsonObject.getString("token");

                                if ("ADMIN".equals(role)) {
                                    MyToast.show("管理员无登陆录权限,请重新登录");
                                } else {
                                    // The mobile number is stored as the business name. Unlike
                                    // login, the bean is saved back through setLoginBean before
                                    // the listener is told.
                                    loginNewBean.setBusinessName(mobile);
                                    loginNewBean.setRole(role);
                                    loginNewBean.setToken(token);

                                    AppDataService.getInstance().setLoginBean(loginNewBean);

                                    onLoginListener.onNext(256, loginNewBean);
                                }
                            } else if (resultJson.getBoolean("code") != null && !resultJson.getBoolean("code")) {
                                MyToast.show(resultJson.getString("info"));
                            }

                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        // Tagged 256 so that the view can tell this failure from a password-login
                        // one.
                        onLoginListener.onError(256, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        // Fires after every branch of onNext that does not dispose, including 401
                        // and ADMIN.
                        onLoginListener.onComplete(256);
                    }
                });


    }


    /**
     * Delegates to the inherited dispose(), the counterpart of the addDisposable calls made in
     * onSubscribe of both requests.
     */
    @Override
    public void stopDispose() {
        this.dispose();
    }

}
