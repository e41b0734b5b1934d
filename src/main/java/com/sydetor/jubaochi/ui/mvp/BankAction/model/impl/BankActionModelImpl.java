/*
 * Fetches the list of bank cards added for quick pay over HTTP and delivers it to a listener on
 * the Android main thread. getBankListData builds an OkGo GET request, parses the JSON into an
 * LzyResponse and maps it to its data list. It then subscribes an observer that forwards each
 * outcome, with the caller's requestCode, to the listener passed in. Each subscription is
 * registered through addDisposable so that stopDispose can cancel it through dispose().
 */
package com.sydetor.jubaochi.ui.mvp.BankAction.model.impl;

import android.app.Activity;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.ui.listener.OnBankListListener;
import com.sydetor.jubaochi.ui.mvp.BankAction.model.BankActionModel;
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

import java.util.ArrayList;
import java.util.List;

public class BankActionModelImpl extends BaseCommonModelImpl implements BankActionModel {

    private Activity activity;
   private Object object = new Object();
    private OnBankListListener listener;
    private List<PaymentBankBean> list;
    private List<PaymentBankBean> listData = new ArrayList<>();

    public BankActionModelImpl(Activity activity) {
        this.activity = activity;
    }

    public BankActionModelImpl() {

    }

    @Override
    public void getBankListData(int requestCode, OnBankListListener l) {
        this.listener = l;

        // The request carries the stored token in the X-Authorization header and a cardNo
        // parameter whose value is the literal string bankNo; nothing is sent until subscribe
        // below.
        Observable<List<PaymentBankBean>> observable = OkGo.<LzyResponse<List<PaymentBankBean>>>get(Constants.URL_ADDED_QUICK_PAY_BANK_LIST)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("cardNo", "bankNo")
                .converter(new JsonConvert<LzyResponse<List<PaymentBankBean>>>() {
                })                   //使用Json转换器
                .adapt(new ObservableBody<LzyResponse<List<PaymentBankBean>>>())//添加Rx适配器
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<List<PaymentBankBean>>, List<PaymentBankBean>>() {
                    @Override
                    public List<PaymentBankBean> apply(@NonNull LzyResponse<List<PaymentBankBean>> listLzyResponse) throws Exception {

                        // Only the data field reaches the observer; if it is null, RxJava 2's map
                        // turns that into an error, so onError fires instead of onNext.
                        return listLzyResponse.data;
                    }
                });

        Observer<List<PaymentBankBean>> observer = new Observer<List<PaymentBankBean>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registering the disposable is what lets stopDispose cancel this request.
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull List<PaymentBankBean> listBeans) {

                onBaseNext("String", listBeans.toString());
                // Callbacks go to the parameter l, not the listener field; because of observeOn
                // below they run on the main thread.
                l.onNext(requestCode, listBeans);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                onBaseError(t);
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
