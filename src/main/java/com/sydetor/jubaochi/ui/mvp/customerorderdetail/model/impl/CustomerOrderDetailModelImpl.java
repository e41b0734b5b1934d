/*
 * Loads one customer order's details, authenticated with the stored token, and reports them to a
 * listener. getDetailData stores the listener and sends an OkGo POST carrying orderId, with
 * AppDataService's token as the X-Authorization header. It then unwraps the JSON envelope's data
 * and delivers it on the main thread. Each callback forwards whatOption unchanged so the caller
 * can tell requests apart. stopDispose calls the base dispose() and clears the listener.
 */
package com.sydetor.jubaochi.ui.mvp.customerorderdetail.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.ui.listener.OnCustomerOrderDetailListener;
import com.sydetor.jubaochi.ui.mvp.customerorderdetail.model.CustomerOrderDetailModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class CustomerOrderDetailModelImpl extends BaseCommonModelImpl implements CustomerOrderDetailModel {
    
    private OnCustomerOrderDetailListener detailListener;
    
    @Override
    public void getDetailData(final int whatOption, String orderId,OnCustomerOrderDetailListener onCustomerOrderDetailListener) {
        // The field is overwritten on each call, so overlapping requests all report to the most
        // recently passed listener.
        this.detailListener = onCustomerOrderDetailListener;
        
        OkGo.<LzyResponse<CustomerOrderBean>>post(Constants.URL_ADDED_CUSTOMER_ORDER_DETAIL)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId", orderId)
                .converter(new JsonConvert<LzyResponse<CustomerOrderBean>>() {
                })
                .adapt(new ObservableBody<LzyResponse<CustomerOrderBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    
                    }
                })
                .map(new Function<LzyResponse<CustomerOrderBean>, CustomerOrderBean>() {
                    @Override
                    public CustomerOrderBean apply(@NonNull LzyResponse<CustomerOrderBean> customerOrderBeanLzyResponse) throws Exception {
                        // Only the order bean moves on. RxJava 2 rejects a null from map, so a
                        // response without data arrives as onError.
                        return customerOrderBeanLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerOrderBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Handing the subscription to the base class lets stopDispose, through
                        // dispose(), cancel this request.
                        addDisposable(disposable);
                    }
                    
                    @Override
                    public void onNext(@NonNull CustomerOrderBean bean) {
                        onBaseNext("CustomerOrderBean", bean.toString());
                        detailListener.onNext(whatOption, bean);
                    }
                    
                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        detailListener.onError(whatOption, e);
                    }
                    
                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        detailListener.onComplete(whatOption);
                    }
                });
    }
    
    @Override
    public void stopDispose() {
        dispose();
        // The listener is released here, so getDetailData must be called again with a listener
        // before any further results can be delivered.
        detailListener=null;
    }
}
