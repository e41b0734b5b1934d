/*
 * Posts a policy-task request authenticated with the stored token and reports the outcome to a
 * StringView listener on the main thread. The request carries the user, product and holder details
 * plus the app's version name. The subscription is kept via addDisposable so stopDispose can
 * cancel it. A reply is accepted only when its boolean code field is true, and its info text is
 * then passed on.
 */
package com.sydetor.jubaochi.ui.insure.submit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;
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

import java.util.HashMap;

public class SubmitInsureModel extends BaseModel2 implements SubmitInsureContract.SubmitInsureModelIface {

    /**
     * Set per request and cleared by stopDispose. The observer below reads the listener parameter,
     * which shadows this field.
     */
    private StringView listener;

    @Override
    public void submitInsure(int requestCode, String userId, long productId,String productType, String policyHolder, String phone, StringView listener) {
        this.listener = listener;
        HashMap<String, String> map = new HashMap<>();
        // String concatenation turns a null userId into the text "null" and productId 42 into
        // "42", so these two entries are never null.
        map.put("userId", "" + userId);
        map.put("productId", "" + productId);
        map.put("productType", productType);
        map.put("policyHolder", policyHolder);
        map.put("phone", phone);
        map.put("version", AppData.getInstance().getVersionName());
        // fastjson serializes the map to a JSON object string, for example
        // {"userId":"7","productId":"42",...}. The key order is not fixed by HashMap.
        String jsonBody = JSON.toJSON(map).toString();
        Observable<Response<String>> observable = (Observable<Response<String>>) OkGo.<String>post(ApiUrls.CREATE_POLICY_TASK_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(jsonBody)
                .converter(new StringConvert())
                .adapt(new ObservableResponse());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Marks a reply already turned into an error so that onComplete does not also
                    // report completion.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            onBaseNext("confirmPay", stringResponse.body());
                            JSONObject resultObject = JSON.parseObject(stringResponse.body());
                            if (resultObject == null)
                                throw new IllegalStateException(stringResponse.body());
                            // Checked before unboxing, so a reply without code reports its whole
                            // body as the error message.
                            if (resultObject.getBoolean("code") == null)
                                throw new IllegalStateException(stringResponse.body());
                            if (!resultObject.getBoolean("code"))
                                throw new IllegalStateException(resultObject.getString("info"));
                            // On success the listener gets the same info field that carries the
                            // error text on failure.
                            if (ObjectUtils.isNotEmpty(listener))
                                listener.onNext(requestCode, resultObject.getString("info"));
                        } catch (Exception e) {
                            // Reaches the listener's onError. onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Handles both stream errors and the rejected replies forwarded from
                        // onNext.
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
        // Cancels tracked subscriptions, then clears the listener field.
        dispose();
        listener = null;
    }
}
