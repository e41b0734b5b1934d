/*
 * Fetches one page of the customer list over HTTP and reports it through OnAddCustomerListener.
 * getAddCustomer posts an authorized form with the paging values and parses the JSON body into
 * LzyResponse<AddCustomerListBean>. It then unwraps its data and delivers results on the Android
 * main thread with the caller's request code. The subscription is registered with the base class,
 * whose dispose stopDispose calls along with clearing the stored listener.
 */
package com.sydetor.jubaochi.ui.mvp.AddCustomer.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.AddCustomerListBean;
import com.sydetor.jubaochi.ui.listener.OnAddCustomerListener;
import com.sydetor.jubaochi.ui.mvp.AddCustomer.model.AddCustomerModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AddCustomerModelImpl extends BaseCommonModelImpl implements AddCustomerModel {

    /**
     * Cleared by stopDispose, but the observer below calls the shadowing listener parameter rather
     * than this field.
     */
    private OnAddCustomerListener listener;

    @Override
    public void stopDispose() {
        dispose();
        listener = null;
    }

    @Override
    public void getAddCustomer(final int requestCode, String userName, int pageIndex, int pageSize, final OnAddCustomerListener listener) {
        this.listener = listener;
        // The userName argument is sent under the form key type, next to pageIndex and pageSize,
        // with the stored token as X-Authorization.
        OkGo.<LzyResponse<AddCustomerListBean>>post(Constants.URL_ADDED_GET_CUSTOMER)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("type", userName)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new JsonConvert<LzyResponse<AddCustomerListBean>>() {
                })
                .adapt(new ObservableBody<LzyResponse<AddCustomerListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<AddCustomerListBean>, AddCustomerListBean>() {
                    @Override
                    public AddCustomerListBean apply(@NonNull LzyResponse<AddCustomerListBean> response)
                            throws Exception {
                        // A null data field makes map throw in RxJava 2, routing the call to
                        // onError.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddCustomerListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull AddCustomerListBean memberBonusBeans) {
                        //获取数据成功
                        onBaseNext("unbind", memberBonusBeans.toString());
                        // No null check here, so the listener passed to getAddCustomer must be
                        // non-null.
                        listener.onNext(requestCode, memberBonusBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(requestCode, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        // onComplete follows onNext only on success; a failed request ends with
                        // onError alone.
                        listener.onComplete(requestCode);
                    }
                });
    }
}
