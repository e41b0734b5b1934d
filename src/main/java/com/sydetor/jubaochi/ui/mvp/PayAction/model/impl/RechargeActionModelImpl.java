/*
 * Sends the recharge screen's three requests to the server and reports each outcome to an
 * OnRechargeActionListener. Each request method builds an OkGo call that carries the stored login
 * token in an X-Authorization header and turns it into an RxJava Observable. The Observable
 * unwraps the data part of the reply, switches to the Android main thread, and forwards onNext,
 * onError and onComplete to the listener, tagged with the caller's what code. Every subscription
 * goes to the inherited addDisposable when it starts, and stopDispose calls the inherited dispose.
 */
package com.sydetor.jubaochi.ui.mvp.PayAction.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.listener.OnRechargeActionListener;
import com.sydetor.jubaochi.ui.mvp.PayAction.model.RechargeActionModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 简述：充值
 */
public class RechargeActionModelImpl extends BaseCommonModelImpl implements RechargeActionModel {

    private Context context;
    private OnRechargeActionListener listener;

    public RechargeActionModelImpl(){

    }

    public RechargeActionModelImpl(Context context){
        this.context = context;
    }

    /**
     * 描述：立即充值
     */
    @Override
    public void getPayToken(final int what, String walletAmount, String  payMode, String bindId, final OnRechargeActionListener listener) {
        this.listener = listener;
        JSONObject jsonObject = null;
        // The body fields depend on payMode. ALIPAY_APP sends walletAmount and payMode, and
        // ALIPAY_QUICK also sends bindId. Any other value, including null, leaves the map empty,
        // so the request posts an empty JSON object.
        Map<String, String> map = new HashMap<>();
        if("ALIPAY_APP".equals(payMode)){
            map.put("walletAmount", walletAmount);
            map.put("payMode", payMode);
        }else if("ALIPAY_QUICK".equals(payMode)){
            map.put("walletAmount", walletAmount);
            map.put("payMode", payMode);
            map.put("bindId", bindId);
        }
        // The map becomes an org.json JSONObject, and upJson sends it as the request body.
        jsonObject = new JSONObject(map);
        // Both Alipay modes post to the same URL. The reply is converted into LzyResponse<String>,
        // and only its data string moves downstream.
        OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_QUICK_RECHARGE_BIND)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upJson(jsonObject)
                .converter(new JsonConvert<LzyResponse<String>>() {})
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> stringLzyResponse) throws Exception {
                        // If data is null, RxJava 2's map rejects the null value and the stream
                        // ends in onError instead of onNext.
                        return stringLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The subscription goes to the inherited addDisposable, which is the
                        // counterpart of the dispose call in stopDispose.
                        addDisposable(disposable);
                    }
                    @Override
                    public void onNext(@NonNull String responseStr) {
                        // onBaseNext gets a tag and the value as text before the listener is told.
                        // getPayModel reuses the same "confirmPay" tag.
                        onBaseNext("confirmPay", responseStr.toString());
                        // This passes what back unchanged, so the presenter can route the string
                        // by the code its caller chose.
                        listener.onNext(what, responseStr);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        // Failures from the network, the converter or the null check in map all
                        // arrive here with the same what.
                        listener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }

    /**
     * 描述：获取支付模式
     */
    @Override
    public void getPayModel(final int what, String amountInput, final OnRechargeActionListener listener) {
        this.listener = listener;
        // This is a GET request, with the amount sent as the walletAmount query parameter. The
        // reply's data is converted into a PolicyPayModelBean.
        OkGo.<LzyResponse<PolicyPayModelBean>>get(Constants.URL_ADDED_GET_PAY_MODE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("walletAmount", amountInput)
                .converter(new JsonConvert<LzyResponse<PolicyPayModelBean>>() {})
                .adapt(new ObservableBody<LzyResponse<PolicyPayModelBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<PolicyPayModelBean>, PolicyPayModelBean>() {
                    @Override
                    public PolicyPayModelBean apply(@NonNull LzyResponse<PolicyPayModelBean> policyPayModelBeanLzyResponse) throws Exception {
                        return policyPayModelBeanLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PolicyPayModelBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull PolicyPayModelBean payModelBean) {
                        onBaseNext("confirmPay", payModelBean.toString());
                        // This calls the PolicyPayModelBean overload of the listener, which is how
                        // the presenter tells this reply apart from the string replies.
                        listener.onNext(what, payModelBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }

    /**
     * 描述：微信立即充值
     */
    @Override
    public void payWechatPre(final int what, String walletAmount, String  payMode, final OnRechargeActionListener listener) {
        this.listener = listener;
        // Unlike getPayToken, walletAmount and payMode are always sent, and payMode is not
        // checked.
        Map<String, String > map = new HashMap<>();
        map.put("walletAmount", walletAmount);
        map.put("payMode", payMode);
        JSONObject jsonObject = new JSONObject(map);
        // Here the converter yields the body as a plain String rather than an LzyResponse, so the
        // data field is extracted by hand in the map below.
        OkGo.<String>post(Constants.URL_ADDED_PAY_WECHET_PRE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upJson(jsonObject)
                .converter(new JsonConvert<String>() {})
                .adapt(new ObservableBody<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        // fastjson parses the whole body. A body that is not a JSON object throws,
                        // and a missing "data" key gives null. Both end in onError.
                        return JSON.parseObject(s).getString("data");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                    @Override
                    public void onNext(@NonNull String responseStr) {
                        onBaseNext("WechatPre", responseStr.toString());
                        listener.onNext(what, responseStr);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(what, e);
                    }
                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }

    /**
     * 停止网络任务
     */
    @Override
    public void stopDispose() {
        dispose();
    }
}
