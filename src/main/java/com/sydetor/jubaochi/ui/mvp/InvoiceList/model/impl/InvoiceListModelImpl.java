/*
 * Fetches the current user's invoice list over HTTP and reports it to a listener on the Android
 * main thread. Each call posts an empty JSON object with the stored token in the X-Authorization
 * header, converts the reply into a wrapped InvoiceInfoListBean and unwraps its data field. Every
 * subscription is registered with the base class, so stopDispose can cancel all running requests
 * at once.
 */
package com.sydetor.jubaochi.ui.mvp.InvoiceList.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.InvoiceInfoListBean;
import com.sydetor.jubaochi.ui.listener.OnInvoiceListListener;
import com.sydetor.jubaochi.ui.mvp.InvoiceList.model.InvoiceListModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class InvoiceListModelImpl extends BaseCommonModelImpl implements InvoiceListModel {

    private Context context;
    private OnInvoiceListListener invoiceListListener;

    public InvoiceListModelImpl() {
    }

    public InvoiceListModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getInvoiceList(final int what, final OnInvoiceListListener invoiceListener) {
        this.invoiceListListener = invoiceListener;
        OkGo.<LzyResponse<InvoiceInfoListBean>>post(Constants.URL_ADDED_FIND_USER_INVOICE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upJson("{}")
                .converter(new JsonConvert<LzyResponse<InvoiceInfoListBean>>() {
                })
                .adapt(new ObservableBody<LzyResponse<InvoiceInfoListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<InvoiceInfoListBean>, InvoiceInfoListBean>() {
                    @Override
                    public InvoiceInfoListBean apply(@NonNull LzyResponse<InvoiceInfoListBean> invoiceListBeanLzyResponse) throws Exception {
                        return invoiceListBeanLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvoiceInfoListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the disposable lets dispose() in stopDispose cancel this
                        // request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull InvoiceInfoListBean invoiceInfoListBean) {
                        // Logs the bean's text form through the base class before handing the bean
                        // itself to the listener.
                        onBaseNext("InvoiceInfoListBean", invoiceInfoListBean.toString());
                        invoiceListener.onNext(what, invoiceInfoListBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network, conversion and null-payload failures all end here; the base
                        // hook runs first, then the listener gets the error with the same what
                        // tag.
                        onBaseError(e);
                        invoiceListener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        invoiceListener.onComplete(what);
                    }
                });
    }

    @Override
    public void stopDispose() {
        dispose();
        invoiceListListener = null;
    }
}
