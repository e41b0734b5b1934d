/*
 * Fetches the banner list for one module with a GET request and reports the outcome to a
 * BannerView under the caller's request code. The response body arrives as a string on the main
 * thread. It is checked as a JSON envelope whose boolean "code" marks success, and its "data"
 * array becomes BannerBean objects. Each subscription is handed to the base class through
 * addDisposable, and stopDispose ends them through the base dispose(). The presenter starts the
 * request with getBanner and tears it down with stopDispose.
 */
package com.sydetor.jubaochi.ui.banner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.BannerBean;
import com.sydetor.jubaochi.ui.callback.BannerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BannerModel extends BaseModel2 implements BannerContract.BannerModelContract {
    private BannerView callback;

    @Override
    public void getBanner(final int requestcode, String moduleType, String moduleCode, final BannerView callBack) {
        this.callback = callBack;
        // moduleCode goes out under the parameter name moduleIdentity. observeOn puts every
        // observer callback, and so every BannerView call, on the Android main thread.
        OkGo.<String>get(ApiUrls.BANNER_LIST_URL)
                .params("moduleType", moduleType)
                .params("moduleIdentity", moduleCode)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set only when onNext turns a parse or server failure into onError;
                    // onComplete reads it to avoid reporting both an error and a completion for
                    // one request.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        // RxJava calls onSubscribe before any data, so the disposable is
                        // registered with the base class before a response can arrive.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> response) {
                        try {
                            onBaseNext("List<BannerBean>", response.body());
                            // The envelope is checked in order: a body that parses to null, then a
                            // missing "code", then code false. In the last case "info" becomes the
                            // exception message; for example, {"code":false,"info":"x"} reaches
                            // onError with message x.
                            JSONObject entity = JSON.parseObject(response.body());
                            if (entity == null) throw new IllegalStateException(response.body());
                            if (entity.getBoolean("code") == null)
                                throw new IllegalStateException(response.body());
                            if (!entity.getBoolean("code"))
                                throw new IllegalStateException(entity.getString("info"));
                            // "data" is read back as JSON text and parsed as an array of
                            // BannerBean. The list goes to the callback even when it is empty.
                            List<BannerBean> bannerBeanList = JSON.parseArray(entity.getString("data"), BannerBean.class);
                            if (ObjectUtils.isNotEmpty(callBack)) {
                                callBack.onNext(requestcode, bannerBeanList);
                            }
                        } catch (Exception e) {
                            // Parse and server failures go through the same onError path as network
                            // errors. onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // Serves both RxJava errors such as network failures and the exceptions
                        // caught in onNext. The base hook runs first, then the callback gets the
                        // same throwable with the request code.
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(callBack)) {
                            callBack.onError(requestcode, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // failed is still false only when onNext succeeded, so the base hook and
                        // callback.onComplete run only for a request that delivered data.
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callBack)) {
                            callBack.onComplete(requestcode);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // The presenter calls this from its own stopDispose, so tearing down the presenter also
        // ends the requests registered through addDisposable.
        dispose();
        callback = null;
    }
}
