/*
 * Fetches the invoice list through one authorized POST and turns the reply into an
 * InvoiceInfoListBean. getInvoiceList builds the request and subscribes an anonymous observer on
 * the main thread, which checks the reply envelope before handing the data to the caller's
 * callback. Subscriptions go to the base class, whose dispose() stopDispose calls. A request ends
 * in onNext then onComplete, or in onError alone.
 */
package com.sydetor.jubaochi.ui.invoice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.InvoiceInfoListBean;
import com.sydetor.jubaochi.ui.callback.InvoiceInfoCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class InvoiceListModel extends BaseModel2 implements InvoiceContract.Model {
    private InvoiceInfoCallback callback;
    @Override
    public void getInvoiceList(final int requestCode, final InvoiceInfoCallback callback) {
        this.callback = callback;
        // The token is read from AppData when the request is built, and the body is the empty JSON
        // object; the adapter turns the call into an Observable of the whole string Response.
        Observable<Response<String>> observable = OkGo.<String>post( ApiUrls.FIND_INVOICE_TITLE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson("{}")
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>());
        // observeOn puts every observer callback on the Android main thread, where the presenter
        // touches the view.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // Runs before parsing, so the base hook gets the raw body even for
                            // replies rejected below.
                            onBaseNext(InvoiceInfoListBean.class.getSimpleName(), response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body()) ;
                            // Replies must be JSON objects with code true: a body parsing to null
                            // or lacking code fails with the raw body as message, and
                            // {"code":false,"info":"x"} fails with message x; all of these land in
                            // onError.
                            if (jsonObject == null) throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) throw new IllegalStateException(response.body());
                            if (!jsonObject.getBoolean("code")) throw new IllegalStateException(jsonObject.getString("info"));
                            InvoiceInfoListBean invoiceListBean = JSON.parseObject(jsonObject.getString("data"), InvoiceInfoListBean.class);
                            // The callback call is inside the try, so an exception it throws is
                            // routed to onError too.
                            if (ObjectUtils.isNotEmpty(callback)) {
                                callback.onNext(requestCode, invoiceListBean);
                            }
                        } catch (Exception e) {
                            // onComplete is then skipped for this request.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(requestCode);
                        }
                    }
                });

    }


    @Override
    public void stopDispose() {
        dispose();
        callback = null;

    }

}
