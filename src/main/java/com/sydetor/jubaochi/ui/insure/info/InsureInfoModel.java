/*
 * Sends the two insurance-info requests with OkGo, each carrying the stored token in the
 * X-Authorization header, and turns the JSON replies into CitySelectView callbacks on the Android
 * main thread. Both methods follow one path: build the request, adapt it to an RxJava Observable
 * of string responses, register the subscription via addDisposable so stopDispose can cancel it,
 * then check the reply's boolean code field before calling the listener. A reply with code false,
 * with no code, or with unparsable text goes to onError. The message is the server's info text or
 * the raw body.
 */
package com.sydetor.jubaochi.ui.insure.info;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.CitySelectBean;
import com.sydetor.jubaochi.ui.callback.CitySelectView;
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

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InsureInfoModel extends BaseModel2 implements InsureInfoContract.InsureInfoModelIface {

    /**
     * Written by each request and cleared in stopDispose. The observers below read the listener
     * parameter captured when the request was made, which shadows this field.
     */
    private CitySelectView listener;

    @Override
    public void modifyInsuranceInfo(int requestCode, String orderId, HashMap<String, String> baseData, CitySelectView listener) {
        this.listener = listener;
        // org.json builds the body from the map's string pairs, so every value is sent as a JSON
        // string.
        JSONObject jsonObject = new JSONObject(baseData);
        PostRequest request = OkGo.<String>post(ApiUrls.CREATE_VALIDATE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(jsonObject);
        // Only a non-empty orderId is sent. isSpliceUrl puts it in the URL query alongside the
        // JSON body rather than inside the body.
        if (ObjectUtils.isNotEmpty(orderId))
            request.isSpliceUrl(true).params("orderId", orderId);

        Observable<Response<String>> observable = (Observable<Response<String>>) request.converter(new StringConvert())
                .adapt(new ObservableResponse());
        // The doOnSubscribe hook does nothing; the subscription is tracked in onSubscribe instead.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext has turned a bad reply into an error, so the stream's later
                    // onComplete stays silent and the listener never gets both onError and
                    // onComplete.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            // The raw body goes to onBaseNext under a label before any checks, so
                            // rejected replies reach it too.
                            onBaseNext("ModifyInsureInfo", stringResponse.body());
                            com.alibaba.fastjson.JSONObject resultObject = JSON.parseObject(stringResponse.body());
                            if (resultObject == null)
                                throw new IllegalStateException(stringResponse.body());
                            // The null check comes before unboxing, so a reply lacking code
                            // reports its whole body as the message.
                            if (resultObject.getBoolean("code") == null)
                                throw new IllegalStateException(stringResponse.body());
                            // Example: {"code":false,"info":"x"} makes the listener's onError
                            // carry the message x.
                            if (!resultObject.getBoolean("code"))
                                throw new IllegalStateException(resultObject.getString("info"));
                            if (ObjectUtils.isNotEmpty(listener))
                                listener.onNext(requestCode);
                        } catch (Exception e) {
                            // Parse and server failures go down the same path as network errors.
                            // onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached both from network failures reported by the stream and from the
                        // catch in onNext. onBaseError runs before the listener is told.
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(listener))
                            listener.onError(requestCode, e);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(listener))
                            listener.onComplete(requestCode);
                    }
                });
    }

    @Override
    public void getProvinceCity(int requestCode, String type, String productId,String productType, CitySelectView listener) {
        // As in modifyInsuranceInfo, the observer uses the listener parameter, not this field.
        this.listener = listener;
        // Also sends X-Requested-With: XMLHttpRequest. productId and productType are always added
        // as query parameters.
        GetRequest request = OkGo.<String>get(ApiUrls.ORDER_CITY_INFO_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .headers("X-Requested-With", "XMLHttpRequest")
                .params("productId",productId)
                .params("productType",productType);
        // type is sent as parentCode only when non-empty; otherwise the request goes without a
        // parentCode parameter.
        if (ObjectUtils.isNotEmpty(type))
            request.params("parentCode", type);

        Observable<Response<String>> observable = (Observable<Response<String>>) request
                .converter(new StringConvert())
                .adapt(new ObservableResponse());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            onBaseNext("List<CitySelectBean>", stringResponse.body());
                            com.alibaba.fastjson.JSONObject resultObject = JSON.parseObject(stringResponse.body());
                            if (resultObject == null)
                                throw new IllegalStateException(stringResponse.body());
                            if (resultObject.getBoolean("code") == null)
                                throw new IllegalStateException(stringResponse.body());
                            if (!resultObject.getBoolean("code"))
                                throw new IllegalStateException(resultObject.getString("info"));
                            // The list is read from the data field of a reply whose code is true.
                            // A malformed array throws and is handled by the catch like a rejected
                            // reply.
                            List<CitySelectBean> citySelectBeans = JSON.parseArray(resultObject.getString("data"), CitySelectBean.class);
                            if (ObjectUtils.isNotEmpty(listener))
                                listener.onNext(requestCode, citySelectBeans);
                        } catch (Exception e) {
                            // Same role as in modifyInsuranceInfo: keeps onComplete silent after
                            // an error.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(listener))
                            listener.onError(requestCode, e);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(listener))
                            listener.onComplete(requestCode);
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Cancels the subscriptions registered through addDisposable, then drops the listener
        // field.
        dispose();
        listener = null;
    }
}
