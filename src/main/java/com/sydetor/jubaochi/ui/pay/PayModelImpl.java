/*
 * Performs the wallet payment HTTP calls for the simple pay flow and turns each JSON reply into a
 * callback. Each public method builds an OkGo request carrying the saved login token in the
 * X-Authorization header and adapts it to an RxJava Observable. Results are moved to the Android
 * main thread and checked by an observer that reads the envelope's boolean "code". The observer
 * then hands "data" (raw, or as a PolicyPayModelBean) to the PolicyPayCallback passed in, tagged
 * with the caller's request code. Subscriptions go to addDisposable, and stopDispose calls
 * dispose() and drops the stored callback.
 */
package com.sydetor.jubaochi.ui.pay;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.callback.PolicyPayCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.json.JSONObject;

public class PayModelImpl extends BaseModel2
        implements PaySimpleContract.PaySimpleModel {
    /**
     * Last callback passed to any request method. The observers call the parameter they captured,
     * not this field, so clearing it in stopDispose does not redirect replies already in flight.
     */
    private PolicyPayCallback callback;


    /**
     * Posts the wallet pre-pay request; on success the callback gets the envelope's "data" string
     * unchanged. The body depends on payMode: "ALIPAY_APP" sends walletAmount and payMode, and
     * "ALIPAY_QUICK" also sends bindId. Any other mode, including null, sends an empty JSON
     * object, since neither branch fills the map.
     */
    @Override
    public void getPayToken(int requestCode, String walletAmount, String payMode, String bindId, PolicyPayCallback policyPayCallback) {
        callback = policyPayCallback;
        //http请求
        Observable<Response<String>> observable;
        //传递的body
        HashMap<String, String> map = new HashMap<>();
        if ("ALIPAY_APP".equals(payMode)) {
            map.put("walletAmount", walletAmount);
            map.put("payMode", payMode);
        } else if ("ALIPAY_QUICK".equals(payMode)) {
            map.put("walletAmount", walletAmount);
            map.put("payMode", payMode);
            map.put("bindId", bindId);
        }

        // The org.json JSONObject turns the string map into the request body, which upJson then
        // sends as JSON.
        JSONObject jsonBody = new JSONObject(map);
        PostRequest<String> mPostRequest = OkGo.<String>post(ApiUrls.WALLET_PRE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(jsonBody);
        // StringConvert keeps the body as text and ObservableResponse wraps each reply in a
        // Response, so all parsing happens in onNext below rather than inside OkGo.
        observable = mPostRequest.converter(new StringConvert()).adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                //对应doOnSubscribe().
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext fails and has already reported through onError. onComplete
                    // checks it so that a caller never receives both onError and onComplete for
                    // one request.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to the base class, whose dispose() is what
                        // stopDispose calls.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            // The raw body reaches the base class under this tag before any check,
                            // so failed replies are passed to it too.
                            onBaseNext("PayToke", stringResponse.body());
                            //粗略 判断
                            com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(stringResponse.body());
                            if (jsonObj == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            // The success flag is a boolean named "code". Worked cases:
                            // {"code":true,"data":"abc"} delivers "abc"; {"code":false,"info":"x"}
                            // fails with message "x". A body without "code", or one that yields no
                            // object, fails with the whole body as the message.
                            Boolean status = jsonObj.getBoolean("code");
                            if (status == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (!status) {
                                throw new IllegalStateException(jsonObj.getString("info"));
                            }
                            // The callback is called only when ObjectUtils reports it non-empty;
                            // otherwise the reply is dropped after passing the checks.
                            if (ObjectUtils.isNotEmpty(policyPayCallback)) {
                                policyPayCallback.onNext(requestCode, jsonObj.getString("data"));
                            }
                        } catch (Exception e) {
                            // Parse errors and refusals take the same route as network failures, so
                            // callers get one onError. onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Base error handling runs first, then the caller's callback. This is
                        // reached both from the network layer and from the catch block in onNext.
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(policyPayCallback)) {
                            policyPayCallback.onError(requestCode, e);
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        // Reached only after a successful onNext, so the base completion and then
                        // the callback's onComplete follow a delivered result.
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(policyPayCallback)) {
                            policyPayCallback.onComplete(requestCode);
                        }
                    }
                });
    }


    /**
     * Fetches payment info with a GET, sending walletAmount as a query parameter instead of a JSON
     * body. The reply passes the same code/info checks as getPayToken, but "data" is parsed into a
     * PolicyPayModelBean, which the callback receives through its bean overload of onNext.
     */
    @Override
    public void getPayModel(int requestCode, String walletAmount,
                            PolicyPayCallback policyPayCallback) {
        callback = policyPayCallback;
        //http请求
        Observable<Response<String>> observable;
        GetRequest<String> mGetRequest =
                OkGo.<String>get(ApiUrls.PAYMENT_INFO_URL)
                        .headers("X-Authorization", AppData.getInstance().getToken())
                        .params("walletAmount", walletAmount);
        observable = mGetRequest.converter(new StringConvert()).adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                //对应doOnSubscribe().
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            onBaseNext("PolicyPayModelBean", stringResponse.body());
                            //粗略 判断
                            com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(stringResponse.body());
                            if (jsonObj == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            Boolean status = jsonObj.getBoolean("code");
                            if (status == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (!status) {
                                throw new IllegalStateException(jsonObj.getString("info"));
                            }
                            // "data" is read back as a JSON string and parsed a second time into
                            // the bean. A failure in that parse lands in the catch and is reported
                            // as an error, not as a result.
                            PolicyPayModelBean policyPayModel = JSON.parseObject(jsonObj.getString("data"), PolicyPayModelBean.class);
                            if (ObjectUtils.isNotEmpty(policyPayCallback)) {
                                policyPayCallback.onNext(requestCode, policyPayModel);
                            }
                        } catch (Exception e) {
                            // Same failure routing as in getPayToken: onError is called now and
                            // onComplete is suppressed.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(policyPayCallback)) {
                            policyPayCallback.onError(requestCode, e);
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(policyPayCallback)) {
                            policyPayCallback.onComplete(requestCode);
                        }
                    }
                });
    }

    /**
     * Posts to the WeChat pre-pay endpoint. Unlike getPayToken, walletAmount and payMode are
     * always both sent whatever the mode, and there is no bindId. The "data" string goes to the
     * same String onNext as the pay token, so the presenter can tell the two apart only by
     * requestCode.
     */
    @Override
    public void payWechatPre(int requestCode, String walletAmount, String payMode,
                             PolicyPayCallback policyPayCallback) {
        callback = policyPayCallback;
        //http请求
        Observable<Response<String>> observable;

        //传递的body
        HashMap<String, String> map = new HashMap<>();
        map.put("walletAmount", walletAmount);
        map.put("payMode", payMode);

        JSONObject jsonBody = new JSONObject(map);
        PostRequest<String> mPostRequest = OkGo.<String>post(ApiUrls.WECHAT_PRE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(jsonBody);
        observable = mPostRequest.converter(new StringConvert()).adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                //对应doOnSubscribe().
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            onBaseNext("WechatPre", stringResponse.body());
                            //粗略 判断
                            com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(stringResponse.body());
                            if (jsonObj == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            Boolean status = jsonObj.getBoolean("code");
                            if (status == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (!status) {
                                throw new IllegalStateException(jsonObj.getString("info"));
                            }
                            if (ObjectUtils.isNotEmpty(policyPayCallback)) {
                                policyPayCallback.onNext(requestCode, jsonObj.getString("data"));
                            }
                        } catch (Exception e) {
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(policyPayCallback)) {
                            policyPayCallback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(policyPayCallback)) {
                            policyPayCallback.onComplete(requestCode);
                        }
                    }
                });
    }


    /**
     * Ends the subscriptions through the base class and forgets the stored callback;
     * PayPresenterImpl calls this from its own stopDispose.
     */
    @Override
    public void stopDispose() {
        dispose();
        callback = null;
    }
}
