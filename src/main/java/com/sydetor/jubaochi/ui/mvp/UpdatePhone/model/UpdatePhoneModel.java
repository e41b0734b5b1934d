/*
 * Model contract for submitting a new bound phone number with its SMS code, reporting back through
 * the listener.
 */
package com.sydetor.jubaochi.ui.mvp.UpdatePhone.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface UpdatePhoneModel extends BaseCommonModel {
    /**
     * 提交更换绑定手机号
     */
    void comitUpdateBindPhone(int what, String phoneNum, String smsCode, String type, OnSimpleDataListener listener);
}
