/*
 * Fetches policy download data with an authorized GET and reports the reply's data field to a
 * StringView callback. The request is adapted to an RxJava Observable and observed on the Android
 * main thread. Its Disposable goes to the base class, where stopDispose's dispose() call can reach
 * it. The JSON reply must carry a true boolean code; anything else becomes an
 * IllegalStateException routed to onError.
 */
package com.sydetor.jubaochi.ui.declare;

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

public class PolicyDownloadModel extends BaseModel2 implements PolicyDownloadContract.Model {

    private StringView callback;

    @Override
    public void getDownLoadPolicy(final int type,final long packageId, final StringView callback) {
        this.callback=callback;
        final String mURL = ApiUrls.GET_POLICY_URL;

        // The packageId argument is sent as the orderId query parameter next to the token header.
        Observable<Response<String>> observable = OkGo.<String>get(mURL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId", packageId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Registers the subscription with the base class so stopDispose can release it.
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try{
                    onBaseNext("PolicyDownload", response.body());
                    // Example: {"code":true,"data":"d"} delivers d to the callback, and
                    // {"code":false,"info":"i"} reaches onError with message i. A body with no
                    // code reaches onError with the whole body as its message.
                    final JSONObject object = JSON.parseObject(response.body());
                    if (object == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (object.getBoolean("code")==null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!object.getBoolean("code")) {
                        throw new IllegalStateException(object.getString("info"));
                    }
                    if(ObjectUtils.isNotEmpty(callback)){
                        // Success reports the data field rather than the info text the contact
                        // requests use.
                        callback.onNext(type,object.getString("data"));
                    }
                }catch (Exception e){
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Reports to the base class first, then forwards the type and the throwable.
                onBaseError(e);
                callback.onError(type,e);
            }

            @Override
            public void onComplete() {
                // onNext routes its own failures to onError, so upstream still completes and
                // onComplete can follow that error.
                onBaseComplete();
                callback.onComplete(type);
            }
        });
    }

    /**
     * Calls the base class's dispose() and drops the stored callback.
     */
    @Override
    public void stopDispose() {
        dispose();
        callback=null;
    }
}
