/*
 * Submits feedback to the server. submitData serialises params to JSON with fastjson and posts it
 * with the saved token header. The parsed response goes to the listener on the Android main
 * thread, along with the caller's what code. The files list is not part of the request; it only
 * decides which response field is returned. stopDispose cancels the subscriptions the base class
 * holds.
 */
package com.sydetor.jubaochi.ui.mvp.FeedBack.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.FeedBack.model.FeedBackModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FeedBackModelImpl extends BaseCommonModelImpl implements FeedBackModel {

    private Context context;//上下文对象
    private OnSimpleDataListener listener;//请求监听器

    public FeedBackModelImpl() {

    }

    public FeedBackModelImpl(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void stopDispose() {
        dispose();//停止请求
    }

    @Override
    public void submitData(int what, HashMap<String, Object> params, List<File> files, OnSimpleDataListener listener) {
        // Each call replaces the stored listener; stopDispose does not clear it, and the callbacks
        // below call it without a null check, so the listener must be non-null.
        this.listener = listener;//传递监听器
        String data = JSON.toJSONString(params);//创建Json对象
        PostRequest<LzyResponse<String>> post = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_ADD_FEEDBACK)
                .headers("X-Authorization",AppDataService.getInstance().getToken())
                .upJson(data);
        Observable<LzyResponse<String>> observable = post.converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LzyResponse<String>>() {//RXJava的观察者
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {//Rx的注册事件
                        // Registering here lets stopDispose cancel the request.
                        addDisposable(disposable);//添加RXJava的绑定观察者
                    }
                    @Override
                    public void onNext(@NonNull LzyResponse<String> soapResponse) {//请求成功获取的内容
                        // When EmptyUtils.isNotEmpty reports files as non-empty, the data field is
                        // forwarded; otherwise info is forwarded. For example, a list with one
                        // file yields data.
                        if (EmptyUtils.isNotEmpty(files)) {
                            onBaseNext("FeedBack", soapResponse.data);
                            listener.onNext(what,soapResponse.data);//监听器回传服务器数据
                        }else {
                            onBaseNext("FeedBack", soapResponse.info);
                            listener.onNext(what,soapResponse.info);//监听器回传服务器数据
                        }

                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        // Error and completion callbacks pass back the same what the caller
                        // supplied.
                        listener.onError(what,e);
                    }
                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }

}
