/*
 * Fetches share page data as a single string from the server, sending the user's token as the
 * X-Authorization header. The JSON body becomes an Observable of the response wrapper, which is
 * unwrapped to its data string and moved to the Android main thread. The outcome is reported first
 * to the base class and then to the listener, with the caller's what code. The subscription is
 * registered with the base class so stopDispose can cancel a request still in flight.
 */
package com.sydetor.jubaochi.ui.mvp.ShareJbcH5.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.ShareJbcH5.model.ShareJbcH5Model;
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

public class ShareJbcH5ModelImpl extends BaseCommonModelImpl implements ShareJbcH5Model {
    private Context context;

    public ShareJbcH5ModelImpl() {
    }

    public ShareJbcH5ModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getShareH5(int what, OnSimpleDataListener listener) {
        // The token is read from AppDataService when the request is built, so a later login does
        // not change a request already sent.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get(Constants.URL_ADDED_GET_JBC_SHARE)
                .headers("X-Authorization", AppDataService.getInstance().getToken());

        // Empty braces make an anonymous JsonConvert subclass that keeps the generic response type
        // in its class signature.
        Observable<LzyResponse<String>> observable = request
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>());

        observable.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // A null data field makes RxJava 2 map raise a NullPointerException, which
                        // reaches onError instead of onNext.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull String info) {
                        onBaseNext("info", info.toString());
                        // The listener is the method parameter; the model keeps no reference to
                        // it, so stopDispose has nothing to clear.
                        listener.onNext(what, info);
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
        // Cancels every subscription registered through addDisposable, so no callback reaches the
        // listener afterwards.
        dispose();
    }
}
