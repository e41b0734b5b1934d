/*
 * Loads three pieces of the new home page, a product list, rotating notices for a platform and a
 * function list, and reports each to an OnMainHomeNewListener. Each method builds an OkGo request,
 * converts the JSON into an LzyResponse, unwraps its data field, switches to the Android main
 * thread, and subscribes an observer that registers itself with the base class. Results go to a
 * separate listener method for each request type. Errors and completion share onError and
 * onComplete, and all of these callbacks are tagged with the caller's request code. stopDispose
 * hands cancellation to the base class's dispose.
 */
package com.sydetor.jubaochi.ui.mvp.home.model.impl;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.listener.OnMainHomeNewListener;
import com.sydetor.jubaochi.ui.mvp.home.model.MainHomeNewModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainHomeNewModelImpl extends BaseCommonModelImpl
        implements MainHomeNewModel {

    @Override
    public void getProcList(final int what, OnMainHomeNewListener listener) {
        this.listener = listener;
        // The body is built from a map, which JSON.toJSONString turns into {"isMax":"1"}.
        Map<String, String> map = new HashMap<>();
        map.put("isMax", "1");

        // Unlike the other two requests, this one is a POST with a JSON body and sends no
        // X-Authorization header.
        OkGo.<LzyResponse<ProductInfoListBean>>post(Constants.URL_ADDED_MAIN_PRODUCT_LIST)
                .upJson(JSON.toJSONString(map))
                .converter(new JsonConvert<LzyResponse<ProductInfoListBean>>(){})
                .adapt(new ObservableBody<LzyResponse<ProductInfoListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<ProductInfoListBean>, ProductInfoListBean>() {
                    @Override
                    public ProductInfoListBean apply(@NonNull LzyResponse<ProductInfoListBean> response) throws Exception {
                        // A null data field makes RxJava 2 signal onError rather than pass null
                        // on.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductInfoListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered so stopDispose can cancel this request mid-flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull ProductInfoListBean productInfoListBean) {

                        // Logs the product list through the base class before forwarding it.
                        onBaseNext("ProductInfoListBean", productInfoListBean.toString());

                        // onNextProc keeps product results apart from the loop and function
                        // results delivered to the same listener.
                        listener.onNextProc(what, productInfoListBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        onBaseError(e);

                        // After an error RxJava sends no onComplete, so the listener sees one or
                        // the other as the end of this request.
                        listener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {

                        onBaseComplete();

                        // The request code lets a listener waiting on several calls tell which one
                        // finished.
                        listener.onComplete(what);
                    }
                });
    }


    @Override
    public void getLoopList(final int what, String platform, OnMainHomeNewListener listener) {
        this.listener = listener;
        // A GET with the stored token in X-Authorization and the caller's platform as a query
        // parameter.
        OkGo.<LzyResponse<MainLoopInfoListBean>>get(Constants.URL_ADDED_GET_LOOP_NOTICE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("platform", platform)
                .converter(new JsonConvert<LzyResponse<MainLoopInfoListBean>>(){})
                .adapt(new ObservableBody<LzyResponse<MainLoopInfoListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<MainLoopInfoListBean>, MainLoopInfoListBean>() {
                    @Override
                    public MainLoopInfoListBean apply(@NonNull LzyResponse<MainLoopInfoListBean> response) throws Exception {
                        // Unwraps the notice list bean; a null data field becomes onError.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MainLoopInfoListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull MainLoopInfoListBean mainLoopInfoListBean) {

                        onBaseNext("MainLoopInfoListBean", mainLoopInfoListBean.toString());

                        // Notices arrive through onNextLoop, on the main thread because of the
                        // observeOn above.
                        listener.onNextLoop(what, mainLoopInfoListBean);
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
    public void getFunctionList(final int what, OnMainHomeNewListener listener) {

        this.listener = listener;

        // A plain GET with neither a token header nor parameters, whose body is a list of function
        // beans.
        OkGo.<LzyResponse<List<MainFunctionBean>>>get(Constants.URL_ADDED_GET_FUNCTION)
                .converter(new JsonConvert<LzyResponse<List<MainFunctionBean>>>(){})
                .adapt(new ObservableBody<LzyResponse<List<MainFunctionBean>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<List<MainFunctionBean>>, List<MainFunctionBean>>() {
                    @Override
                    public List<MainFunctionBean> apply(@NonNull LzyResponse<List<MainFunctionBean>> response) throws Exception {
                        // As above, a null data field is reported through onError.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MainFunctionBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<MainFunctionBean> mainFunctionBeans) {

                        onBaseNext("List<MainFunctionBean>", mainFunctionBeans.toString());

                        // The function list goes to onNextFunction with the same request code the
                        // caller passed in.
                        listener.onNextFunction(what, mainFunctionBeans);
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

    /**
     * Holds the listener of the latest request until stopDispose clears it; each observer reports
     * to the listener parameter captured from its own call.
     */
    private OnMainHomeNewListener listener;


    @Override
    public void stopDispose() {
        // Cancellation goes through the base class, which received every subscription through
        // addDisposable; the stored listener is dropped afterwards.
        dispose();
        listener = null;
    }
}
