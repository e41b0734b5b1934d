/*
 * Fetches one page of an order's modification history over HTTP and reports the outcome to a
 * callback under the caller's requestId. getData builds a POST, turns it into an RxJava Observable
 * and subscribes on the Android main thread. Each response is checked for a boolean code, and only
 * its data member is mapped to InsuranceUpdateListBean. The stored callback and the inherited
 * disposables make up this model's state, and stopDispose releases both.
 */
package com.sydetor.jubaochi.ui.insuranceupdate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.InsuranceUpdateListBean;
import com.sydetor.jubaochi.ui.callback.InsuranceUpdateListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * modle调用实现
 */

public class InsuranceUpdateDataModel extends BaseModel2 implements
        InsuranceUpdateContract.InsuranceUpdateModelContract{
    /**
     * Holds the callback from the latest getData call, and stopDispose sets it to null. The
     * observer below uses the final parameter of the same name, which shadows this field.
     */
    private InsuranceUpdateListView callback;

    @Override
    public void getData(final int requestId,int orderId,int pageIndex,int pageSize,
                        final InsuranceUpdateListView callback) {
        // Sends orderId, pageIndex and pageSize as form parameters with the session token in
        // X-Authorization. The body is read as a String and adapted into an Observable of
        // Response.
        this.callback = callback;
        ((Observable)((PostRequest)((PostRequest)((PostRequest)((PostRequest)((PostRequest) OkGo.post(ApiUrls.ORDER_MODIFY_HISTORY_URL)
                .headers("X-Authorization",
                        AppData.getInstance().getToken()))
                .params("orderId",orderId))
                .params("pageIndex",pageIndex))
                .params("pageSize",pageSize))
                .converter(new StringConvert())).adapt(new ObservableResponse<String>()))
                .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registers the subscription with the inherited addDisposable so the
                        // inherited dispose() called from stopDispose can release it.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("InsuranceUpdateListBean",response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if(jsonObject == null){
                                throw new IllegalStateException(response.body());
                            }
                            // Tests for null before the unboxing on the next test. Without it, a
                            // body that has no code member would throw NullPointerException there.
                            if(jsonObject.getBoolean("code") == null){
                                throw new IllegalStateException(response.body());
                            }
                            // A false code makes the server's info text the exception message. For
                            // example, {"code":false,"info":"x"} reaches callback.onError carrying
                            // message x.
                            if(!jsonObject.getBoolean("code")){
                                throw new IllegalStateException(jsonObject.getString("info"));
                            }
                            InsuranceUpdateListBean insurancePriceBean = JSON.parseObject(jsonObject.getString("data"), InsuranceUpdateListBean.class);
                            if(ObjectUtils.isNotEmpty(callback)){
                                callback.onNext(requestId,insurancePriceBean);
                            }
                        }catch (Exception e){
                            // Sends parse failures and a false code to this observer's own
                            // onError, so the callback sees them the same way as network errors.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if(ObjectUtils.isNotEmpty(callback)){
                            callback.onError(requestId,e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The callback receives onComplete after a successful onNext, with the
                        // same requestId.
                        onBaseComplete();
                        if(ObjectUtils.isNotEmpty(callback)){
                            callback.onComplete(requestId);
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
