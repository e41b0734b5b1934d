/*
 * Sends the SMS-code payment confirmation as an OkGo POST adapted to an RxJava Observable, checks
 * the JSON envelope on the main thread and reports to the StringView callback. The two overloads
 * differ only in endpoint and in whether orderId is sent. Each subscription is handed to the base
 * class through addDisposable, and stopDispose disposes them and clears the stored listener. A
 * response counts as success only when its "code" field is true; then the "data" string goes to
 * onNext followed by onComplete, otherwise the callback gets onError alone.
 */
package com.sydetor.jubaochi.ui.confirmpay;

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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ConfirmPayModelImpl extends BaseModel2 implements ConfirmPayContract.ConfirmPayModel {

    /**
     * Last callback passed in; the observers use their own captured callback, and this field is
     * only written and cleared here.
     */
    private StringView listener;

    @Override
    public void nextConfirmPay(final int requestId,String recordId,String orderId, String smsCode,final StringView callback) {
        listener = callback;
        // The token is read from AppData at each call, so a token changed between requests is
        // picked up by the next one.
        Observable<Response<String>> observable = OkGo.<String>post(ApiUrls.QUICK_PAY_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("recordId", recordId)
                .params("orderId", orderId)
                .params("smsCode", smsCode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // Results are moved to the main thread before the observer runs, so callbacks may touch
        // views.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            // Set when onNext turns a bad response into an error, so the later onComplete is
            // skipped and the callback never gets both onError and onComplete.
            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    // The raw body goes to the base class before any check, so even rejected
                    // bodies reach it.
                    onBaseNext("ConfirmPay", response.body());
                    // A body that parses to null, such as an empty one, fails with the body as
                    // message, and a missing "code" does the same. Example:
                    // {"code":false,"info":"bad code"} throws with message "bad code", which the
                    // catch passes to onError.
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!jsonObject.getBoolean("code")) {
                        throw new IllegalStateException(jsonObject.getString("info"));
                    }
                    if (ObjectUtils.isNotEmpty(callback)) {
                        // The data field is passed on unparsed as a string, or null if it is
                        // absent.
                        callback.onNext(requestId, jsonObject.getString("data"));
                    }
                } catch (Exception e) {
                    failed = true;
                    // Calls this observer's own onError, so parse failures take the same path as
                    // network errors.
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onError(requestId, e);
                }
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onComplete(requestId);
                }
            }
        });
    }

    /**
     * Same flow as the four-argument overload, posted to the wallet endpoint without orderId.
     */
    @Override
    public void nextConfirmPay(final int requestId, String recordId, String smsCode, final StringView callback) {
        listener = callback;
        Observable<Response<String>> observable = OkGo.<String>post(ApiUrls.WALLET_QUICK_PAY_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("recordId", recordId)
                .params("smsCode", smsCode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            // Same role as in the first overload: suppresses onComplete after a rejected response.
            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    onBaseNext("ConfirmPay", response.body());
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!jsonObject.getBoolean("code")) {
                        throw new IllegalStateException(jsonObject.getString("info"));
                    }
                    if (ObjectUtils.isNotEmpty(callback)) {
                        callback.onNext(requestId, jsonObject.getString("data"));
                    }
                } catch (Exception e) {
                    failed = true;
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onError(requestId, e);
                }
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onComplete(requestId);
                }
            }
        });
    }

    @Override
    public void stopDispose() {
        // Disposes the registered subscriptions; the presenter calls this from its own
        // stopDispose.
        dispose();
        listener = null;
    }

}
