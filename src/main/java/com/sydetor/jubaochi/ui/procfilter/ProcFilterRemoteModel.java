/*
 * Loads the filter options for one product type and reports them to a ProcFilterTypeView. Each
 * call sends a GET with only the productType parameter and no authorization header, and observes
 * the string response on the main thread. The response goes through the same JSON envelope check
 * as the policy model: a true code yields the data array as a list of ProductFilterTypeBean,
 * anything else an error. A per-request failed flag keeps onComplete from following an error, and
 * each subscription's disposable is handed to the base class.
 */
package com.sydetor.jubaochi.ui.procfilter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;
import com.sydetor.jubaochi.ui.callback.ProcFilterTypeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ProcFilterRemoteModel extends BaseModel2 implements ProcFilterContract.ProcFilterModelContract {

    /**
     * Records the last callback; the observer uses the captured callback parameter instead.
     */
    private ProcFilterTypeView view;

    @SuppressWarnings("unchecked")
    @Override
    public void getProcFilter(final int whichWay, String productType, final ProcFilterTypeView callback) {
        view = callback;
        Observable<Response<String>> responseObservable = OkGo.<String>get(ApiUrls.ALL_PRODUCT_TERM_URL)
                .params("productType", productType)
                .converter(new StringConvert() {})
                .adapt(new ObservableResponse<>());
        responseObservable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext rejects a response, so that onComplete then stays silent.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {

                            // The label passed to the base class is only a string naming the
                            // expected type, given before any check.
                            onBaseNext("List<ProductFilterTypeBean>", response.body());

                            JSONObject jsonObject = JSON.parseObject(response.body());
                            // A null parse result and a missing code both report the whole body as
                            // the message; a false code reports the info field.
                            if (jsonObject == null) {
                                throw new IllegalStateException(response.body());
                            } else if (jsonObject.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            } else if (!jsonObject.getBoolean("code")) {

                                throw new IllegalStateException(jsonObject.getString("info"));
                            } else {
                                // parseArray maps the data field, read back as a string, onto a
                                // list; a data array of two objects yields a two-element list.
                                List<ProductFilterTypeBean> data = JSON.parseArray(jsonObject.getString("data"), ProductFilterTypeBean.class);
                                if (ObjectUtils.isNotEmpty(callback)) {
                                    callback.onNextProcFilter(whichWay, data);
                                }

                            }
                        } catch (Exception ex) {
                            // Parse failures are reported as errors. onComplete is then skipped.
                            failed = true;
                            // onError is called here as a plain method, so the stream still
                            // completes afterwards, and the failed check in onComplete absorbs
                            // that.
                            onError(ex);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(whichWay, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(whichWay);
                        }

                    }
                });
    }

    @Override
    public void stopDispose() {
        // Disposes through the base class before dropping the callback reference.
        dispose();
        view = null;
    }
}
