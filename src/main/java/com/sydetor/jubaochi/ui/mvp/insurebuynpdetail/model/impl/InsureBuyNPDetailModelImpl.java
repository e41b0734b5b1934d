/*
 * Loads the data behind an order-detail screen through four independent requests, all built the
 * same way: OkGo sends an authorized call, JsonConvert turns the body into LzyResponse<T>, map
 * keeps only its data field, and the observer delivers it to a listener on the Android main thread
 * tagged with the caller's what code. Each method keeps its own listener field, so the four can be
 * in flight together without overwriting one another's, and every subscription is registered with
 * the base class. stopDispose ends them together and clears the four fields.
 */
package com.sydetor.jubaochi.ui.mvp.insurebuynpdetail.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.entity.DecalreDetailListBean;
import com.sydetor.jubaochi.entity.PeopleReplaceNumListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.listener.OnCustomerOrderDetailListener;
import com.sydetor.jubaochi.ui.listener.OnInsureBuyNPDetailListener;
import com.sydetor.jubaochi.ui.listener.OnNPDetailReplaceListener;
import com.sydetor.jubaochi.ui.listener.OnPeopleReplaceListListener;
import com.sydetor.jubaochi.ui.mvp.insurebuynpdetail.model.InsureBuyNPDetailModel;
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

public class InsureBuyNPDetailModelImpl extends BaseCommonModelImpl implements InsureBuyNPDetailModel {

    /**
     * Each field holds the latest listener passed to its method; a second call to the same method
     * replaces it.
     */
    private OnInsureBuyNPDetailListener listener;
    private OnNPDetailReplaceListener replaceListener;
    private OnPeopleReplaceListListener peopleListener;
    private OnCustomerOrderDetailListener detailListener;

    @Override
    public void getDeclareList(final int what,String orderId, int index, int size, final OnInsureBuyNPDetailListener listener) {
        // The field is set for stopDispose to clear, but the observer below calls the final
        // parameter, which shadows it.
        this.listener = listener;

        // POST with orderId, pageIndex and pageSize as request parameters; index and size pass
        // through unchanged, e.g. index 1 and size 20 give pageIndex=1 and pageSize=20.
        Observable<DecalreDetailListBean> observable = OkGo.<LzyResponse<DecalreDetailListBean>>post(Constants.URL_ADDED_NP_DECLARE_LIST)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId",orderId)
                .params("pageIndex",index)
                .params("pageSize",size)
                .converter(new JsonConvert<LzyResponse<DecalreDetailListBean>>() {})
                .adapt(new ObservableBody<LzyResponse<DecalreDetailListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<DecalreDetailListBean>, DecalreDetailListBean>() {
                    @Override
                    public DecalreDetailListBean apply(@NonNull LzyResponse<DecalreDetailListBean> lzyResponse) throws Exception {
                        // RxJava 2 treats a null returned from map as an error, so a response
                        // whose data is null reaches listener.onError instead of onNext.
                        return lzyResponse.data;
                    }
                });

        // Subscribing sends the request; observeOn puts every callback on the main thread so the
        // listener can touch views.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DecalreDetailListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registered with the base class so that the dispose() called in
                        // stopDispose can reach this subscription.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull DecalreDetailListBean data) {
                        onBaseNext("confirmPay", data.toString());
                        // what is handed back unchanged so a listener shared by several requests
                        // can tell them apart.
                        listener.onNext(what, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        // A stream ends with either onError or onComplete, never both, so the
                        // listener receives exactly one terminal call.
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
     * Fetches the replacement count for an order; the third argument is sent under the name
     * sellFrom.
     */
    @Override
    public void getReplaceCount(int what ,String orderId , String sellFrom , OnNPDetailReplaceListener replaceListener) {
        this.replaceListener = replaceListener;

        // GET, so orderId and sellFrom are sent as query parameters rather than a form body.
        Observable<PeopleReplaceNumListBean> observable = OkGo.<LzyResponse<PeopleReplaceNumListBean>>get(Constants.URL_ADDED_GROUP_PEOPLE_REPLACE_COUNT)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId",orderId)
                .params("sellFrom",sellFrom)
                .converter(new JsonConvert<LzyResponse<PeopleReplaceNumListBean>>() {})
                .adapt(new ObservableBody<LzyResponse<PeopleReplaceNumListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<PeopleReplaceNumListBean>, PeopleReplaceNumListBean>() {
                    @Override
                    public PeopleReplaceNumListBean apply(@NonNull LzyResponse<PeopleReplaceNumListBean> lzyResponse) throws Exception {
                        // As in getDeclareList, a null data field turns into onError.
                        return lzyResponse.data;
                    }
                });

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PeopleReplaceNumListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull PeopleReplaceNumListBean data) {
                        onBaseNext("confirmPay", data.toString());
                        // replaceListener here is the parameter, not the field, because the
                        // parameter shadows it; it is effectively final, so the anonymous class
                        // may capture it.
                        replaceListener.onNext(what, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        replaceListener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        replaceListener.onComplete(what);
                    }
                });
    }

    /**
     * Fetches one page of replacement records for an order with the same paging parameters as
     * getDeclareList.
     */
    @Override
    public void getReplaceList(int what, String orderId, int index, int size, OnPeopleReplaceListListener peopleListener) {
        this.peopleListener = peopleListener;

        // GET with orderId, pageIndex and pageSize as query parameters, e.g. pageIndex=2 and
        // pageSize=10 for index 2 and size 10.
        Observable<ReplacePeopleListBean> observable = OkGo.<LzyResponse<ReplacePeopleListBean>>get(Constants.URL_ADDED_GROUP_PEOPLE_REPLACE_LIST)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId",orderId)
                .params("pageIndex",index)
                .params("pageSize",size)
                .converter(new JsonConvert<LzyResponse<ReplacePeopleListBean>>() {})
                .adapt(new ObservableBody<LzyResponse<ReplacePeopleListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<ReplacePeopleListBean>, ReplacePeopleListBean>() {
                    @Override
                    public ReplacePeopleListBean apply(@NonNull LzyResponse<ReplacePeopleListBean> lzyResponse) throws Exception {
                        return lzyResponse.data;
                    }
                });

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReplacePeopleListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull ReplacePeopleListBean data) {
                        onBaseNext("confirmPay", data.toString());
                        // onBaseNext runs first with the tag and the bean's text, then the
                        // listener gets the bean itself.
                        peopleListener.onNext(what, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        peopleListener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        peopleListener.onComplete(what);
                    }
                });
    }

    /**
     * Fetches the full order detail by orderId alone; unlike the list calls it takes no paging.
     */
    @Override
    public void getNPDetail(int what, String orderId, OnCustomerOrderDetailListener detailListener) {
        this.detailListener = detailListener;

        // POST with orderId as the only request parameter.
        Observable<CustomerOrderBean> observable = OkGo.<LzyResponse<CustomerOrderBean>>post(Constants.URL_ADDED_CUSTOMER_ORDER_DETAIL)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId",orderId)
                .converter(new JsonConvert<LzyResponse<CustomerOrderBean>>() {})
                .adapt(new ObservableBody<LzyResponse<CustomerOrderBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<CustomerOrderBean>, CustomerOrderBean>() {
                    @Override
                    public CustomerOrderBean apply(@NonNull LzyResponse<CustomerOrderBean> lzyResponse) throws Exception {
                        return lzyResponse.data;
                    }
                });

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerOrderBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull CustomerOrderBean data) {
                        // Unlike the other three methods, this one passes the tag
                        // "CustomerOrderBean" to onBaseNext.
                        onBaseNext("CustomerOrderBean", data.toString());
                        detailListener.onNext(what, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        detailListener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        detailListener.onComplete(what);
                    }
                });
    }

    /**
     * Hands disposal of the subscriptions registered by all four methods to the inherited
     * dispose(), then clears all four listener fields so they no longer hold the listeners.
     */
    @Override
    public void stopDispose() {
        dispose();
        listener = null;
        detailListener = null;
        peopleListener = null;
        replaceListener = null;
    }
}
