/*
 * Fetches a product list by serializing the parameter map to a JSON body and posting it with OkGo.
 * JsonConvert parses the reply into an LzyResponse wrapper, and map reduces the wrapper to its
 * data field. The result is handed to the listener on the Android main thread, tagged with the
 * caller's what code. Each subscription's Disposable is registered through addDisposable, so
 * stopDispose can cancel a request still in flight.
 */
package com.sydetor.jubaochi.ui.mvp.insureProduct.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.listener.OnInsureProductListener;
import com.sydetor.jubaochi.ui.mvp.insureProduct.model.InsureProductModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * 1.Model处理网络的请求,与数据库的操作等等
 * 2.必须实现BaseCommonModel的接口,针对rx的管理
 * @description: 保险首页的顶部产品列表的Model的实现类
 */
public class InsureProductModelImpl extends BaseCommonModelImpl implements InsureProductModel {

    private Context context;
    private OnInsureProductListener listener;

    /**
     * 获取保险首页的顶部产品列表的接口
     */
    @Override
    public void getProcList(final int what, HashMap<String, String> params, final OnInsureProductListener listener) {
        // The observer below calls the final parameter, which shadows this field, so clearing the
        // field in stopDispose does not silence callbacks; only dispose() does.
        this.listener = listener;

        //参数以JSON形式提交
        OkGo
                .<LzyResponse<ProductInfoListBean>>post(Constants.URL_ADDED_MAIN_PRODUCT_LIST)
                .upJson(JSON.toJSONString(params))
                .converter(new JsonConvert<LzyResponse<ProductInfoListBean>>() {})
                .adapt(new ObservableBody<LzyResponse<ProductInfoListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Does nothing at subscription time; the Disposable is tracked in onSubscribe
                    // instead.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<ProductInfoListBean>, ProductInfoListBean>() {
                    @Override
                    public ProductInfoListBean apply(@io.reactivex.annotations.NonNull LzyResponse<ProductInfoListBean> response) throws Exception {
                        // In RxJava 2, map may not return null, so a response whose data is null
                        // reaches onError as a NullPointerException rather than onNext.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductInfoListBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        // Registering here is what lets dispose() in stopDispose cancel this
                        // request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ProductInfoListBean proList) {
                        // Logs the result through the base class under a type tag before delivery.
                        onBaseNext("ProductInfoListBean",proList.toString());
                        // Runs on the main thread because of observeOn, so the listener may touch
                        // UI directly.
                        listener.onNextProc(what,proList);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // A failed request ends here; onComplete is not called afterwards.
                        onBaseError(throwable);
                        listener.onError(what,throwable);
                    }

                    @Override
                    public void onComplete() {
                        // Follows a successful onNext, so the listener sees onNextProc and then
                        // onComplete for the same what.
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Cancels every subscription added via addDisposable, so none of the observer callbacks
        // fire after this returns.
        dispose();
        this.listener=null;
    }
}
