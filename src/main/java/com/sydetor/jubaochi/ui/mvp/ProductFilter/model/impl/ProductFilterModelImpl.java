/*
 * Fetches the list of product filter types for a product type from the server and reports it
 * through a listener. getProcFilter builds a GET request and turns the JSON body into an
 * Observable of the response wrapper. It unwraps the data list and switches to the Android main
 * thread. Each outcome goes first to the base class and then to the listener, tagged with the
 * caller's what code. Each subscription is registered with the base class so stopDispose can
 * cancel requests still in flight.
 */
package com.sydetor.jubaochi.ui.mvp.ProductFilter.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;
import com.sydetor.jubaochi.ui.listener.OnProductFilterListener;
import com.sydetor.jubaochi.ui.mvp.ProductFilter.model.ProductFilterModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class ProductFilterModelImpl extends BaseCommonModelImpl implements ProductFilterModel {
    /**
     * Overwritten on every call; the Observer below reads the method parameter, which shadows this
     * field, so this copy is only cleared by stopDispose.
     */
    private OnProductFilterListener listener;

    @Override
    public void getProcFilter(int what, String providerType, OnProductFilterListener listener) {
        this.listener=listener;
        // Sends providerType as the productType query parameter.
        GetRequest<LzyResponse<List<ProductFilterTypeBean>>> request = OkGo.<LzyResponse<List<ProductFilterTypeBean>>>get(Constants.URL_ADDED_MAIN_PRODUCT_FILTER)
                .params("productType", providerType);

        // The empty braces make an anonymous JsonConvert subclass, which keeps the full generic
        // response type in its class signature.
        Observable<LzyResponse<List<ProductFilterTypeBean>>> observable = request
                .converter(new JsonConvert<LzyResponse<List<ProductFilterTypeBean>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<ProductFilterTypeBean>>>());

        observable.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<List<ProductFilterTypeBean>>, List<ProductFilterTypeBean>>() {
                    @Override
                    public List<ProductFilterTypeBean> apply(@NonNull LzyResponse<List<ProductFilterTypeBean>> response) throws Exception {
                        // If data is null, RxJava 2 map does not pass it on; it sends a
                        // NullPointerException to onError instead.
                        return response.data;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ProductFilterTypeBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Lets dispose() in stopDispose cancel this request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<ProductFilterTypeBean> item) {
                        onBaseNext("List<ProductFilterTypeBean>", item.toString());
                        // Both calls use the what code captured from the caller, so responses to
                        // overlapping requests can be told apart.
                        listener.onNextProcFilter(what, item);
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
        dispose();
        this.listener = null;
    }
}
