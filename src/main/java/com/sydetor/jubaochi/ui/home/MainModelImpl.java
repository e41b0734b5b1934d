/*
 * Fetches three kinds of home-screen data from the server and reports them to a MainView. Each
 * public method builds one OkGo request, adapts it to an RxJava Observable, and subscribes an
 * observer that delivers on the main thread. The three observers parse replies the same way. The
 * body must be a JSON object with a boolean "code": true means the "data" field is converted to
 * that method's bean type, and false becomes an IllegalStateException passed to onError.
 * Subscriptions go to the base class through addDisposable, and stopDispose ends them and clears
 * the stored listener.
 */
package com.sydetor.jubaochi.ui.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.callback.MainView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class MainModelImpl extends BaseModel2 implements MainContract.Model {
    /**
     * Overwritten by each request method and cleared in stopDispose. The observers don't read it,
     * because each method's final listener parameter shadows it inside the anonymous class.
     */
    private MainView listener;

    @Override
    public void getProcList(final int requestCode, final MainView listener) {
        this.listener = listener;
        HashMap<String, String> map = new HashMap<>();
        // The only request field; the body sent is {"isMax":"1"}, with the value as a string
        // rather than a number.
        map.put("isMax", "1");
        String mapJson = JSON.toJSONString(map);
        // A POST with a JSON body and no auth header. StringConvert returns the reply as text for
        // manual parsing.
        PostRequest<String> request = OkGo.<String>post(ApiUrls.MAX_PRODUCT_INFO_URL)
                .upJson(mapJson)
                .converter(new StringConvert() {
                });
        // ObservableResponse wraps each HTTP result in an OkGo Response, so onNext reads the text
        // through body().
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        // observeOn makes every observer callback run on the main thread, so listener calls can
        // touch views.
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
                        // Hands the subscription to the base class; the dispose() call in
                        // stopDispose acts on what is collected here.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> stringResponse) {
                        try {
                            // The raw body goes to the base class under the bean name before any
                            // validation.
                            onBaseNext("ProductInfoListBean", stringResponse.body());
                            // A body that is not a JSON object throws here and lands in the catch
                            // below.
                            JSONObject baseJson = JSON.parseObject(stringResponse.body());
                            if (baseJson == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            // getBoolean yields null when "code" is missing, so this check keeps
                            // the if below from unboxing null.
                            if (baseJson.getBoolean("code") == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (baseJson.getBoolean("code")) {
                                // Example: {"code":true,"data":{...}} has its "data" text parsed
                                // into a ProductInfoListBean, which is passed to onNextProc with
                                // the caller's request code.
                                ProductInfoListBean productInfoListBean = JSON.parseObject(baseJson.getString("data"), ProductInfoListBean.class);
                                if (ObjectUtils.isNotEmpty(listener)) {
                                    listener.onNextProc(requestCode, productInfoListBean);
                                }
                            } else {
                                // Example: {"code":false,"info":"no data"} throws with the message
                                // "no data", which the catch sends to onError.
                                throw new IllegalStateException(baseJson.getString("info"));
                            }
                        } catch (Exception e) {
                            // Calls this observer's own onError directly, so parse and server
                            // failures reach the listener the same way network failures do.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // Base-class error handling runs before the listener is told.
                        onBaseError(t);
                        if (ObjectUtils.isNotEmpty(listener)) {
                            listener.onError(requestCode, t);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Base-class completion handling runs before the listener is told.
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(listener)) {
                            listener.onComplete(requestCode);
                        }
                    }
                });
    }

    @Override
    public void getLoopList(final int requestCode, final String platform, final MainView listener) {
        this.listener = listener;
        // A GET with platform as a query parameter, for example platform=android, and no auth
        // header.
        GetRequest<String> request = OkGo.<String>get(ApiUrls.DEFAULT_NOTICE_URL)
                .params("platform", platform)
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

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> stringResponse) {
                        try {
                            // Same validation as getProcList; only the tag, the bean type and the
                            // listener method differ.
                            onBaseNext("MainLoopInfoListBean", stringResponse.body());
                            JSONObject baseJson = JSON.parseObject(stringResponse.body());
                            if (baseJson == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (baseJson.getBoolean("code") == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (baseJson.getBoolean("code")) {
                                // The "data" text becomes a MainLoopInfoListBean, delivered
                                // through onNextLoop.
                                MainLoopInfoListBean mainLoopInfoListBean = JSON.parseObject(baseJson.getString("data"), MainLoopInfoListBean.class);
                                if (ObjectUtils.isNotEmpty(listener)) {
                                    listener.onNextLoop(requestCode, mainLoopInfoListBean);
                                }
                            } else {
                                // A false "code" turns "info" into the error message.
                                throw new IllegalStateException(baseJson.getString("info"));
                            }
                        } catch (Exception e) {
                            // Routes the failure to this observer's own onError, like the network
                            // error path.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        onBaseError(t);
                        if (ObjectUtils.isNotEmpty(listener)) {
                            listener.onError(requestCode, t);
                        }
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(listener)) {
                            listener.onComplete(requestCode);
                        }
                    }
                });
    }

    @Override
    public void getFunctionList(final int requestCode, final MainView listener) {
        this.listener = listener;
        // A GET with no parameters and no auth header.
        GetRequest<String> request = OkGo.<String>get(ApiUrls.OPERATION_BAR_INFO_URL)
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

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> stringResponse) {
                        try {
                            // Same validation as getProcList, except that "data" is read as a JSON
                            // array.
                            onBaseNext("List<MainFunctionBean>", stringResponse.body());
                            JSONObject baseJson = JSON.parseObject(stringResponse.body());
                            if (baseJson == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (baseJson.getBoolean("code") == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (baseJson.getBoolean("code")) {
                                // parseArray yields one MainFunctionBean per element; for example,
                                // a three-element array gives a three-item list for
                                // onNextFunction.
                                List<MainFunctionBean> mainFunctionBeanList = JSON.parseArray(baseJson.getString("data"), MainFunctionBean.class);
                                if (ObjectUtils.isNotEmpty(listener)) {
                                    listener.onNextFunction(requestCode, mainFunctionBeanList);
                                }
                            } else {
                                throw new IllegalStateException(baseJson.getString("info"));
                            }
                        } catch (Exception e) {
                            // Parse and server failures take the network error route here as well.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        onBaseError(t);
                        if (ObjectUtils.isNotEmpty(listener)) {
                            listener.onError(requestCode, t);
                        }
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(listener)) {
                            listener.onComplete(requestCode);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Ends the registered subscriptions through the base class, then drops the stored
        // listener.
        dispose();
        listener = null;
    }
}
