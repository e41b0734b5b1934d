/*
 * Sends SMS verification requests for a mobile number and business code through two endpoints and
 * reports each outcome to an OnSimpleDataListener, tagged with the caller's what value.
 * onSmsCodeNext issues a GET, hands the listener the raw response body and also toasts the body's
 * info field. smsCodeNext issues a POST, parses the body into LzyResponse and passes on only its
 * info text. Both send the stored token and the fixed platform value JBC, register subscriptions
 * through addDisposable, and deliver callbacks on the Android main thread.
 */
package com.sydetor.jubaochi.ui.mvp.sendSms.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.sendSms.model.SendSmsModel;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class SendSmsModelImpl extends BaseCommonModelImpl implements SendSmsModel {

    /**
     * Holds the listener from the most recent call of either method. The callbacks themselves use
     * the final parameter captured by each anonymous Observer, so a later call does not redirect
     * an earlier request's results.
     */
    private OnSimpleDataListener listener;
    private Context context;

    public SendSmsModelImpl() {
    }

    public SendSmsModelImpl(Context mcontext) {
        this.context = mcontext;
    }
    @Override
    public void onSmsCodeNext(final int what, String mobile, String bizCode, final OnSimpleDataListener listener) {
        this.listener=listener;

        OkGo.<String>get(Constants.URL_ADDED_SEND_PHONE_SMS)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("mobile",mobile)
                .params("bizCode",bizCode)
                .params("platform","JBC")
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        onBaseNext("sendSms", response.body());
                        // The listener gets the unparsed body string before any toast is
                        // attempted.
                        listener.onNext(what, response.body());
                        // Reads the info field of the body as JSON for a toast; for example, a
                        // body of {"info":"sent"} shows sent. A body that is not a JSON object
                        // makes parsing throw a RuntimeException, which is swallowed here, so the
                        // listener call above stands.
                        try {
                            MyToast.show(JSON.parseObject(response.body()).getString("info"));
                        } catch (RuntimeException e) {
                        }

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
    public void smsCodeNext(final int what,String mobile, String bizCode, final OnSimpleDataListener listener) {
        this.listener=listener;
        OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_SEND_SMS_MESSAGE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("mobile",mobile)
                .params("bizCode",bizCode)
                .params("platform","JBC")
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // Keeps the server's info message rather than data. A null info makes
                        // RxJava 2's map raise a NullPointerException, which goes to onError
                        // instead of onNext.
                        return response.info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String info) {
                        onBaseNext("sendSms", info);
                        // Unlike onSmsCodeNext, no toast is shown here, and the listener receives
                        // only the info text.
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
        // Delegates to the base dispose(). The listener field keeps its last value.
        dispose();
    }
}
