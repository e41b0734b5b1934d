/*
 * Fetches one string from the quick-recharge used-cost endpoint and hands it to an
 * OnSimpleDataListener, tagged with the caller's what code. getData builds an authorized OkGo GET,
 * adapts it to an RxJava Observable, unwraps the LzyResponse data field and delivers results on
 * the Android main thread. Each subscription's Disposable is passed to the inherited
 * addDisposable, and stopDispose calls the inherited dispose().
 */
package com.sydetor.jubaochi.ui.mvp.MyWalletBill.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.MyWalletBill.model.MyWalletBillModel;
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

public class MyWalletBillModelImpl extends BaseCommonModelImpl implements MyWalletBillModel {
    private Context context;

    public MyWalletBillModelImpl() {
    }

    public MyWalletBillModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getData(final int what, final OnSimpleDataListener listener) {
        // The X-Authorization token is read from AppDataService on every call, so a token changed
        // between calls is picked up; this request carries no query parameters or body.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get(Constants.URL_ADDED_QUICK_RECHARGE_USED_COST)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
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
                        // RxJava 2 rejects a null returned from map, so a response whose data is
                        // null reaches onError instead of onNext.
                        return userInfoLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The subscription handle goes to the inherited addDisposable, the same base
                // object whose dispose() stopDispose calls.
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull String userInfo) {
                // On success the listener gets onNext then onComplete, both with the same what; a
                // failure gives only onError, after the base hook runs.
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
    public void stopDispose() {
        dispose();
    }
}
