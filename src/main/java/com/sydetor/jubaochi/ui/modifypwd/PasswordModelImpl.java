/*
 * Posts the reset-password form and turns the JSON reply into StringView events carrying the
 * caller's tag. The reply must contain a boolean code: true passes its info text to onNext. A
 * missing or false code, or an unparsable body, is thrown inside onNext and routed to onError. A
 * failed flag then stops onComplete from also firing.
 */
package com.sydetor.jubaochi.ui.modifypwd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.DigestUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * @Description: MVP架构修改密码模型层
 */
public class PasswordModelImpl extends BaseModel2 implements PasswordContract.PasswordModel {
    /**
     * Holds the last callback given to onModifyPwdNext and is cleared by stopDispose; the observer
     * itself uses the captured argument.
     */
    private StringView listener;

    @Override
    public void onModifyPwdNext(final int tag, String mobile, String qrcode, String password, final StringView callback) {
        // The request sends form parameters, not JSON: mobile, qrcode, the fixed platform value
        // JBC and the DigestUtil.encryption of the new password. Results come back on the main
        // thread.
        this.listener = callback;
        ((Observable<Response<String>>) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<String>post(ApiUrls.CRM_USER_RESET_URL)
                .params("mobile", mobile))
                .params("qrcode", qrcode))
                .params("platform", "JBC"))
                .params("password", DigestUtil.encryption(password)))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse<String>())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Keeps onComplete from firing after an onNext failure, so the view sees
                    // onError alone.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("ModifyPwd", response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null)
                                throw new IllegalStateException(response.body());

                            // With a false code, the exception message is the server's info text,
                            // so the view's onError receives the reason for the refusal. A missing
                            // code keeps the whole body as the message.
                            if (null == jsonObject.getBoolean("code"))
                                throw new IllegalStateException(response.body());
                            if (!jsonObject.getBoolean("code"))
                                throw new IllegalStateException(jsonObject.getString("info"));
                            if (ObjectUtils.isNotEmpty(callback))
                                callback.onNext(tag, jsonObject.getString("info"));
                        } catch (Exception e) {
                            // onComplete is then skipped for this request.
                            failed = true;
                            // Runs this observer's onError directly, which calls onBaseError and
                            // then callback.onError with the same tag.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onError(tag, e);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(tag);
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Cancels the registered subscription through dispose() and drops the stored callback.
        dispose();
        listener = null;
    }
}
