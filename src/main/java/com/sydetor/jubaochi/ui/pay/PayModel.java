/*
 * Runs the payment requests and hands each parsed result to a PolicyPayExtendedCallback. Every
 * public method builds one authorized OkGo request, adapts it into an Observable, moves delivery
 * to the main thread and subscribes an observer that checks the same reply envelope: a JSON object
 * with a Boolean code, an info text and a data payload. Depending on the method, data becomes a
 * String, a PolicyPayModelBean or a boolean, and that type picks the onNext overload.
 * Subscriptions are handed to the base class, and stopDispose calls its dispose(); callers tell
 * requests apart by the request code they pass in.
 */
package com.sydetor.jubaochi.ui.pay;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.callback.PolicyPayExtendedCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayModel extends BaseModel2 implements PayContract.PayModel {
    private PolicyPayExtendedCallback callback;

    /**
     * Posts orderId and payMode as a JSON body to the pre-payment endpoint and reports the data
     * field as a String through onNext(int, String); getQuickPayId uses the same endpoint with
     * more fields.
     */
    @Override
    public void getPayToken(final int requestCode, String orderId, String payMode, final PolicyPayExtendedCallback payCallback) {
        this.callback = payCallback;
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payMode", payMode);
        // The request body is built with org.json's JSONObject from the map, giving a two-key
        // object holding orderId and payMode.
        final JSONObject jsonObject = new JSONObject(params);
        // The X-Authorization header takes the token at build time; the empty anonymous
        // StringConvert makes the body a String, and ObservableResponse emits the whole Response
        // so onNext can read body().
        Observable<Response<String>> observable = OkGo.<String>post( ApiUrls.PAYMENT_PRE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(jsonObject)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>());
        // observeOn places every observer callback on the Android main thread; PayPresenter relies
        // on that because its callbacks call into the view.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext fails; the manual onError call below does not cancel the
                    // stream, so the upstream may still call onComplete, which this flag turns
                    // into a no-op.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Handed to the base class through addDisposable; stopDispose later calls
                        // that class's dispose().
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // The tag and raw body go to the base hook before parsing, so it sees
                            // every reply, including ones rejected below.
                            onBaseNext("PayToke", response.body());
                            // Fully qualified because JSONObject is imported from org.json for the
                            // request body, while fastjson parses the reply.
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                            // A body that parses to null, or a reply without code, fails with the
                            // raw body as the exception message.
                            if (jsonObject == null) throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) throw new IllegalStateException(response.body());
                            // code false fails with the server's info text as message, e.g.
                            // {"code":false,"info":"expired"} reaches onError with message
                            // expired; a non-JSON body throws from the parser and also lands in
                            // the catch.
                            if (!jsonObject.getBoolean("code")) throw new IllegalStateException(jsonObject.getString("info"));
                            // data is read as text whatever its JSON type; if it is absent the
                            // callback receives null.
                            String mTokenId = jsonObject.getString("data");
                            // The callback runs inside the try, so an exception it throws is also
                            // caught and reported through onError.
                            if (ObjectUtils.isNotEmpty(payCallback)) {
                                payCallback.onNext(requestCode,mTokenId);
                            }
                        } catch (Exception e) {
                            // onComplete is then skipped for this request.
                            failed = true;
                            // Calling the observer's own onError keeps one reporting path:
                            // onBaseError plus the callback's onError, still on the main thread.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached both from the transport and from the catch above, so the base
                        // hook and the callback see parse failures and network failures alike.
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        // After a successful onNext the callback thus sees onNext then onComplete
                        // for the same request code.
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onComplete(requestCode);
                        }
                    }
                });
    }

    /**
     * GETs the payment info for orderId and parses data into a PolicyPayModelBean, delivered
     * through onNext(int, PolicyPayModelBean).
     */
    @Override
    public void getPayModel(final int requestCode, String orderId, final PolicyPayExtendedCallback payCallback) {
        this.callback = payCallback;
        // No body here: orderId goes in the query string, e.g. orderId A1 sends orderId=A1
        // alongside the X-Authorization header.
        Observable<Response<String>> observable = OkGo.<String>get(ApiUrls.PAYMENT_INFO_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId", orderId)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // Tagged with the bean's simple class name, the same tag the overload
                            // below uses.
                            onBaseNext(PolicyPayModelBean.class.getSimpleName(), response.body());
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) throw new IllegalStateException(response.body());
                            if (!jsonObject.getBoolean("code")) throw new IllegalStateException(jsonObject.getString("info"));
                            // fastjson maps data's fields onto PolicyPayModelBean; if data is
                            // absent the parse yields null and that null reaches the callback.
                            PolicyPayModelBean policyPayModelBean = JSON.parseObject(jsonObject.getString("data"), PolicyPayModelBean.class);
                            if (ObjectUtils.isNotEmpty(payCallback)) {
                                payCallback.onNext(requestCode, policyPayModelBean);
                            }
                        } catch (Exception e) {
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        // Reports with the requestCode captured from this call, so overlapping
                        // requests on one model each report their own code.
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onComplete(requestCode);
                        }
                    }
                });



    }

    /**
     * Same request as the two-argument getPayModel plus walletAmount as a second query parameter,
     * e.g. mPayOrder A1 and amount 10 send orderId=A1 and walletAmount=10; the reply is handled
     * identically.
     */
    @Override
    public void getPayModel(final int requestCode, String mPayOrder, String amount, final PolicyPayExtendedCallback payCallback) {
        this.callback = payCallback;

        // amount is passed as a String, so it reaches the query unchanged; any number format is up
        // to the caller.
        Observable<Response<String>> observable = OkGo.<String>get(ApiUrls.PAYMENT_INFO_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId", mPayOrder)
                .params("walletAmount", amount)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // Same tag as the two-argument getPayModel, so the base hook sees both
                            // under one name.
                            onBaseNext(PolicyPayModelBean.class.getSimpleName(), response.body());
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) throw new IllegalStateException(response.body());
                            if (!jsonObject.getBoolean("code")) throw new IllegalStateException(jsonObject.getString("info"));
                            PolicyPayModelBean policyPayModelBean = JSON.parseObject(jsonObject.getString("data"), PolicyPayModelBean.class);
                            if (ObjectUtils.isNotEmpty(payCallback)) {
                                payCallback.onNext(requestCode, policyPayModelBean);
                            }
                        } catch (Exception e) {
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onComplete(requestCode);
                        }
                    }

                });



    }


    /**
     * Posts orderId, payMode and bindId to the same pre-payment endpoint as getPayToken and
     * reports data as a String; PayPresenter tells the two apart only by request code.
     */
    @Override
    public void getQuickPayId(final int requestCode, String orderId, String payMode, String bindId, final PolicyPayExtendedCallback payCallback) {
        this.callback = payCallback;
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payMode", payMode);
        params.put("bindId", bindId);
        // Three-key body, e.g. orderId A1, payMode M and bindId B give
        // {"orderId":"A1","payMode":"M","bindId":"B"}.
        final JSONObject jsonObject = new JSONObject(params);
        Observable<Response<String>> observable = OkGo.<String>post( ApiUrls.PAYMENT_PRE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(jsonObject)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // Tagged QuickPayId, where getPayToken uses PayToke.
                            onBaseNext("QuickPayId", response.body());
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) throw new IllegalStateException(response.body());
                            if (!jsonObject.getBoolean("code")) throw new IllegalStateException(jsonObject.getString("info"));
                            String mTokenId = jsonObject.getString("data");
                            if (ObjectUtils.isNotEmpty(payCallback)) {
                                // Delivered through the String overload, the same one getPayToken
                                // uses, so the request code the caller chose decides which view
                                // method gets this id.
                                payCallback.onNext(requestCode,mTokenId);
                            }
                        } catch (Exception e) {
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onComplete(requestCode);
                        }
                    }
                });
    }

    /**
     * Adds walletAmount to the three fields of the other getQuickPayId, making a four-key body,
     * and handles the reply the same way under the same QuickPayId tag.
     */
    @Override
    public void getQuickPayId(final int requestCode, String orderId, String payMode, String bindId, String walletAmount, final PolicyPayExtendedCallback payCallback) {

        this.callback = payCallback;


        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payMode", payMode);
        params.put("bindId", bindId);
        // walletAmount is sent as a JSON string value, not a number, because the map holds
        // Strings.
        params.put("walletAmount", walletAmount);

        final JSONObject jsonObject = new JSONObject(params);
        Observable<Response<String>> observable = OkGo.<String>post( ApiUrls.PAYMENT_PRE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(jsonObject)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("QuickPayId", response.body());
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) throw new IllegalStateException(response.body());
                            if (!jsonObject.getBoolean("code")) throw new IllegalStateException(jsonObject.getString("info"));
                            // Read as text like the other id replies; a numeric data value arrives
                            // in its string form, e.g. 123 becomes "123".
                            String mTokenId = jsonObject.getString("data");
                            if (ObjectUtils.isNotEmpty(payCallback)) {
                                payCallback.onNext(requestCode,mTokenId);
                            }
                        } catch (Exception e) {
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onComplete(requestCode);
                        }
                    }
                });


    }

    /**
     * POSTs without setting a body, with only the token header, and reports data as a primitive
     * boolean through onNext(int, boolean).
     */
    @Override
    public void validateFirstPay(final int requestCode, final PolicyPayExtendedCallback payCallback) {

        Observable<Response<String>> observable = OkGo.<String>post( ApiUrls.VALIDATE_FIRST_PAY_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("FirstPay", response.body());
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) throw new IllegalStateException(response.body());
                            if (!jsonObject.getBoolean("code")) throw new IllegalStateException(jsonObject.getString("info"));
                            // getBoolean returns null when data is missing; booleanValue() then
                            // throws NullPointerException, which the catch turns into onError,
                            // e.g. {"code":true} with no data ends in onError.
                            Boolean isValid = jsonObject.getBoolean("data");
                            if (ObjectUtils.isNotEmpty(payCallback)) {
                                // The unboxed value selects the onNext(int, boolean) overload.
                                payCallback.onNext(requestCode, isValid.booleanValue());
                            }
                        } catch (Exception e) {
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onComplete(requestCode);
                        }
                    }
                });

    }

    /**
     * Posts orderId and payMode to the WeChat pre-payment endpoint and reports data as a String
     * through the String overload.
     */
    @Override
    public void payWechatPre(final int requestCode, String orderId, String payMode, final PolicyPayExtendedCallback payCallback) {

        this.callback = payCallback;
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payMode", payMode);
        final JSONObject jsonObject = new JSONObject(params);
        // Same two-key body shape as getPayToken, but sent to WECHAT_PRE_URL.
        Observable<Response<String>> observable = OkGo.<String>post( ApiUrls.WECHAT_PRE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(jsonObject)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("WechatPre", response.body());
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) throw new IllegalStateException(response.body());
                            if (!jsonObject.getBoolean("code")) throw new IllegalStateException(jsonObject.getString("info"));
                            // PayPresenter forwards this String to onPayWetchatNext only when the
                            // request code is 291.
                            String pre_id = jsonObject.getString("data");
                            if (ObjectUtils.isNotEmpty(payCallback)) {
                                payCallback.onNext(requestCode,pre_id);
                            }
                        } catch (Exception e) {
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(payCallback)) {
                            payCallback.onComplete(requestCode);
                        }
                    }
                });
    }


    /**
     * Calls the base dispose(), which holds the subscriptions collected by addDisposable, then
     * clears the callback field.
     */
    @Override
    public void stopDispose() {
        dispose();
        callback = null;

    }
}
