/*
 * Fetches an insurance template over HTTP in two ways. One is a GET by product type and id. The
 * other is a POST by order id and flag that also sends X-Requested-With. Both send the session
 * token in X-Authorization, read the body as a String, observe on the Android main thread and
 * apply the same checks. A JSON object needs a non-null boolean code that is true, and then its
 * data member is mapped to InsuranceModleBean. The shared callback field and the inherited
 * disposables hold the state, and stopDispose clears both.
 */
package com.sydetor.jubaochi.ui.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.ui.callback.InsuranceCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 获取投保模板数据model
 */

public class TemplateDataModel extends BaseModel2 implements
        TemplateContract.TemplateModelContract{
    /**
     * Both request methods overwrite this field, so it holds the callback from whichever call ran
     * last. Each observer calls the final parameter it captured, not this field.
     */
    private InsuranceCallback callback;

    @Override
    public void getPolicyTemplateData(final int requestId,String productType,
                                      String productId, final InsuranceCallback callback) {
        // Builds a GET request, so productType and productId are sent in the query string.
        this.callback = callback;
        ((Observable)((GetRequest)((GetRequest)((GetRequest)((GetRequest) OkGo.get(ApiUrls.PRODUCT_TEMPLATE_URL)
                .headers("X-Authorization",
                        AppData.getInstance().getToken()))
                .params("productType",productType))
                .params("productId",productId))
                .converter(new StringConvert())).
                        adapt(new ObservableResponse<String>())).
                doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Every subscription, from either method, goes into the same inherited
                        // disposable set, so a single stopDispose ends both kinds of request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("InsuranceModleBean",response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if(jsonObject == null){
                                throw new IllegalStateException(response.body());
                            }
                            // A missing code yields null from getBoolean. Catching that here
                            // avoids an unboxing NullPointerException on the next test, and the
                            // raw body becomes the message.
                            if(jsonObject.getBoolean("code") == null){
                                throw new IllegalStateException(response.body());
                            }
                            if(!jsonObject.getBoolean("code")){
                                // For example, {"code":false,"info":"y"} throws with message y,
                                // which then reaches callback.onError.
                                throw new IllegalStateException(jsonObject.getString("info"));
                            }
                            // Only the data member is converted. Other members besides code and
                            // info are ignored.
                            InsuranceModleBean insurancePriceBean = JSON.parseObject(jsonObject.getString("data"), InsuranceModleBean.class);
                            if(ObjectUtils.isNotEmpty(callback)){
                                callback.onNext(requestId,insurancePriceBean);
                            }
                        }catch (Exception e){
                            // Catches JSON syntax errors too, so a body that is not JSON also ends
                            // in callback.onError and not in an uncaught exception.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This runs both for errors the network layer reports and for errors
                        // rethrown from onNext above. In both cases the base handler runs before
                        // the callback.
                        onBaseError(e);
                        if(ObjectUtils.isNotEmpty(callback)){
                            callback.onError(requestId,e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        if(ObjectUtils.isNotEmpty(callback)){
                            callback.onComplete(requestId);
                        }
                    }
                });
    }

    @Override
    public void getTemplateData(final int requestId, String orderId, String flag, final InsuranceCallback callback) {
        // Builds a POST with orderId and flag as form parameters. It sends X-Requested-With:
        // XMLHttpRequest in addition to the token header.
        this.callback = callback;
        ((Observable) ((PostRequest)((PostRequest)((PostRequest)((PostRequest)((PostRequest) OkGo.post(ApiUrls.QUERY_ORDER_PRODUCT_TEMPLATE_URL)
                .headers("X-Authorization",
                        AppData.getInstance().getToken())).headers("X-Requested-With","XMLHttpRequest"))
                .params("orderId",orderId))
                .params("flag",flag))
                .converter(new StringConvert())).adapt(new ObservableResponse<String>()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("InsuranceModleBean",response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if(jsonObject == null){
                                throw new IllegalStateException(response.body());
                            }
                            if(jsonObject.getBoolean("code") == null){
                                throw new IllegalStateException(response.body());
                            }
                            if(!jsonObject.getBoolean("code")){
                                // Reports a false code the same way as in getPolicyTemplateData,
                                // with the info text as the message.
                                throw new IllegalStateException(jsonObject.getString("info"));
                            }
                            InsuranceModleBean insurancePriceBean = JSON.parseObject(jsonObject.getString("data"), InsuranceModleBean.class);
                            if(ObjectUtils.isNotEmpty(callback)){
                                callback.onNext(requestId,insurancePriceBean);
                            }
                        }catch (Exception e){
                            // Because observeOn uses the main thread, the callback's onError also
                            // runs on the main thread.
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
                        onBaseComplete();
                        if(ObjectUtils.isNotEmpty(callback)){
                            callback.onComplete(requestId);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Cancels the requests from both methods together, then drops the stored callback.
        dispose();
        callback = null;
    }
}
