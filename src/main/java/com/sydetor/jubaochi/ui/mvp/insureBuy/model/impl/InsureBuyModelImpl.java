/*
 * Issues OkGo HTTP requests as RxJava Observables and relays their results to an
 * OnInsureBuyListener on the Android main thread. Both request methods first build a default
 * request. When the optional argument is non-empty they swap in a variant that also sends it, then
 * subscribe once. Each outcome goes first to the inherited base hooks (onBaseNext, onBaseError,
 * onBaseComplete), then to the listener under the caller's what code.
 */
package com.sydetor.jubaochi.ui.mvp.insureBuy.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.CitySelectBean;
import com.sydetor.jubaochi.ui.listener.OnInsureBuyListener;
import com.sydetor.jubaochi.ui.mvp.insureBuy.model.InsureBuyModel;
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
import java.util.List;

import org.json.JSONObject;

public class InsureBuyModelImpl extends BaseCommonModelImpl implements InsureBuyModel {

    private Context context;
    /**
     * Overwritten on each call, but the observers below use the listener parameter, which shadows
     * this field, so overlapping calls still report to their own listeners.
     */
    private OnInsureBuyListener listener;

    @Override
    public void ModifyInsuranceInfo(final int what, String orderId, HashMap<String, String> params, final OnInsureBuyListener listener) {
        this.listener = listener;
        final JSONObject jsonObject = new JSONObject(params);
        // Building this Observable sends nothing; the request is issued only on subscribe, so when
        // it is replaced below just one request goes out.
        Observable<LzyResponse<String>> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_MODIFY_INSURANCE_INFO)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upJson(jsonObject)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>());
        if (EmptyUtils.isNotEmpty(orderId)) {
            // With a non-empty orderId, isSpliceUrl(true) has OkGo put orderId on the URL query
            // string, so the POST carries it beside the same JSON body built from params.
            observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_MODIFY_INSURANCE_INFO)
                    .headers("X-Authorization", AppDataService.getInstance().getToken())
                    .isSpliceUrl(true)
                    .params("orderId", orderId)
                    .upJson(jsonObject)
                    .converter(new JsonConvert<LzyResponse<String>>() {
                    })
                    .adapt(new ObservableBody<LzyResponse<String>>());
        }
        // Results are moved to the Android main thread before the observer runs, so listener
        // callbacks may touch views directly.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LzyResponse<String>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered with the inherited addDisposable, the counterpart of the
                        // dispose() call in stopDispose.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull LzyResponse<String> response) {
                        // Only response.info is logged to the base hook; the listener receives
                        // just the what code, not any response data.
                        onBaseNext("ModifyInsureInfo", response.info);
                        listener.onNext(what);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // the listener sees exactly one of these per request.
                        listener.onComplete(what);
                    }
                });
    }

    @Override
    public void getProvinceCity(int what, String parentCode, String productId, String productType, final OnInsureBuyListener listener) {
        this.listener = listener;
        // For example getProvinceCity(3, null, "p1", "t1", l) sends productId=p1 and
        // productType=t1 as query parameters; with parentCode "c1" the request below also sends
        // parentCode=c1, and l.onNext(3, list) gets the result.
        Observable<LzyResponse<List<CitySelectBean>>> observable = OkGo.<LzyResponse<List<CitySelectBean>>>get(Constants.URL_ADDED_GET_PROVIENCE_CITY)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .headers("X-Requested-With", "XMLHttpRequest")
                .params("productId", productId)
                .params("productType", productType)
                .converter(new JsonConvert<LzyResponse<List<CitySelectBean>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<CitySelectBean>>>());
        if (EmptyUtils.isNotEmpty(parentCode)) {
            // Each JsonConvert is an empty anonymous subclass, so its full generic type, here a
            // CitySelectBean list inside LzyResponse, stays readable at runtime despite erasure.
            observable = OkGo.<LzyResponse<List<CitySelectBean>>>get(Constants.URL_ADDED_GET_PROVIENCE_CITY)
                    .headers("X-Authorization", AppDataService.getInstance().getToken())
                    .headers("X-Requested-With", "XMLHttpRequest")
                    .params("parentCode", parentCode)
                    .params("productId", productId)
                    .params("productType", productType)
                    .converter(new JsonConvert<LzyResponse<List<CitySelectBean>>>() {
                    })
                    .adapt(new ObservableBody<LzyResponse<List<CitySelectBean>>>());
        }
        // map unwraps LzyResponse to its data list; a null data makes RxJava 2 raise a
        // NullPointerException from map, which reaches onError instead of onNext.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).map(new Function<LzyResponse<List<CitySelectBean>>, List<CitySelectBean>>() {
            @Override
            public List<CitySelectBean> apply(@NonNull LzyResponse<List<CitySelectBean>> listLzyResponse)
                    throws Exception {
                return listLzyResponse.data;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CitySelectBean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<CitySelectBean> list) {
                        onBaseNext("ModifyInsureInfo", list.toString());
                        listener.onNext(what, list);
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
    }

}
