/*
 * Sends a GET to the WeChat user-info endpoint with a code parameter and optional mobile and flag
 * parameters, checks the reply's code flag, and reports through a BooleanCallback. The
 * subscription is registered with the base class so stopDispose can cancel it, and results are
 * observed on the Android main thread. Success shows the reply's info text as a toast and reports
 * true. Transport failures and rejected replies go to onError only. The what values are fixed in
 * this class rather than passed in.
 */
package com.sydetor.jubaochi.ui.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.callback.BooleanCallback;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginModel extends BaseModel2 implements LoginContract.Model {
    private LoginNewInfoBean loginBean;

    private BooleanCallback callback;

    public LoginModel() {
        this.loginBean = AppData.getInstance().getLoginBean();
    }

    @Override
    public void login(String phone, String weChatTag, String utmUser, BooleanCallback callback) {
        this.callback = callback;
        GetRequest<String> request = OkGo.<String>get(ApiUrls.WECHAT_USER_INFO_URL)
                .params("code", weChatTag);
        // mobile and flag are added only when ObjectUtils.isNotEmpty accepts them; otherwise the
        // parameter is left out.
        if (ObjectUtils.isNotEmpty(phone)) {
            request.params("mobile", phone);
        }
        if (ObjectUtils.isNotEmpty(utmUser)) {
            request.params("flag", utmUser);
        }
        Observable<Response<String>> observable = request
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Lets dispose() in stopDispose cancel the request.
                        LoginModel.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // The raw body is handed to the base class before parsing, so rejected
                            // replies reach it too.
                            LoginModel.this.onBaseNext("bindWX", response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) {
                                throw new IllegalStateException(response.body());
                            }
                            // Example: {"code":true,"info":"ok"} shows the toast ok and reports
                            // onNext(307, true). {"code":false,"info":"m"} becomes an error with
                            // message m. A reply with no code field makes the whole body the error
                            // message.
                            if (jsonObject.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            } else if (!jsonObject.getBoolean("code")) {
                                throw new IllegalStateException(jsonObject.getString("info"));
                            } else if (ObjectUtils.isNotEmpty(callback)) {
                                // The toast is shown only when a callback is present.
                                ToastUtils.show(jsonObject.getString("info"));
                                callback.onNext(307, true);
                            }
                        } catch (Exception e) {
                            // Parse errors take the error path. onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LoginModel.this.onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            // Errors and completion report 19 while success reports 307, so the
                            // view sees different what values for one request.
                            callback.onError(19, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        LoginModel.this.onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(19);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Cancels the registered subscriptions, then drops the callback.
        dispose();
        callback = null;
    }
}
