package com.sydetor.jubaochi.ui.mvp.PayPwdModify.view;

import android.support.annotation.NonNull;

public interface PayPasswordModifyView {

    /**
     * 显示ProgressDialog
     */
    void showProgrss();
    /**
     * 消失ProgressDialog
     */
    void hideProgress();

    /**
     * 下一步
     * @param code  区别请求码
     * @param strInfo  返回数据
     */
    void nextConfirm(int code, String strInfo);

    /**
     * 错误
     * @param code   区别请求码
     * @param e      Throwable
     */
    void onError(int code, @NonNull Throwable e);

    /**
     * 结束
     * @param code   区别请求码
     */
    void onComplete(int code);
}
