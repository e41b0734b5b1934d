/*
 * Fetches product lists for the home screen, by insure type or by product type, and hands them to
 * an OnHomeDataListener. Both queries build the same pipeline: a GET carrying the token, JSON
 * conversion into an LzyResponse, unwrapping of its data field, a switch to the Android main
 * thread, and an observer that forwards results tagged with the caller's request code. Each
 * subscription is handed to the base class through addDisposable, and stopDispose passes
 * cancellation to the base class's dispose.
 */
package com.sydetor.jubaochi.ui.mvp.home.model.impl;

import android.view.View;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.MainProductBean;
import com.sydetor.jubaochi.ui.listener.OnHomeDataListener;
import com.sydetor.jubaochi.ui.mvp.home.model.HomeModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class HomeModelImpl extends BaseCommonModelImpl implements HomeModel {

    /**
     * The view argument is ignored, and the model keeps no reference to it.
     */
    public HomeModelImpl(View view) {

    }

    /**
     * Holds the listener of the latest query until stopDispose clears it; each observer below
     * reports to the listener parameter captured from its own call.
     */
    private OnHomeDataListener listener;

    //根据产品大类查询产品列表
    @Override
    public void getJBCAppProcByInsureType(final int what, String type, OnHomeDataListener listener) {

        this.listener = listener;

        // The token from AppDataService goes in the X-Authorization header and type goes in the
        // query string. JsonConvert then parses the body into an LzyResponse wrapping the product
        // list.
        OkGo.<LzyResponse<List<MainProductBean>>>get(Constants.URL_ADDED_MAIN_PRODUCT_LIST_BY_INSURETYPE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("type", type)
                .converter(new JsonConvert<LzyResponse<List<MainProductBean>>>(){})
                .adapt(new ObservableBody<LzyResponse<List<MainProductBean>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<List<MainProductBean>>, List<MainProductBean>>() {
                    @Override
                    public List<MainProductBean> apply(@NonNull LzyResponse<List<MainProductBean>> response) throws Exception {
                        // Only the data field travels on; if it is null, RxJava 2 rejects the
                        // mapped value and the observer gets onError instead of onNext.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MainProductBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the disposable lets stopDispose cancel this request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<MainProductBean> mainProductBeans) {
                        // The base class logs the list first, then the captured request code what
                        // tells the listener which query produced it.
                        onBaseNext("List<MainProductBean>", mainProductBeans.toString());
                        listener.onNext(what, mainProductBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        // RxJava ends the stream on error, so after this the listener gets no
                        // onComplete.
                        listener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when no error occurred; the base class is notified before
                        // the listener.
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }


    //根据产品类型查询产品列表
    @Override
    public void getJBCAppProcByProductType(final int what, String productType, OnHomeDataListener listener) {

        this.listener = listener;

        // Same pipeline as the insure type query, except that the request parameter is
        // productType.
        OkGo.<LzyResponse<List<MainProductBean>>>get(Constants.URL_ADDED_MAIN_PRODUCT_LIST_BY_PRODUCTTYPE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("productType", productType)
                .converter(new JsonConvert<LzyResponse<List<MainProductBean>>>(){})
                .adapt(new ObservableBody<LzyResponse<List<MainProductBean>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<List<MainProductBean>>, List<MainProductBean>>() {
                    @Override
                    public List<MainProductBean> apply(@NonNull LzyResponse<List<MainProductBean>> response) throws Exception {
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MainProductBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<MainProductBean> mainProductBeans) {
                        onBaseNext("List<MainProductBean>", mainProductBeans.toString());
                        // Results come back tagged with what, so one listener can tell this query
                        // from the insure type one.
                        listener.onNext(what, mainProductBeans);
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
        // Asks the base class to dispose of the requests whose subscriptions it received through
        // addDisposable, then drops the stored listener.
        dispose();
        listener = null;
    }
}
