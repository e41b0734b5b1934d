/*
 * Fetches the banner list for one module over HTTP and hands it to an OnMovieListener. getBanner
 * builds an OkGo GET with moduleType and moduleIdentity as query parameters, converts the JSON
 * envelope, keeps only its data list and delivers the result on the Android main thread. Each
 * subscription is passed to the base class's addDisposable, and stopDispose calls the base
 * dispose(). Callers cancel pending requests through stopDispose, not by holding the Disposable
 * themselves.
 */
package com.sydetor.jubaochi.ui.mvp.banner.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.BannerBean;
import com.sydetor.jubaochi.ui.listener.OnMovieListener;
import com.sydetor.jubaochi.ui.mvp.banner.model.BannerBiz;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class BannerBizImpl extends BaseCommonModelImpl implements BannerBiz {
    
    private OnMovieListener listener;
    
    @Override
    public void getBanner(int what, String moduleType, String moduleIdentity, final OnMovieListener listener) {
        this.listener = listener;
        
        // The empty braces after JsonConvert create an anonymous subclass, so the full generic
        // type LzyResponse<List<BannerBean>> is recorded in that class's signature rather than
        // erased.
        OkGo.<LzyResponse<List<BannerBean>>>get(Constants.URL_ADDED_GET_BANNER_NOAPI)
                .params("moduleType", moduleType)
                .params("moduleIdentity", moduleIdentity)
                .converter(new JsonConvert<LzyResponse<List<BannerBean>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<BannerBean>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    
                    }
                })
                .map(new Function<LzyResponse<List<BannerBean>>, List<BannerBean>>() {
                    @Override
                    public List<BannerBean> apply(@NonNull LzyResponse<List<BannerBean>> listLzyResponse) throws Exception {
                        // Only the payload moves downstream. RxJava 2 rejects a null value from
                        // map, so a response without data ends in onError rather than onNext.
                        return listLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BannerBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Handing the subscription to the base class lets a later stopDispose,
                        // which calls dispose(), reach this request.
                        addDisposable(disposable);
                    }
                    
                    @Override
                    public void onNext(@NonNull List<BannerBean> bannerBeen) {
                        onBaseNext("List<BannerBean>", bannerBeen.toString());
                        listener.onNext(bannerBeen);
                    }
                    
                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        // Errors and completion carry the caller's what code back, whereas onNext
                        // passes only the list.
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
