/*
 * Issues the payment requests behind PayActionModel with OkGo and RxJava, one request per call.
 * Each method builds an authorized GET or POST, adapts the response to an Observable, pulls out
 * the data field, switches to the Android main thread and reports to the given OnPayActionListener
 * with the caller's what code. Subscription handles go to the inherited addDisposable and
 * stopDispose calls the inherited dispose(). getPayToken and both getQuickPayId overloads post to
 * the same pay-token URL with growing JSON bodies; both getPayModel overloads share one GET URL.
 */
package com.sydetor.jubaochi.ui.mvp.PayAction.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.listener.OnPayActionListener;
import com.sydetor.jubaochi.ui.mvp.PayAction.model.PayActionModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayActionModelImpl extends BaseCommonModelImpl implements PayActionModel {
    private Context context;

    /**
     * Written by every request method except validateFirstPay, but the anonymous observers capture
     * the method's final listener parameter, which shadows this field, so each reply goes to the
     * listener passed with that same request.
     */
    private OnPayActionListener listener;

    /**
     * The no-argument constructor leaves context null; no request method in this class reads
     * context.
     */
    public PayActionModelImpl() {
    }

    public PayActionModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getPayToken(final int what, String orderId, String payMode, final OnPayActionListener listener) {
        this.listener = listener;
        // orderId and payMode become a two-key JSON object body, e.g. orderId A1 and payMode 2
        // give {"orderId":"A1","payMode":"2"}; HashMap fixes no key order, which a JSON object
        // does not depend on.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("payMode", payMode);
        JSONObject gson = new JSONObject(map);
        // The empty braces make an anonymous JsonConvert subclass whose generic superclass keeps
        // LzyResponse<String> visible to reflection at runtime.
        PostRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_GET_PAY_TOKEN)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upJson(gson)
                .converter(new JsonConvert<LzyResponse<String>>() {
                });

        // The request is sent when this Observable is subscribed below, not when it is built.
        Observable<String> observable = request.adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> userInfoLzyResponse) throws Exception {
                        // Unwraps the response envelope to its data field; a null data makes
                        // RxJava 2 signal NullPointerException to onError rather than call onNext.
                        return userInfoLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull String userInfo) {
                // Base hook first, then the listener with the same what; success brings onNext
                // followed by onComplete.
                onBaseNext("confirmPay", userInfo.toString());
                listener.onNext(what, userInfo);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                // Failures from the network, the converter or the null check in map all end here,
                // and no onComplete follows an error.
                listener.onError(what, e);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                listener.onComplete(what);
            }
        });
    }

    @Override
    public void getPayModel(final int what, String orderId, final OnPayActionListener listener) {
        this.listener = listener;
        // GET with orderId as a query parameter; the envelope's data is decoded into a
        // PolicyPayModelBean instead of a string.
        GetRequest<LzyResponse<PolicyPayModelBean>> request = OkGo.<LzyResponse<PolicyPayModelBean>>get(Constants.URL_ADDED_GET_PAY_MODE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId", orderId)
                .converter(new JsonConvert<LzyResponse<PolicyPayModelBean>>() {
                });

        Observable<PolicyPayModelBean> observable = request.adapt(new ObservableBody<LzyResponse<PolicyPayModelBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<PolicyPayModelBean>, PolicyPayModelBean>() {
                    @Override
                    public PolicyPayModelBean apply(@NonNull LzyResponse<PolicyPayModelBean> userInfoLzyResponse) throws Exception {
                        return userInfoLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<PolicyPayModelBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull PolicyPayModelBean userInfo) {
                // onBaseNext receives the bean's toString() text, while the listener receives the
                // bean itself.
                onBaseNext("confirmPay", userInfo.toString());
                listener.onNext(what, userInfo);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                listener.onError(what, e);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                listener.onComplete(what);
            }
        });
    }

    @Override
    public void getPayModel(final int what, String orderId, String walletAmount, final OnPayActionListener listener) {
        this.listener = listener;
        // Same URL and handling as the two-argument overload, with walletAmount added as a second
        // query parameter, e.g. orderId A1 and walletAmount 10.00 both travel in the query string.
        GetRequest<LzyResponse<PolicyPayModelBean>> request = OkGo.<LzyResponse<PolicyPayModelBean>>get(Constants.URL_ADDED_GET_PAY_MODE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId", orderId)
                .params("walletAmount", walletAmount)
                .converter(new JsonConvert<LzyResponse<PolicyPayModelBean>>() {
                });

        Observable<PolicyPayModelBean> observable = request.adapt(new ObservableBody<LzyResponse<PolicyPayModelBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<PolicyPayModelBean>, PolicyPayModelBean>() {
                    @Override
                    public PolicyPayModelBean apply(@NonNull LzyResponse<PolicyPayModelBean> userInfoLzyResponse) throws Exception {
                        return userInfoLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<PolicyPayModelBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull PolicyPayModelBean userInfo) {
                onBaseNext("confirmPay", userInfo.toString());
                listener.onNext(what, userInfo);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                listener.onError(what, e);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                listener.onComplete(what);
            }
        });
    }

    @Override
    public void getQuickPayId(final int what, String orderId, String payMode, String bindId, final OnPayActionListener listener) {
        this.listener = listener;
        // Posts to the same pay-token URL as getPayToken; the body adds bindId to orderId and
        // payMode, so the server receives three keys.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("payMode", payMode);
        map.put("bindId", bindId);
        JSONObject gson = new JSONObject(map);
        PostRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_GET_PAY_TOKEN)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upJson(gson)
                .converter(new JsonConvert<LzyResponse<String>>() {
                });

        Observable<String> observable = request.adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> userInfoLzyResponse) throws Exception {
                        return userInfoLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull String userInfo) {
                onBaseNext("confirmPay", userInfo.toString());
                listener.onNext(what, userInfo);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                listener.onError(what, e);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                listener.onComplete(what);
            }
        });
    }

    @Override
    public void getQuickPayId(final int what, String orderId, String payMode, String bindId, String walletAmount, final OnPayActionListener listener) {
        this.listener = listener;
        // Four-key body of orderId, payMode, bindId and walletAmount, sent to the same pay-token
        // URL; the reply is unwrapped to a string as in the other pay-token calls.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("payMode", payMode);
        map.put("bindId", bindId);
        map.put("walletAmount", walletAmount);
        JSONObject gson = new JSONObject(map);
        PostRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_GET_PAY_TOKEN)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upJson(gson)
                .converter(new JsonConvert<LzyResponse<String>>() {
                });

        Observable<String> observable = request.adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> userInfoLzyResponse) throws Exception {
                        return userInfoLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull String userInfo) {
                onBaseNext("confirmPay", userInfo.toString());
                listener.onNext(what, userInfo);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                listener.onError(what, e);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                listener.onComplete(what);
            }
        });
    }

    @Override
    public void validateFirstPay(final int what, final OnPayActionListener listener) {
        // POST with only the authorization header and no body; the envelope's data is read as a
        // Boolean. Unlike the other request methods it leaves the listener field untouched.
        PostRequest<LzyResponse<Boolean>> request = OkGo.<LzyResponse<Boolean>>post(Constants.URL_ADDED_QUICK_PAY_ISFIRST_PAY)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .converter(new JsonConvert<LzyResponse<Boolean>>() {
                });

        Observable<Boolean> observable = request.adapt(new ObservableBody<LzyResponse<Boolean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull LzyResponse<Boolean> userInfoLzyResponse) throws Exception {
                        return userInfoLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull Boolean isFirstPay) {
                onBaseNext("confirmPay", isFirstPay.toString());
                // map never lets a null reach onNext, so unboxing with booleanValue() here always
                // has a value; the listener receives a primitive boolean.
                listener.onNext(what, isFirstPay.booleanValue());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                listener.onError(what, e);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                listener.onComplete(what);
            }
        });
    }

    @Override
    public void payWechatPre(final int what, String orderId, String payMode, final OnPayActionListener listener) {
        this.listener = listener;
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("payMode", payMode);
        JSONObject gson = new JSONObject(map);
        // Unlike the other calls, the response is typed as a raw String rather than an
        // LzyResponse, and the envelope is unpacked by hand in map below.
        PostRequest<String> request = OkGo.<String>post(Constants.URL_ADDED_PAY_WECHET_PRE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upJson(gson)
                .converter(new JsonConvert<String>() {
                });

        Observable<String> observable = request.adapt(new ObservableBody<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String userInfoLzyResponse) throws Exception {
                        // fastjson parses the whole body and returns its data field as text, e.g.
                        // {"data":"xyz"} gives xyz; a missing data key yields null, which RxJava 2
                        // turns into onError, and a body that is not a JSON object makes
                        // parseObject throw, which also reaches onError.
                        return JSON.parseObject(userInfoLzyResponse).getString("data");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull String userInfo) {
                // This call passes WechatPre to the base hook where the other methods pass
                // confirmPay.
                onBaseNext("WechatPre", userInfo.toString());
                listener.onNext(what, userInfo);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                listener.onError(what, e);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                listener.onComplete(what);
            }
        });
    }

    @Override
    public void stopDispose() {
        // Delegates to the inherited dispose(), the counterpart of the addDisposable call made in
        // each observer's onSubscribe.
        dispose();
    }
}
