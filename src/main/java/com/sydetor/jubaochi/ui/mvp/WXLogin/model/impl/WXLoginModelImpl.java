package com.sydetor.jubaochi.ui.mvp.WXLogin.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.listener.OnWXLoginListener;
import com.sydetor.jubaochi.ui.mvp.WXLogin.model.WXLoginModel;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 实现的Model
 */
public class WXLoginModelImpl extends BaseCommonModelImpl implements WXLoginModel {
    /**
     * Set on each login call and cleared by stopDispose. The observer below uses the captured
     * parameter, not this field.
     */
    private OnWXLoginListener listener;
    private Context context;
    private LoginNewInfoBean loginNewBean;

    public WXLoginModelImpl() {

    }

    /**
     * Reads the login bean once, when the model is built.
     */
    public WXLoginModelImpl(Context context) {
        this.context = context;
        this.loginNewBean = AppDataService.getInstance().getLoginBean();
    }

    @Override
    public void login(String mobile, String verifyCode, String from, final OnWXLoginListener listener) {
        this.listener = listener;
        // "code" is always sent. "mobile" and "flag" are added only when EmptyUtils finds them
        // non-empty.
        GetRequest<String> mRequest = OkGo.<String>get(Constants.URL_ADDED_WX_LOGIN).params("code", verifyCode);
        if (EmptyUtils.isNotEmpty(mobile)) {
            mRequest.params("mobile", mobile);
        }
        if (EmptyUtils.isNotEmpty(from)) {
            mRequest.params("flag", from);
        }
        // The body comes back as a String. Callbacks are moved to the main thread, so toasts and
        // listener calls run there.
        mRequest.converter(new StringConvert() {
        }).adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                // 指定主线程回调
                .observeOn(AndroidSchedulers.mainThread())
                // 最后的订阅,rxjava的链式操作结尾必须要有subscribe,最终的观察者
                .subscribe(new Observer<Response<String>>() {
                    private Disposable d;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        this.d = d;
                        // 加入到订阅关系的管理，方便在退出时取消请求,节省资源
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        // The raw body goes to the base handler before it is parsed here.
                        onBaseNext("bindWX", response.body());
                        JSONObject jsonObject;
                        try {
                            jsonObject = JSON.parseObject(response.body());
                        } catch (RuntimeException e) {
                            d.dispose();
                            onError(e);
                            return;
                        }
                        // If the body parses to null, the listener gets no onNext.
                        if (jsonObject != null) {
                            // A status of 401 only shows its message, and the listener is not
                            // told. Any other status, or no status, counts as success.
                            if (jsonObject.getInteger("status") != null&&401 == jsonObject.getInteger("status")) {
                                if (jsonObject.getString("message") != null) {
                                    MyToast.showToast(jsonObject.getString("message"));
                                }
                            } else {
                                MyToast.show(jsonObject.getString("info"));
                                // Success is reported as task 307, but errors and completion are
                                // reported as task 19.
                                listener.onNext(307, true);
                            }
                        }


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(19, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(19);
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Cancels the requests added through addDisposable, then drops the listener field.
        dispose();
        listener = null;
    }


}
