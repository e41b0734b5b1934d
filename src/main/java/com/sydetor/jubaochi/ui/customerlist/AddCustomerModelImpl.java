/*
 * Loads one page of customers of a given type with an authorized POST and delivers the parsed
 * AddCustomerListBean to an AddCustomerCallback. The string body is checked on the main thread
 * against a code/info/data envelope; valid data goes to onNext then onComplete, and anything else
 * goes to onError only. Every subscription is registered through addDisposable, so stopDispose
 * releases all pending page loads together.
 */
package com.sydetor.jubaochi.ui.customerlist;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.AddCustomerListBean;
import com.sydetor.jubaochi.ui.callback.AddCustomerCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AddCustomerModelImpl
        extends BaseModel2
        implements AddCustomerContract.AddCustomerModel {

    /**
     * Holds the latest callback until stopDispose clears it; the observer uses the captured
     * callback parameter rather than this field.
     */
    private AddCustomerCallback listener;

    @Override
    public void stopDispose() {
        // Releases the subscriptions gathered through addDisposable, then drops the callback.
        dispose();
        listener = null;
    }

    @Override
    public void getAddCustomer(final int requestCode, String type, int pageIndex,int pageSize, final AddCustomerCallback callback) {
        listener = callback;
        // Example: type "A", pageIndex 2 and pageSize 20 are sent as three request parameters,
        // with the session token in X-Authorization. The reply is observed on the main thread.
        OkGo.<String>post(ApiUrls.FIND_HOLDER_TYPE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("type", type)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // No work on subscribe; onSubscribe keeps the disposable.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // True once onNext has reported an error, so the onComplete that still follows
                    // stays silent.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Makes this request reachable by dispose() in stopDispose.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> objResponse) {
                        try {
                            // onBaseNext sees the expected type name and the raw body before
                            // validation.
                            onBaseNext("AddCustomerListBean", objResponse.body());
                            // Envelope: "code" flags success, "info" holds the error text, "data" the payload
                            JSONObject jResp = JSON.parseObject(objResponse.body());
                            // An unparseable body fails with the body as the message.
                            if (jResp == null)
                                throw new IllegalStateException(objResponse.body());
                            // A missing "code" field counts as an invalid envelope.
                            if (jResp.getBoolean("code") == null)
                                throw new IllegalStateException(objResponse.body());
                            // A false "code" passes the server's "info" text on as the error
                            // message.
                            if (!jResp.getBoolean("code"))
                                throw new IllegalStateException(jResp.getString("info"));

                            // "data" is taken as JSON text and bound to a single
                            // AddCustomerListBean.
                            AddCustomerListBean beanData = JSON.parseObject(jResp.getString("data"), AddCustomerListBean.class);

                            // Delivery requires ObjectUtils.isNotEmpty(callback).
                            if (ObjectUtils.isNotEmpty(callback))
                                callback.onNext(requestCode, beanData);
                        } catch (Exception e) {
                            // Parse failures and exceptions thrown by the callback go the same way
                            // as network errors. onComplete is then skipped.
                            failed = true;
                            // Calls this observer's onError, not the stream's, so onBaseError and
                            // callback.onError run as for a network error while the stream itself
                            // still completes.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached from the stream for transport failures, where Rx rules prevent a
                        // following onComplete, and from onNext for bad replies.
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onError(requestCode, e);
                    }

                    @Override
                    public void onComplete() {
                        // Without this, a failed page would reach both callback.onError and
                        // callback.onComplete.
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(requestCode);
                    }
                });
    }
}
