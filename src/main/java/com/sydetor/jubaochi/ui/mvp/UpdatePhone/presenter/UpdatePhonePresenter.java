/*
 * Presenter contract for submitting a new bound phone number, optionally showing a loading view
 * meanwhile.
 */
package com.sydetor.jubaochi.ui.mvp.UpdatePhone.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface UpdatePhonePresenter extends BaseCommonPresenter {
    /**
     * 提交更换绑定手机号
     */
    void comitUpdateBindPhone(int what, String phoneNum, String smsCode, String type, boolean isShowLoadingView);
}
