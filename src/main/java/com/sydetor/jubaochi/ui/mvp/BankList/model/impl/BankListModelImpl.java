/*
 * Sends a quick-pay card unbind confirmation to the server and reports the outcome to a listener.
 * nextConfirmUnbind parses the caller's JSON text and posts it as the body, with the stored token
 * in the X-Authorization header. It converts the reply to an LzyResponse, keeps its data string
 * and delivers results on the Android main thread. Subscriptions are registered with addDisposable
 * so stopDispose can cancel them through dispose().
 */
package com.sydetor.jubaochi.ui.mvp.BankList.model.impl;

import android.app.Activity;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.BankList.model.BankListModel;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankListModelImpl extends BaseCommonModelImpl implements BankListModel {

    private Activity activity;

    private OnSimpleDataListener listener;
    private List<PaymentBankBean> list;
    private List<PaymentBankBean> listData = new ArrayList<>();

    public BankListModelImpl(Activity activity) {
        this.activity = activity;
    }

    public BankListModelImpl() {

    }

    @Override
    public void nextConfirmUnbind(int requestCode,  String json, OnSimpleDataListener l) {
        this.listener = l;

        JSONObject jsTest = null;
        // The JSON text must parse as an object. For example, "{}" posts an empty object, while
        // "abc" throws JSONException, which is reported through l.onError on the caller's thread
        // before any request is built.
        try {
            jsTest = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            l.onError(requestCode, e);
            // the error is already reported; don't send a request without a body
            return;
        }

        // Declared as a raw Observable; the map step yields the reply's data string, which the
        // observer below receives.
        Observable observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_QUICK_PAY_UNBIND)
                    .headers("X-Authorization", AppDataService.getInstance().getToken())
                    .upJson(jsTest)
                    .converter(new JsonConvert<LzyResponse<String>>() {
                    })                   //使用Json转换器
                    .adapt(new ObservableBody<LzyResponse<String>>())//添加Rx适配器
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {

                        }
                    })
                    .map(new Function<LzyResponse<String>, String>() {
                        @Override
                        public String apply(@NonNull LzyResponse<String> stringLzyResponse) throws Exception {
                            // A null data field makes RxJava 2's map signal an error, so the
                            // listener gets onError rather than onNext.
                            return stringLzyResponse.data;
                        }
                    });

        Observer<String> observer = new Observer<String>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull String bean) {

                onBaseNext("unbind", bean.toString());
                // The reply goes to onBaseNext under the tag unbind before the listener sees it;
                // as in the other callbacks, l is used rather than the listener field.
                l.onNext(requestCode, bean);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                onBaseError(t);
                // RxJava ends a stream with either onError or onComplete, never both, so the
                // listener receives one of them per request unless the request is disposed first.
                l.onError(requestCode, t);

            }

            @Override
            public void onComplete() {
                onBaseComplete();
                l.onComplete(requestCode);
            }
        };
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void stopDispose() {

        dispose();
    }
}
