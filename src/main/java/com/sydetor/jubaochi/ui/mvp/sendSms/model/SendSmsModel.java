/*
 * Declares two ways to request an SMS code for a mobile number and business code, plus
 * subscription release.
 */
package com.sydetor.jubaochi.ui.mvp.sendSms.model;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface SendSmsModel {

    void onSmsCodeNext(int what, String mobile, String bizCode, OnSimpleDataListener listener);

    void smsCodeNext(int what,String mobile, String bizCode, OnSimpleDataListener listener);
    void stopDispose();

}
