/*
 * Contract for a presenter that runs a numbered password-change step and cancels pending work.
 */
package com.sydetor.jubaochi.ui.mvp.ModifyPwd.presenter;

public interface ModifyPwdPresenter {
    void onModifyPwdNext(int step, String p_1, String p_2, String p_3, boolean isShowLoading);

    void stopDispose();
}
