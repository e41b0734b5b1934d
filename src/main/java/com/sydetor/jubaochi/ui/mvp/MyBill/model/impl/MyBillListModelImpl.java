/*
 * Fetches one page of the bill list over HTTP with OkGo and delivers it through RxJava to an
 * OnBillListListener. getData and getDataFilter both build a GET to the same bill-list URL. Each
 * carries the stored token in an X-Authorization header plus paging parameters and adds optional
 * filters. Each then unwraps the data part of the LzyResponse and reports on the main thread with
 * code 51. The listener is kept in one shared field, so the most recent call's listener receives
 * every result. stopDispose disposes the subscriptions and clears that field.
 */
package com.sydetor.jubaochi.ui.mvp.MyBill.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.MyBillListBean;
import com.sydetor.jubaochi.ui.listener.OnBillListListener;
import com.sydetor.jubaochi.ui.mvp.MyBill.model.MyBillListModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class MyBillListModelImpl extends BaseCommonModelImpl implements MyBillListModel {

    private Object object = new Object();
    /**
     * Shared by both request methods and read only when a callback fires, so a newer call
     * redirects the results of any request still in flight.
     */
    private OnBillListListener listListener;

    @Override
    public void getData(int action,String billType, int pageIndex, int pageSize, OnBillListListener listener) {
        listListener = listener;
        // The token is read from AppDataService each time a request is built. pageIndex and
        // pageSize are always sent.
        GetRequest<LzyResponse<MyBillListBean>> getRequest = OkGo.<LzyResponse<MyBillListBean>>get(Constants.URL_ADDED_MY_BILL_LIST)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize);

        // When EmptyUtils.isNotEmpty rejects billType, the parameter is left out of the request
        // rather than sent empty.
        if (EmptyUtils.isNotEmpty(billType)) {
            getRequest = getRequest.params("billType", billType);
        }

        // The empty braces create an anonymous JsonConvert subclass, whose generic superclass
        // carries LzyResponse<MyBillListBean> at runtime. ObservableBody then emits the parsed
        // body as an Observable.
        getRequest.converter(new JsonConvert<LzyResponse<MyBillListBean>>() {
        }).adapt(new ObservableBody<LzyResponse<MyBillListBean>>()).map(new Function<LzyResponse<MyBillListBean>, MyBillListBean>() {
            @Override
            public MyBillListBean apply(@io.reactivex.annotations.NonNull LzyResponse<MyBillListBean> lzyResponse) throws Exception {
                // Only the data part reaches the observer. If data is null, RxJava 2 does not
                // accept a null from map, and the chain ends in onError instead of onNext.
                return lzyResponse.data;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyBillListBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // Because of observeOn, the callbacks below run on the Android main thread. The
                // subscription is handed to the base class through addDisposable, and stopDispose
                // later calls the base dispose().
                addDisposable(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull MyBillListBean result) {
                // The base class gets the bean's toString under the label ClaimInfoListBean before
                // the listener hears anything.
                onBaseNext("ClaimInfoListBean", result.toString());
                // stopDispose may already have cleared the listener, so it is checked on every
                // callback. The listener always receives code 51.
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onNext(51, result);
                }
            }

            // Same pattern as onNext: the base class does its bookkeeping first, then the listener
            // gets code 51 if one is still set.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                onBaseError(e);
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onError(51, e);
                }
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onComplete(51);
                }
            }
        });

    }

    @Override
    public void getDataFilter(int action,String billType, String startDate,String endDate, int pageIndex, int pageSize, OnBillListListener listener) {
        listListener = listener;
        GetRequest<LzyResponse<MyBillListBean>> getRequest = OkGo.<LzyResponse<MyBillListBean>>get(Constants.URL_ADDED_MY_BILL_LIST)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize);

        if (EmptyUtils.isNotEmpty(billType)) {
            getRequest = getRequest.params("billType", billType);
        }
        // The date filters are optional in the same way as billType. Example: billType empty,
        // startDate set, endDate empty, pageIndex 1, pageSize 10 sends pageIndex=1, pageSize=10
        // and startDate only.
        if (EmptyUtils.isNotEmpty(startDate)) {
            getRequest = getRequest.params("startDate", startDate);
        }
        if (EmptyUtils.isNotEmpty(endDate)){
            getRequest = getRequest.params("endDate",endDate);
        }

        // From here on the chain matches getData: parse the body, unwrap data, then deliver on the
        // main thread with code 51.
        getRequest.converter(new JsonConvert<LzyResponse<MyBillListBean>>() {
        }).adapt(new ObservableBody<LzyResponse<MyBillListBean>>()).map(new Function<LzyResponse<MyBillListBean>, MyBillListBean>() {
            @Override
            public MyBillListBean apply(@io.reactivex.annotations.NonNull LzyResponse<MyBillListBean> lzyResponse) throws Exception {
                return lzyResponse.data;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyBillListBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull MyBillListBean result) {
                onBaseNext("ClaimInfoListBean", result.toString());
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onNext(51, result);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                onBaseError(e);
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onError(51, e);
                }
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                if (EmptyUtils.isNotEmpty(listListener)) {
                    listListener.onComplete(51);
                }
            }
        });

    }

    @Override
    public void stopDispose() {
        // Cancels what the base class collected and clears the listener. A late callback that
        // still runs then finds no listener and reports nothing.
        dispose();
        this.listListener = null;
    }
}
