/*
 * Sends the two login requests and turns their JSON replies into callback events. Each method
 * builds a body from its arguments, posts it with OkGo as an RxJava Observable and moves to the
 * Android main thread. In onNext a status 401 shows the server message and a role of ADMIN shows a
 * refusal toast; otherwise the shared login bean is filled and passed to callback.onNext. Parse or
 * field errors go to onError, and a per-request failed flag then keeps onComplete quiet.
 */
package com.sydetor.jubaochi.ui.login2;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.DigestUtil;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.callback.LoginNewInfoCallback;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: MVP架构登录模型层
 */
public class LoginModelImpl extends BaseModel2 implements LoginContract.LoginModel {
    /**
     * Holds the latest callback given to login or loginSms and is cleared by stopDispose; the
     * request observers use the captured callback argument, not this field.
     */
    private LoginNewInfoCallback listener;
    /**
     * Read from AppData once, when the model is created; both login methods write the reply's
     * values into this same object.
     */
    private LoginNewInfoBean loginBean = AppData.getInstance().getLoginBean();

    @Override
    public void login(final String username, final String password, String status, String code, String flag, final LoginNewInfoCallback callback) {
        this.listener = callback;

        // Only a non-empty username, password, code or flag is sent, but login_from is always put.
        // With username "u" and empty code and flag, the body holds username, password and
        // login_from.
        Map<String, String> map = new HashMap<>();
        if (ObjectUtils.isNotEmpty(username))
            map.put("username", username);

        // The server receives the DigestUtil.encryption of the password, while the bean later
        // keeps the password as typed.
        if (ObjectUtils.isNotEmpty(password))
            map.put("password", DigestUtil.encryption(password));

        if (ObjectUtils.isNotEmpty(code))
            map.put("code", code);

        if (ObjectUtils.isNotEmpty(flag))
            map.put("flag", flag);

        map.put("login_from", status);


        // Posts the map as a JSON body with the XMLHttpRequest header and reads the reply as a
        // String. The reply is wrapped as an Observable so results arrive on the main thread,
        // where the toasts and view updates happen.
        JSONObject transfer = new JSONObject(map);
        ((Observable<Response<String>>) OkGo.<String>post(ApiUrls.LOGIN_AUTH_URL)
                .headers("X-Requested-With", "XMLHttpRequest")
                .upJson(transfer)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext fails so that a later onComplete from the stream does
                    // nothing; without it the callback would get both onError and onComplete.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Hands the subscription to BaseModel2 so that stopDispose can cancel it
                        // with dispose().
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("loginSPwd", response.body());
                            // A null parse result becomes an exception carrying the raw body, so
                            // it reaches onError.
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null)
                                throw new IllegalStateException(response.body());

                            // A 401 status only shows the message toast. No onNext is sent, but
                            // onComplete still follows, and that lets the presenter hide the
                            // loading dialog.
                            if (jsonObject.getInteger("status") != null && 401 == jsonObject.getInteger("status")) {
                                if (jsonObject.getString("message") != null)
                                    ToastUtils.showToast(jsonObject.getString("message"));
                            } else {
                                String role = jsonObject.getString("role");
                                String token = jsonObject.getString("token");
                                String key = jsonObject.getString("key");
                                if ("ADMIN".equals(role)) {
                                    ToastUtils.show("管理员无登陆录权限,请重新登录");
                                } else {
                                    // Username, typed password, role, token and key are copied
                                    // into the shared bean before the callback gets tag 19.
                                    loginBean.setBusinessName(username);
                                    loginBean.setPassword(password);
                                    loginBean.setRole(role);
                                    loginBean.setToken(token);
                                    loginBean.setKey(key);
                                    //登录成功 回调
                                    if (ObjectUtils.isNotEmpty(callback))
                                        callback.onNext(19, loginBean);
                                }
                            }
                        } catch (Exception e) {
                            // onComplete is then skipped for this request.
                            failed = true;
                            // Calls this observer's own onError, so the base error handling and
                            // callback.onError(19, e) run just as they would for a network error.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onError(19, e);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(19);
                    }
                });
    }

    /**
     * Sends mobile, SMS code and login source as given, with no emptiness checks, and reports
     * success with tag 256.
     */
    @Override
    public void loginSms(String mobile, String smsCode, String status, final LoginNewInfoCallback callback) {
        this.listener = callback;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("login_from", status);
        JSONObject transfer = new JSONObject(map);
        // 日志中不输出验证码
        JSONObject logged = new JSONObject(map);
        // The logged copy is built from the same map, so removing smsCode from it leaves the
        // posted body intact.
        logged.remove("smsCode");
        LogUtil.e("--------------------JSON", logged.toString());
        ((Observable<Response<String>>) OkGo.<String>post(ApiUrls.SMS_LOGIN_URL)
                .headers("X-Requested-With", "XMLHttpRequest")
                .upJson(transfer)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("loginSms", response.body());
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null)
                                throw new IllegalStateException(response.body());
                            if (jsonObject.getInteger("status") != null && 401 == jsonObject.getInteger("status")) {
                                if (jsonObject.getString("message") != null) {
                                    ToastUtils.showToast(jsonObject.getString("message"));
                                }
                            } else {
                                // Here the reply carries a boolean code. When it is true, role and
                                // token are read from the nested data object; if data is missing,
                                // getString throws and the catch sends the error to onError.
                                if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                                    com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                                    String role = data.getString("role");
                                    String token = data.getString("token");
                                    if ("ADMIN".equals(role)) {
                                        ToastUtils.show("管理员无登陆录权限,请重新登录");
                                    } else {
                                        loginBean.setBusinessName(mobile);
                                        loginBean.setRole(role);
                                        loginBean.setToken(token);
                                        // On this path the filled bean is also stored back into
                                        // AppData.
                                        AppData.getInstance().setLoginBean(loginBean);
                                        //登录成功 回调
                                        if (ObjectUtils.isNotEmpty(callback))
                                            callback.onNext(256, loginBean);
                                    }

                                } else if (jsonObject.getBoolean("code") != null && !jsonObject.getBoolean("code")) {
                                    // A false code shows the server's info text as a toast; a
                                    // missing code sends nothing except the later onComplete.
                                    ToastUtils.show(jsonObject.getString("info"));
                                }
                            }
                        } catch (Exception e) {
                            // As in login, the failure is marked and routed through onError, so
                            // that onComplete is ignored afterwards.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onError(19, e);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(19);
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Cancels through dispose() what onSubscribe registered, then drops the stored callback.
        dispose();
        listener = null;
    }
}
