/*
 * Fetches a product list with OkGo by POSTing the given map as JSON, without an authorization
 * header, and parses the reply envelope's data field into a ProductInfoListBean. Results arrive on
 * the main thread and go to the ProductInfoView as onNextProc, onError or onComplete, each tagged
 * with the caller's gid. The subscription goes to addDisposable of BaseModel2, and stopDispose
 * calls dispose() and clears the stored callback.
 */
package com.sydetor.jubaochi.ui.product;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.callback.ProductInfoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class ProductModel extends BaseModel2 implements ProductContract.ProductModelContract {

    /**
     * Cleared by stopDispose, but the observer below uses the method parameter of the same name,
     * which shadows this field.
     */
    private ProductInfoView callback;

    @Override
    public void getProcList(final int gid, HashMap<String, String> map, final ProductInfoView callback) {
        this.callback = callback;
        OkGo.<String>post(ApiUrls.MAX_PRODUCT_INFO_URL)
                .upJson(JSON.toJSONString(map))
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Marks a failure in onNext, so the later onComplete from the stream reports
                    // nothing.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("ProductInfoListBean", response.body());
                            JSONObject json = JSON.parseObject(response.body());
                            if (json == null) {
                                throw new IllegalStateException(response.body());
                            }
                            if (json.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            }
                            if (!json.getBoolean("code")) {
                                throw new IllegalStateException(json.getString("info"));
                            }
                            // Parsing data sits inside the try, so a data field that cannot be
                            // read as a ProductInfoListBean also ends in onError rather than
                            // escaping the observer.
                            ProductInfoListBean systemResBean = JSON.parseObject(json.getString("data"), ProductInfoListBean.class);
                            if (ObjectUtils.isNotEmpty(callback)) {
                                callback.onNextProc(gid,systemResBean);
                            }
                        } catch (Exception e) {
                            // onComplete is then skipped for this request.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            // Errors carry the same gid as the success path.
                            callback.onError(gid, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        // Reached only after a successful onNext, or when the stream ends without
                        // emitting anything.
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(gid);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        dispose();
        this.callback = null;
    }
}
