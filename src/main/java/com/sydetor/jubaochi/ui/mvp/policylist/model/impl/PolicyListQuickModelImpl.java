/*
 * Fetches pages of the user's policy list with an authorized POST and relays each result to an
 * OnMyPolicyDListListener. getPolicyData builds the OkGo request inline and sends only flag, type
 * and paging fields. getPolicyList goes through the static getData helper, which can also add
 * dates and a keyword, and it subscribes on an io thread. Both strip the LzyResponse wrapper down
 * to its data and deliver on the Android main thread. Both register each subscription through
 * addDisposable, and stopDispose calls the inherited dispose.
 */
package com.sydetor.jubaochi.ui.mvp.policylist.model.impl;

import com.google.gson.reflect.TypeToken;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.net.okgo.RxUtils;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.MyPolicyDListBean;
import com.sydetor.jubaochi.ui.listener.OnMyPolicyDListListener;
import com.sydetor.jubaochi.ui.mvp.policylist.model.PolicyListQuickModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PolicyListQuickModelImpl extends BaseCommonModelImpl implements PolicyListQuickModel {
    private List<MyPolicyDBean> listData = new ArrayList<MyPolicyDBean>();
    private OnMyPolicyDListListener listener;

    /**
     * Sends flag, productType, pageIndex and pageSize, with the token in the X-Authorization
     * header. The what value is never sent; it is only echoed back to the listener so that callers
     * can tell their requests apart.
     */
    @Override
    public void getPolicyData(final int what, String flag, String productType, int pageIndex, int pageSize, final OnMyPolicyDListListener listener) {
        this.listener = listener;

        // The trailing {} makes an anonymous subclass of JsonConvert, which keeps the full generic
        // type LzyResponse<MyPolicyDListBean> available through reflection for parsing.
        PostRequest<LzyResponse<MyPolicyDListBean>> request = OkGo.<LzyResponse<MyPolicyDListBean>>
                post(Constants.URL_ADDED_MY_POLICY)
                .headers("X-Authorization", AppDataService.getInstance().getToken())//
                .params("flag", flag)//
                .params("productType", productType)//
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new JsonConvert<LzyResponse<MyPolicyDListBean>>() {
                });

        // ObservableBody emits the parsed body itself, and map then returns only its data field.
        // In RxJava 2, map does not allow a null result, so a response without data reaches the
        // observer as onError instead of onNext.
        Observable<MyPolicyDListBean> response = request.adapt(new ObservableBody<LzyResponse<MyPolicyDListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<MyPolicyDListBean>, MyPolicyDListBean>() {
                    @Override
                    public MyPolicyDListBean apply(@io.reactivex.annotations.NonNull LzyResponse<MyPolicyDListBean> response) throws Exception {
                        return response.data;
                    }
                });


        // observeOn moves every observer callback onto the main thread, so the listener can update
        // views directly.
        response.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyPolicyDListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription goes to addDisposable, and stopDispose later calls
                        // dispose on the same base object.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull MyPolicyDListBean myPolicyDListBean) {
                        // Logs the result under a fixed tag before forwarding it, so toString runs
                        // on every page that is received.
                        onBaseNext("MyPolicyDListBean", myPolicyDListBean.toString());
                        listener.onNext(what, myPolicyDListBean);
                    }

                    // Network failures, converter failures and the null-data case all end here.
                    // Under the Rx contract the stream then stops, so onComplete will not follow.
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(what, e);
                    }

                    // Runs only after a successful onNext, so the listener sees either onNext
                    // followed by onComplete or a single onError.
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }

                });
    }


    /**
     * Has the same callback contract as getPolicyData, but builds its request through getData, so
     * empty dates and an empty keyword are left out. It also subscribes on Schedulers.io(), so the
     * request starts away from the calling thread.
     */
    @Override
    public void getPolicyList(final int what, String flag, String productType, int pageIndex, int pageSize, String startDate, String endDate, String keyword, final OnMyPolicyDListListener listener) {
        this.listener = listener;
        // The anonymous TypeToken captures the full generic response type, which getData passes on
        // to RxUtils.request for parsing.
        Observable<MyPolicyDListBean> response = PolicyListQuickModelImpl.<LzyResponse<MyPolicyDListBean>>getData(new TypeToken<LzyResponse<MyPolicyDListBean>>() {
        }.getType(), flag, Constants.URL_ADDED_MY_POLICY, productType, pageIndex, pageSize, startDate, endDate, keyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        // 订阅成功

                    }
                })
                .map(new Function<LzyResponse<MyPolicyDListBean>, MyPolicyDListBean>() {
                    @Override
                    public MyPolicyDListBean apply(@io.reactivex.annotations.NonNull LzyResponse<MyPolicyDListBean> response) throws Exception {
                        return response.data;
                    }
                });
        // The observer callbacks mirror the ones in getPolicyData: results arrive on the main
        // thread, are logged, and are then forwarded with the same what value.
        response.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyPolicyDListBean>() {

            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            public void onNext(@NonNull MyPolicyDListBean myPolicyDListBean) {
                onBaseNext("MyPolicyDListBean", myPolicyDListBean.toString());
                listener.onNext(what, myPolicyDListBean);
            }

            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                listener.onError(what, e);
            }

            public void onComplete() {
                onBaseComplete();
                listener.onComplete(what);
            }

        });
    }

    /**
     * Builds the headers and params for RxUtils.request. The generic T is unchecked, so the caller
     * must pass a Type that matches the T it expects. For example, with startDate "", endDate ""
     * and keyword "car", the request sends flag, productType, pageIndex, pageSize and keyword,
     * with no date fields.
     */
    public static <T> Observable<T> getData(Type type,
                                            String flag,
                                            String url,
                                            String productType,
                                            int pageIndex,
                                            int pageSize,
                                            String startDate,
                                            String endDate,
                                            String keyword) {
        HttpHeaders headers = new HttpHeaders();
        // Reads the token again on every call, so a token changed after login is picked up by the
        // next request.
        headers.put("X-Authorization", AppDataService.getInstance().getToken());
        HttpParams params = new HttpParams();
        params.put("flag", flag);
        params.put("productType", productType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Optional filters are added only when EmptyUtils reports them as non-empty, so the server
        // never receives blank filter values.
        if (!EmptyUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!EmptyUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!EmptyUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        return RxUtils.request(HttpMethod.POST, url, type, params, headers);
    }

    /**
     * Delegates to the inherited dispose, which covers the subscriptions that both fetch methods
     * registered.
     */
    @Override
    public void stopDispose() {
        dispose();
    }
}
