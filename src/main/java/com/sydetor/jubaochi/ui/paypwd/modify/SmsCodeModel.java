/*
 * Makes two authenticated OkGo requests through RxJava. A GET asks for an SMS code for a mobile
 * number and bizCode, and a POST submits that mobile number with a received code. Each body is
 * parsed as JSON and needs a true "code" to count as success. The GET then reports "info" under
 * request id 120, and the POST reports "data" under 121. Failures of every kind reach the
 * StringView's onError with the same id, and all handling runs on the Android main thread.
 */
package com.sydetor.jubaochi.ui.paypwd.modify;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SmsCodeModel extends BaseModel2 implements SmsCodeContract.Model {

    /**
     * Keeps the latest callback passed in, but inside each method the observer reads the captured
     * final parameter, which shadows this field.
     */
    private StringView callback;

    @Override
    public void nextGetSmsCode(String mobile, String bizCode, boolean showLoading,
                               final StringView callback) {
        this.callback = callback;
        // Sends only the session token header plus mobile and bizCode; every callback from this
        // request carries id 120.
        OkGo.<String>get(ApiUrls.SMS_SEND_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("mobile", mobile)
                .params("bizCode", bizCode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//主线程显示
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext has sent a failure to onError, so the later upstream
                    // onComplete does not also report success.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Hands the subscription to the base model, whose dispose is what
                        // stopDispose calls.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // The raw body reaches onBaseNext before the checks below, so the hook
                            // also sees bodies that fail them.
                            onBaseNext("GetSmsCode", response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            // A body parsed to null or lacking "code" throws with the whole body
                            // as message, while {"code":false,"info":"x"} throws with message "x".
                            if (jsonObject == null)
                                throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null)
                                throw new IllegalStateException(response.body());
                            if (!jsonObject.getBoolean("code"))
                                throw new IllegalStateException(jsonObject.getString("info"));
                            if (ObjectUtils.isNotEmpty(callback))
                                callback.onNext(120,
                                        jsonObject.getString("info"));
                        } catch (Exception e) {
                            // Failures use the error path. onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Reached both for transport errors from upstream and for exceptions
                        // thrown in onNext; the base handler runs before the callback.
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onError(120, throwable);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        // On success the callback receives onNext(120, info) and then
                        // onComplete(120), so it gets two events.
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(120);
                    }
                });
    }

    /**
     * Posts the mobile number and the received code as "paySmsCode" to the validation endpoint,
     * tagging every callback with 121.
     */
    @Override
    public void nextModifySmsCode(String mobile, String smsCode, boolean showLoading,
                                  final StringView callback) {
        this.callback = callback;
        OkGo.<String>post(ApiUrls.VALIDATE_PAY_PWD_SMS_CODE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("mobile", mobile)
                .params("paySmsCode", smsCode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//主线程显示
                .subscribe(new Observer<Response<String>>() {
                    // Same role as in nextGetSmsCode: it blocks the success completion after a
                    // failure has already been reported.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("ModifySmsCode", response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            // For example, {"code":true,"data":"d"} passes all three checks and
                            // leads to callback.onNext(121, "d").
                            if (jsonObject == null)
                                throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null)
                                throw new IllegalStateException(response.body());
                            if (!jsonObject.getBoolean("code"))
                                throw new IllegalStateException(jsonObject.getString("info"));
                            // Unlike the other requests, success passes on the "data" field
                            // instead of "info"; if "data" is absent, getString yields null and
                            // null is passed on.
                            if (ObjectUtils.isNotEmpty(callback))
                                callback.onNext(121,
                                        jsonObject.getString("data"));
                        } catch (Exception e) {
                            // The catch calls this observer's own onError, not an upstream signal,
                            // so upstream may still deliver onComplete afterwards.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onError(121, throwable);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(121);
                    }
                });
    }

    /**
     * Disposes the subscriptions added through addDisposable and clears the field; the observers
     * keep their own captured callback references.
     */
    @Override
    public void stopDispose() {
        dispose();
        this.callback = null;
    }
}
