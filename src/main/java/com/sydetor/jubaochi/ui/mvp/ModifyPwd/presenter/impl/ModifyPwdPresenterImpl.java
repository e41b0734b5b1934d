/*
 * Drives one step of a password change: it optionally shows loading on the view, hands the step
 * number and three string values to a model, and gets the model's answer back as an
 * OnSimpleDataListener. Each of the three callbacks hides loading and then passes the same step to
 * the view, so the view can tell which step answered. stopDispose only forwards to the model.
 */
package com.sydetor.jubaochi.ui.mvp.ModifyPwd.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.ModifyPwd.model.ModifyPwdModel;
import com.sydetor.jubaochi.ui.mvp.ModifyPwd.model.impl.ModifyPwdModelImpl;
import com.sydetor.jubaochi.ui.mvp.ModifyPwd.presenter.ModifyPwdPresenter;
import com.sydetor.jubaochi.ui.mvp.ModifyPwd.view.ModifyPwdView;

public class ModifyPwdPresenterImpl extends BaseCommonPresenterImpl<ModifyPwdView> implements ModifyPwdPresenter, OnSimpleDataListener {
    /**
     * Named exactly like its type, so inside this class ModifyPwdView used as an expression means
     * this field.
     */
    private ModifyPwdView ModifyPwdView;
    private ModifyPwdModel ModifyPwdModel;

    public ModifyPwdPresenterImpl() {
    }

    public ModifyPwdPresenterImpl(Context context, ModifyPwdView ModifyPwdView) {
        this.ModifyPwdView = ModifyPwdView;
        // The presenter builds and owns its model, and the context goes only to the model.
        ModifyPwdModel = new ModifyPwdModelImpl(context);
    }

    /**
     * @param isShowqBar 是否显示Progress
     */
    @Override
    public void onModifyPwdNext(int step, String p_1, String p_2, String p_3, boolean isShowqBar) {
        // Loading is shown before the model call, so it is already up before any callback can hide
        // it. This presenter is passed as the listener that gets the step back.
        if (isShowqBar) {
            ModifyPwdView.showLoading();
        }
        ModifyPwdModel.onModifyPwdNext(step, p_1, p_2, p_3, this);
    }

    @Override
    public void stopDispose() {
        // Only the model is stopped; the view reference stays set.
        ModifyPwdModel.stopDispose();
    }

    @Override
    public void onNext(int step, @NonNull String result) {
        // Every callback hides loading first, so whichever one the model sends ends the indicator
        // before the view handles the result.
        ModifyPwdView.hideLoading();
        ModifyPwdView.onModifyPwdNext(step, result);
    }

    @Override
    public void onError(int step, @NonNull Throwable throwable) {
        ModifyPwdView.hideLoading();
        ModifyPwdView.onError(step, throwable);
    }

    @Override
    public void onComplete(int step) {
        ModifyPwdView.hideLoading();
        ModifyPwdView.onComplete(step);
    }
}
