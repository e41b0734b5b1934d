/*
 * Sends the three order requests with OkGo and turns each reply into StringNextCallback calls on
 * the Android main thread. Every request carries the stored token in the X-Authorization header.
 * Each reply is a JSON envelope: the boolean code decides success, info holds the failure text and
 * data holds the payload. Each subscription is handed to addDisposable of BaseModel2, and
 * stopDispose calls dispose() on the same base. The three observers follow one pattern: any parse
 * or check failure in onNext is routed to onError and marks the request failed, so onComplete does
 * nothing afterwards.
 */
package com.sydetor.jubaochi.ui.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringNextCallback;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OrderModel extends BaseModel2 implements OrderContract.OrderModelContract {

    private Context context;
    /**
     * Replaced by each request and cleared by stopDispose. The observers below read the method
     * parameter of the same name, which shadows this field, so they never call through this value.
     */
    private StringNextCallback callback;

    @Override
    public void getSubmitData(final int type, String json, final StringNextCallback callback) {
        this.callback = callback;
        // POSTs the order JSON string as the request body. StringConvert keeps the reply body as a
        // plain String, and the adapter wraps it into an Observable of Response.
        OkGo.<String>post(ApiUrls.CREATE_POLICY_ORDER_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(json)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext fails. The stream still calls onComplete after its single
                    // response, and this flag stops that call from reporting success after an
                    // error.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registers the subscription with BaseModel2 so that dispose() in
                        // stopDispose can reach it.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // Runs before parsing, so the raw body is passed on even when the
                            // checks below reject it.
                            onBaseNext("SubmitData", response.body());
                            JSONObject json = JSON.parseObject(response.body());
                            // A body that parses to null is reported with the body itself as the
                            // error message.
                            if (json == null) {
                                throw new IllegalStateException(response.body());
                            }
                            // A reply without code is treated as malformed, and the whole body
                            // becomes the error message.
                            if (json.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            }
                            // When code is false, the server's info text becomes the exception
                            // message handed to the callback.
                            if (!json.getBoolean("code")) {
                                throw new IllegalStateException(json.getString("info"));
                            }
                            if (ObjectUtils.isNotEmpty(callback)) {
                                // Only the data field reaches the callback, as a raw JSON string.
                                // For example, {"code":true,"info":"ok","data":{"id":5}} yields
                                // onNext(type, '{"id":5}').
                                callback.onNext(type, json.getString("data"));
                            }
                        } catch (Exception e) {
                            // onComplete is then skipped for this request.
                            failed = true;
                            // Reuses this observer's own onError, so failures raised here reach
                            // the callback the same way network errors do.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Called both for network or conversion errors from the stream and for
                        // failures raised in onNext above.
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(type, e);
                        }
                    }

                    @Override
                    public void onComplete() {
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
    public void getUpdataData(final int type, String orderId,String json, final StringNextCallback callback) {
        this.callback = callback;
        LogUtil.e("--------------orderId1", orderId);
        // isSpliceUrl makes OkGo append orderId to the URL query, because the body is taken by the
        // JSON payload. The reply is handled as in getSubmitData, under the tag UpdataData.
        OkGo.<String>post(ApiUrls.UPDATE_POLICY_ORDER_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .isSpliceUrl(true)
                .params("orderId",orderId)
                .isMultipart(true)
                .upJson(json)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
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
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("UpdataData", response.body());
                            JSONObject json = JSON.parseObject(response.body());
                            if (json == null) {
                                throw new IllegalStateException(response.body());
                            }
                            if (json.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            }
                            if (!json.getBoolean("code")) {
                                throw new IllegalStateException(json.getString("info"));
                            }
                            if (ObjectUtils.isNotEmpty(callback)) {
                                callback.onNext(type, json.getString("data"));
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
                            callback.onError(type, e);
                        }
                    }

                    @Override
                    public void onComplete() {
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
    public void getUpdataPayData(final int type, String orderId, final StringNextCallback callback) {
        this.callback = callback;
        // A GET that sends orderId as a query parameter and no body.
        OkGo.<String>get(ApiUrls.UPDATE_POLICY_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId",orderId)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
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
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("UpdataPayData", response.body());
                            JSONObject json = JSON.parseObject(response.body());
                            // Uses the same envelope checks as getSubmitData: a null body, a
                            // missing code or code false all end in onError.
                            if (json == null) {
                                throw new IllegalStateException(response.body());
                            }
                            if (json.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            }
                            if (!json.getBoolean("code")) {
                                throw new IllegalStateException(json.getString("info"));
                            }
                            // The toast and onNext(type) run only when a callback exists. The
                            // server's info text is shown as the success message, and no data is
                            // passed on.
                            if (ObjectUtils.isNotEmpty(callback)) {
                                ToastUtils.showToast(json.getString("info"));
                                callback.onNext(type);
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
                            callback.onError(type, e);
                        }
                    }

                    @Override
                    public void onComplete() {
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
        dispose();
        this.callback = null;
    }


}
