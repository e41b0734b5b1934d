/*
 * Fetches one customer order's detail over HTTP and reports the outcome to a CustomerOrderView
 * callback. getDetailData posts the order id with the stored token in an X-Authorization header
 * and handles the string body on the Android main thread. A JSON envelope with a boolean code
 * decides the path: true turns the data field into a CustomerOrderBean for listener.onNext, and
 * any other outcome is routed through the observer's own onError. Each subscription is passed to
 * addDisposable, and stopDispose calls dispose() and then clears the stored listener.
 */
package com.sydetor.jubaochi.ui.customerorder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.ui.callback.CustomerOrderView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CustomerOrderModelImpl extends BaseModel2 implements CustomerOrderContract.CustomerOrderModel {
    /**
     * Holds the listener from the latest getDetailData call; the observer callbacks use the
     * captured final parameter of the same name, not this field.
     */
    private CustomerOrderView listener;

    @Override
    public void getDetailData(final int index, String orderId, final CustomerOrderView listener) {
        this.listener = listener;
        // Each call builds a fresh request, and index is captured and passed back unchanged in
        // every callback so the caller can match results to calls.
        OkGo.<String>post(ApiUrls.CUSTOMER_ORDER_DETAIL_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId", orderId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Empty hook, so subscribing adds nothing beyond what onSubscribe below does.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Per-subscription flag; without it a rejected response would reach the
                    // listener as onError and then onComplete.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // onBaseNext gets the tag and raw body before any parsing, so it also
                            // sees bodies that are then rejected.
                            onBaseNext("CustomerOrderBean", response.body());
                            JSONObject json = JSON.parseObject(response.body());
                            if (json != null) {
                                // A missing code differs from false: false throws with the
                                // server's info text, missing throws with the whole body. Example:
                                // {"code":true,"data":{...}} yields a bean, while
                                // {"code":false,"info":"x"} yields IllegalStateException("x").
                                if (json.getBoolean("code") != null) {
                                    if (json.getBoolean("code")) {
                                        CustomerOrderBean bean = JSON.parseObject(json.getString("data"), CustomerOrderBean.class);
                                        if (ObjectUtils.isNotEmpty(listener)) {
                                            listener.onNext(index, bean);
                                        }
                                    } else {
                                        throw new IllegalStateException(json.getString("info"));
                                    }
                                } else {
                                    throw new IllegalStateException(response.body());
                                }
                            } else {
                                // Reached when parseObject returns null, so the whole raw body
                                // becomes the error message.
                                throw new IllegalStateException(response.body());
                            }
                        } catch (Exception e) {
                            // Parse errors and exceptions from the listener also end here.
                            // onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Handles transport errors and errors raised in onNext alike, with
                        // onBaseError running before the listener.
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(listener)) {
                            listener.onError(index, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(listener)) {
                            listener.onComplete(index);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        dispose();
        listener = null;
    }
}
