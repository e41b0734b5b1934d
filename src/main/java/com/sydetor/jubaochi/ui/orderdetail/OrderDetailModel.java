/*
 * Fetches four kinds of order data over HTTP and hands each parsed result to the callback passed
 * with the call. Each method builds an OkGo request that carries the stored token in the
 * X-Authorization header and turns it into an RxJava Observable. Delivery is switched to the
 * Android main thread, and an observer unwraps a JSON envelope of code, info and data. The four
 * methods differ only in URL, HTTP verb, parameters and the bean class the data field is parsed
 * into. Each subscription's Disposable goes to the base class, and stopDispose calls dispose() and
 * clears the stored callbacks.
 */
package com.sydetor.jubaochi.ui.orderdetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.entity.DecalreDetailListBean;
import com.sydetor.jubaochi.entity.PeopleReplaceNumListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.callback.CustomerOrderView;
import com.sydetor.jubaochi.ui.callback.DecalreDetailListView;
import com.sydetor.jubaochi.ui.callback.PeopleReplaceNumView;
import com.sydetor.jubaochi.ui.callback.ReplacePeopleListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OrderDetailModel extends BaseModel2 implements OrderDetailContract.Model {
    /**
     * Each loader stores its latest callback in one of these fields, replacing any earlier one.
     * The observers below call the captured callback parameter, and stopDispose is the only other
     * place these fields are touched.
     */
    private DecalreDetailListView declareListCallback;
    private CustomerOrderView detailCallback;
    private ReplacePeopleListView replaceListCallback;
    private PeopleReplaceNumView replaceCountCallback;

    @Override
    public void getDeclareList(final int requestId, String orderId, int pageIndex, int pageSize, final DecalreDetailListView callback) {
        // A second call before the first finishes overwrites this reference; the first request's
        // observer still holds its own captured callback.
        this.declareListCallback = callback;
        // POST with orderId, pageIndex and pageSize. The token is read from AppData when this line
        // runs, so a later token change does not affect a request already built.
        OkGo.<String>post(ApiUrls.DECLARE_LIST_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId", orderId)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext fails. Each call creates its own observer, so this flag
                    // never carries over to another request.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Passes this request's Disposable to addDisposable from the base class;
                        // stopDispose later calls that base class's dispose().
                        OrderDetailModel.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // The raw body goes to onBaseNext, tagged with the bean name, before
                            // any check. It therefore also sees bodies that fail below.
                            onBaseNext("DecalreDetailListBean", response.body());
                            JSONObject result = JSON.parseObject(response.body());
                            // Failure cases all end in the catch: parsing yields null, code is
                            // absent, code is false, or the text is not valid JSON and parseObject
                            // throws. The null and absent-code cases use the whole body as the
                            // exception message, and the false case uses info. For example,
                            // {"code":false,"info":"denied"} reaches callback.onError with the
                            // message denied.
                            if (result == null) {
                                throw new IllegalStateException(response.body());
                            }
                            // The boolean "code" field tells whether the request succeeded
                            if (result.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            }

                            if (!result.getBoolean("code")) {
                                throw new IllegalStateException(result.getString("info"));
                            }
                            // The data field is taken back out as JSON text and parsed a second
                            // time into the target bean class.
                            String data = result.getString("data");
                            DecalreDetailListBean data1 = JSON.parseObject(data, DecalreDetailListBean.class);
                            // The callback's own onNext runs inside the try, so an exception it
                            // throws is also caught and reported through onError.
                            if (ObjectUtils.isNotEmpty(callback))
                                callback.onNext(requestId, data1);
                        } catch (Exception e) {
                            // onComplete is then skipped for this request.
                            failed = true;
                            // Calls this observer's onError directly rather than through the
                            // stream. The error reaches onBaseError and the callback, while the
                            // upstream still goes on to call onComplete.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Handles both transport errors from upstream and the parse errors routed
                        // here from onNext. onBaseError runs before the callback is told.
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onError(requestId, e);
                    }

                    @Override
                    public void onComplete() {
                        // On success the callback sees onNext and then onComplete with the same
                        // requestId; after a failure it sees only onError.
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(requestId);
                    }
                });
    }

    /**
     * Same flow as getDeclareList but as a GET carrying orderId and sellFrom, with data parsed
     * into PeopleReplaceNumListBean.
     */
    @Override
    public void getReplaceCount(final int requestId, String orderId, String sellFrom, final PeopleReplaceNumView callback) {
        this.replaceCountCallback = callback;
        OkGo.<String>get(ApiUrls.PEOPLE_COUNT_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId", orderId)
                .params("sellFrom", sellFrom)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        OrderDetailModel.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("PeopleReplaceNumListBean", response.body());
                            JSONObject result = JSON.parseObject(response.body());
                            if (result == null) {
                                throw new IllegalStateException(response.body());
                            }
                            // A missing code and a false code are told apart only by the exception
                            // message: the whole body in the first case, info in the second.
                            if (result.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            }

                            if (!result.getBoolean("code")) {
                                throw new IllegalStateException(result.getString("info"));
                            }
                            String data = result.getString("data");
                            PeopleReplaceNumListBean data1 = JSON.parseObject(data, PeopleReplaceNumListBean.class);
                            if (ObjectUtils.isNotEmpty(callback))
                                callback.onNext(requestId, data1);
                        } catch (Exception e) {
                            // As in getDeclareList, this keeps onBaseComplete and
                            // callback.onComplete from running after the error.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onError(requestId, e);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(requestId);
                    }
                });
    }

    /**
     * GET with orderId, pageIndex and pageSize; data becomes a ReplacePeopleListBean. Parsing,
     * errors and completion follow getDeclareList exactly.
     */
    @Override
    public void getReplaceList(final int requestId, String orderId, int pageIndex, int pageSize, final ReplacePeopleListView callback) {
        this.replaceListCallback = callback;
        OkGo.<String>get(ApiUrls.GROUP_USER_LIST_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId", orderId)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        OrderDetailModel.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("ReplacePeopleListBean", response.body());
                            JSONObject result = JSON.parseObject(response.body());
                            if (result == null) {
                                throw new IllegalStateException(response.body());
                            }
                            if (result.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            }

                            if (!result.getBoolean("code")) {
                                throw new IllegalStateException(result.getString("info"));
                            }
                            String data = result.getString("data");
                            ReplacePeopleListBean data1 = JSON.parseObject(data, ReplacePeopleListBean.class);
                            if (ObjectUtils.isNotEmpty(callback))
                                callback.onNext(requestId, data1);
                        } catch (Exception e) {
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onError(requestId, e);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(requestId);
                    }
                });
    }

    /**
     * POST carrying only orderId, with data parsed into a CustomerOrderBean. It is the only loader
     * without paging or sellFrom.
     */
    @Override
    public void getNPDetail(final int requestId, String orderId, final CustomerOrderView callback) {
        this.detailCallback = callback;
        OkGo.<String>post(ApiUrls.CUSTOMER_ORDER_DETAIL_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId", orderId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        OrderDetailModel.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("CustomerOrderBean", response.body());
                            JSONObject result = JSON.parseObject(response.body());
                            if (result == null) {
                                throw new IllegalStateException(response.body());
                            }
                            if (result.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            }

                            if (!result.getBoolean("code")) {
                                throw new IllegalStateException(result.getString("info"));
                            }
                            String data = result.getString("data");
                            CustomerOrderBean data1 = JSON.parseObject(data, CustomerOrderBean.class);
                            // Delivered on the main thread because of observeOn above, like every
                            // other result in this class.
                            if (ObjectUtils.isNotEmpty(callback))
                                callback.onNext(requestId, data1);
                        } catch (Exception e) {
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onError(requestId, e);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(requestId);
                    }
                });
    }

    /**
     * Disposes through the base class first, then drops all four stored callback references.
     */
    @Override
    public void stopDispose() {
        dispose();
        declareListCallback = null;
        detailCallback = null;
        replaceListCallback = null;
        replaceCountCallback = null;
    }
}
