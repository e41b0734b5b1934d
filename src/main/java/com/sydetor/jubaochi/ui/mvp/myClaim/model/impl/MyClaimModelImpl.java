/*
 * Fetches one page of claim records with an authorized POST and delivers the parsed payload to a
 * listener on the Android main thread. getClaimList builds an OkGo request, converts the JSON body
 * into a wrapped response, unwraps its data field and subscribes. Each subscription is registered
 * with the base class, which stopDispose then asks to dispose. Every callback reaches the listener
 * with the fixed request code 49.
 */
package com.sydetor.jubaochi.ui.mvp.myClaim.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.ClaimInfoListBean;
import com.sydetor.jubaochi.ui.listener.OnMyClaimListener;
import com.sydetor.jubaochi.ui.mvp.myClaim.model.MyClaimModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class MyClaimModelImpl extends BaseCommonModelImpl implements MyClaimModel {
    private Context context;
    private OnMyClaimListener listener;

    public MyClaimModelImpl() {

    }

    public MyClaimModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getClaimList(int pageIndex, int pageSize, final OnMyClaimListener listener) {
        this.listener = listener;
        // The token is read when the call is made, not cached. The paging values go out unchanged
        // as request parameters: pageIndex 2 with pageSize 10 sends exactly 2 and 10, with no
        // paging math here.
        Observable<ClaimInfoListBean> observable = OkGo.<LzyResponse<ClaimInfoListBean>>post(Constants.URL_ADDED_CLAIM_LIST)
                .headers("X-Authorization", AppDataService.getInstance().getToken())// 使用 token 鉴权
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new JsonConvert<LzyResponse<ClaimInfoListBean>>() {
                })
                .adapt(new ObservableBody<LzyResponse<ClaimInfoListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<ClaimInfoListBean>, ClaimInfoListBean>() {
                    @Override
                    public ClaimInfoListBean apply(@NonNull LzyResponse<ClaimInfoListBean> response) throws Exception {
                        // Only the data field of the wrapper passes downstream. If data is null,
                        // RxJava 2 rejects the null item and routes a NullPointerException to
                        // onError instead of onNext.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<ClaimInfoListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Registering the disposable with the base class lets stopDispose cancel this
                // request later.
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull ClaimInfoListBean bean) {
                // The base hook gets the bean's text under a fixed tag before the listener sees
                // the bean.
                onBaseNext("ClaimInfoListBean", bean.toString());
                listener.onNext(49, bean);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                onBaseError(throwable);
                // RxJava delivers no onComplete after onError, so the listener gets exactly one of
                // onError or onComplete per request.
                listener.onError(49, throwable);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                listener.onComplete(49);
            }
        });
    }

    @Override
    public void stopDispose() {
        // Delegates to the base class, which holds the disposables added in onSubscribe.
        this.dispose();
    }
}
