/*
 * Fetches a claim's progress entries from the server and reports them to a listener on the Android
 * main thread. getClaimList stores the listener and posts claimId with the saved token header. It
 * keeps only the data field of the parsed response and registers the subscription with the base
 * class, so stopDispose can cancel it. Every callback reports the fixed code 50.
 */
package com.sydetor.jubaochi.ui.mvp.ClaimProgress.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.ClaimNewProgressBean;
import com.sydetor.jubaochi.ui.listener.OnClaimProgressListener;
import com.sydetor.jubaochi.ui.mvp.ClaimProgress.model.ClaimProgressModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class ClaimProgressModelImpl extends BaseCommonModelImpl implements ClaimProgressModel {

    private Context context;
    private OnClaimProgressListener listener;

    @Override
    public void getClaimList(long claimId, OnClaimProgressListener listener) {
        // The listener lives in a field, so a second call replaces it, and both requests then
        // report to the newest listener.
        this.listener = listener;
        Observable<LzyResponse<List<ClaimNewProgressBean>>> observable = OkGo.<LzyResponse<List<ClaimNewProgressBean>>>post(Constants.URL_ADDED_CLAIM_PROGRESS)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("claimId",claimId)
                .converter(new JsonConvert<LzyResponse<List<ClaimNewProgressBean>>>() {})
                .adapt(new ObservableBody());
        observable.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<List<ClaimNewProgressBean>>, List<ClaimNewProgressBean>>() {
                    @Override
                    public List<ClaimNewProgressBean> apply(@NonNull LzyResponse<List<ClaimNewProgressBean>> claimListBeanLzyResponse) throws Exception {//转换数据
                        // Only data is kept; under RxJava 2 a null data here makes map raise a
                        // NullPointerException, which reaches onError instead of onNext.
                        return claimListBeanLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ClaimNewProgressBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registering the disposable lets dispose() in stopDispose cancel this
                        // request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull List<ClaimNewProgressBean> folderListBeans) {
                        onBaseNext("List<ClaimNewProgressBean>", folderListBeans.toString());
                        // The null check is needed because stopDispose clears the listener.
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(50, folderListBeans);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors go to the base class first, then to the listener with code 50.
                        onBaseError(e);
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onError(50, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(50);
                        }
                    }
                });

    }

    @Override
    public void stopDispose() {
        // Cancels the registered subscriptions first, then drops the listener so no reference to
        // the caller is kept.
        dispose();
        listener=null;
    }

}
