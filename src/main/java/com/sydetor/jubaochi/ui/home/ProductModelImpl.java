/*
 * Loads product lists from the server, filtered either by insurance type or by product type, and
 * reports them to a MainProductCallback. Both methods send an authenticated GET request and adapt
 * it to an RxJava Observable delivered on the main thread. Both parse the reply the same way: in a
 * JSON object, a boolean "code" decides between parsing "data" as a list of MainProductBean and
 * raising the "info" text as an error. Subscriptions go to the base class through addDisposable,
 * so stopDispose can end them.
 */
package com.sydetor.jubaochi.ui.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.MainProductBean;
import com.sydetor.jubaochi.ui.callback.MainProductCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ProductModelImpl extends BaseModel2 implements ProductContract.Model {
    /**
     * Set by both methods and cleared in stopDispose. The observers call the callback parameter
     * captured by their own method instead.
     */
    private MainProductCallback listener;

    @Override
    public void getJBCAppProcByInsureType(final int requestCode, final String insureType, final MainProductCallback callback) {
        listener = callback;
        // The stored token goes in the X-Authorization header, and insureType becomes the "type"
        // query parameter; for example, insureType "2" gives type=2.
        GetRequest<String> request = OkGo.<String>get(ApiUrls.PRODUCT_CATEGORY_BY_INSURANCE_TYPE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("type", insureType)
                .converter(new StringConvert() {
                });
        // ObservableResponse wraps each result in an OkGo Response, so onNext reads the text
        // through body().
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        // observeOn moves every observer callback to the main thread for the presenter.
        observable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Registers the subscription with the base class for the dispose() call in
                        // stopDispose.
                        addDisposable(d);
                    }

                    // Belongs to this observer only, so each request tracks its own failure.
                    private boolean failed;

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> stringResponse) {
                        try {
                            // The raw body goes to the base class before any checks, tagged with
                            // the list type.
                            onBaseNext("List<MainProductBean>", stringResponse.body());
                            JSONObject baseJson = JSON.parseObject(stringResponse.body());
                            if (baseJson == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            // A missing "code" reads as null and is treated as a malformed reply,
                            // with the whole body as the message.
                            if (baseJson.getBoolean("code") == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (baseJson.getBoolean("code")) {
                                // Example: {"code":true,"data":[{...},{...}]} gives a two-item
                                // list, passed to onNext with the request code.
                                List<MainProductBean> mainProductBeanList = JSON.parseArray(baseJson.getString("data"), MainProductBean.class);
                                if (ObjectUtils.isNotEmpty(callback)) {
                                    callback.onNext(requestCode, mainProductBeanList);
                                }
                            } else {
                                // Example: {"code":false,"info":"expired"} throws with the message
                                // "expired", which the catch routes to onError.
                                throw new IllegalStateException(baseJson.getString("info"));
                            }
                        } catch (Exception e) {
                            // Parse and server errors join the network error path. onComplete is
                            // then skipped for the same request.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // Base-class error handling runs first, then the callback if one was
                        // given.
                        onBaseError(t);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(requestCode, t);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        // Base-class completion handling runs before the callback.
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(requestCode);
                        }
                    }
                });
    }

    @Override
    public void getJBCAppProcByProductType(final int requestCode, final String productType, final MainProductCallback callback) {
        listener = callback;
        // Same request as getJBCAppProcByInsureType except for the URL and the query parameter
        // name, productType.
        GetRequest<String> request = OkGo.<String>get(ApiUrls.PRODUCT_CATEGORY_BY_PRODUCT_TYPE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("productType", productType)
                .converter(new StringConvert() {
                });
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        addDisposable(d);
                    }

                    // Belongs to this observer only, so this request's failure stays separate from
                    // other requests.
                    private boolean failed;

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> stringResponse) {
                        try {
                            // Same reply handling as the insurance-type request.
                            onBaseNext("List<MainProductBean>", stringResponse.body());
                            JSONObject baseJson = JSON.parseObject(stringResponse.body());
                            if (baseJson == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (baseJson.getBoolean("code") == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (baseJson.getBoolean("code")) {
                                List<MainProductBean> mainProductBeanList = JSON.parseArray(baseJson.getString("data"), MainProductBean.class);
                                if (ObjectUtils.isNotEmpty(callback)) {
                                    callback.onNext(requestCode, mainProductBeanList);
                                }
                            } else {
                                // A false "code" turns "info" into the error message.
                                throw new IllegalStateException(baseJson.getString("info"));
                            }
                        } catch (Exception e) {
                            // Parse and server errors join the network error path. onComplete is
                            // then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        onBaseError(t);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(requestCode, t);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(requestCode);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Ends the registered subscriptions through the base class, then drops the stored
        // callback.
        dispose();
        this.listener = null;
    }
}
