/*
 * Fetches the wallet balance data for BillPresenter. getData sends an authenticated GET, moves
 * results to the main thread and checks the JSON envelope: a true "code" passes the "data" string
 * to the StringView, while anything else becomes an error. Failures in parsing go through the same
 * onError path as network errors, and a failed response stops the later completion callback.
 * stopDispose ends pending work.
 */
package com.sydetor.jubaochi.ui.walletbill;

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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BillLoader extends BaseModel2 implements BillContract.BillDataSource {

    private StringView callback;

    public BillLoader() {
    }

    @Override
    public void getData(final int type, final StringView callback) {
        // Also kept in the field, but the observer below uses the method parameter, which every
        // callback call refers to.
        this.callback = callback;
        // The session token goes in the "X-Authorization" header, and the string converter returns
        // the raw response body.
        GetRequest<String> request = OkGo.<String>get(ApiUrls.BALANCE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .converter(new StringConvert() {
                });

        // Result callbacks run on the Android main thread, so the StringView may update views
        // directly.
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            // One flag per request: set when onNext turns a response into an error, so onComplete
            // does not report success afterwards.
            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Passed to addDisposable so that dispose in stopDispose can reach this
                // subscription.
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    // The raw body goes to the base model before any parsing, so it reaches
                    // onBaseNext even for a response that is then rejected.
                    onBaseNext("WalletBill", response.body());
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    // A body that parses to nothing, or has no boolean "code", becomes an
                    // IllegalStateException carrying the whole body, so a view can still parse
                    // fields such as "status" out of the message.
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    } else {
                        if (jsonObject.getBoolean("code") == null) {
                            throw new IllegalStateException(response.body());
                        } else if (!jsonObject.getBoolean("code")) {
                            // When code is false, the error message is the server's "info" text.
                            // Example: {"code":false,"info":"busy"} reaches the callback as an
                            // IllegalStateException whose message is "busy".
                            throw new IllegalStateException(jsonObject.getString("info"));
                        } else {
                            if (ObjectUtils.isNotEmpty(callback)) {
                                callback.onNext(type, jsonObject.getString("data"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors and the exceptions above all land here and go through onError,
                    // just as network failures do.
                    failed = true;
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                onBaseError(throwable);
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onError(type, throwable);
                }
            }

            @Override
            public void onComplete() {
                // After a rejected response the callback has already had onError, so completion is
                // neither forwarded nor given to onBaseComplete.
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onComplete(type);
                }
            }
        });
    }

    @Override
    public void stopDispose() {
        // Disposes the base model's pending work and drops the stored callback.
        dispose();
        this.callback = null;
    }

}
