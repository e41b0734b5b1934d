/*
 * Looks up details for a bank card number over HTTP and reports the result through
 * OnAddBankListener. VerificateBinBank sends an authorized GET carrying the card number and parses
 * the JSON body into LzyResponse<BinBankBean>. It then unwraps its data, switches to the Android
 * main thread and forwards onNext, onError and onComplete to the listener with the caller's
 * request code. Each subscription goes to the base class through addDisposable, and stopDispose
 * calls the base dispose and drops the stored listener.
 */
package com.sydetor.jubaochi.ui.mvp.AddBank.model.impl;

import android.app.Activity;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.BinBankBean;
import com.sydetor.jubaochi.ui.listener.OnAddBankListener;
import com.sydetor.jubaochi.ui.mvp.AddBank.model.AddBankModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AddBankModelImpl extends BaseCommonModelImpl implements AddBankModel {


    private Object object = new Object();
    private Activity activity;
    /**
     * Set by VerificateBinBank and cleared by stopDispose; the observer callbacks use the method's
     * listener parameter, which shadows this field, so clearing it does not change whom they call.
     */
    private OnAddBankListener listener;
    private BinBankBean binBankBean;


    @Override
    public void stopDispose() {
        dispose();
        listener = null;
    }


    /**
     * 查询银行卡信息
     */
    @Override
    public void VerificateBinBank(final int requestCode, String cardNo, final OnAddBankListener listener) {
        this.listener = listener;
        // The token from AppDataService goes in the X-Authorization header; the card number is the
        // only query parameter.
        OkGo.<LzyResponse<BinBankBean>>get(Constants.URL_ADDED_QUICK_PAY_BIN_FIND)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("cardNo", cardNo)
                .converter(new JsonConvert<LzyResponse<BinBankBean>>() {
                })
                .adapt(new ObservableBody<LzyResponse<BinBankBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<BinBankBean>, BinBankBean>() {
                    @Override
                    public BinBankBean apply(@NonNull LzyResponse<BinBankBean> response)
                            throws Exception {
                        // In RxJava 2 a null returned from map becomes a NullPointerException, so
                        // a response without data reaches onError instead of onNext.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BinBankBean>() {
                    // Hands the subscription to the base class, the counterpart of the dispose
                    // call in stopDispose.
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull BinBankBean bean) {
                        //获取数据成功
                        onBaseNext("BinBankBean", bean.toString());
                        // A null listener just skips delivery; this runs on the main thread
                        // because of the observeOn above.
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(requestCode, bean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(requestCode);
                        }
                    }
                });
    }
}
