/*
 * Bus event that reports, as one flag, whether a phone number was bound after a WeChat login.
 */
package com.sydetor.jubaochi.event;

public class WXBindPhoneEvent {

    boolean isBindPhone;

    public WXBindPhoneEvent(boolean isType) {
        this.isBindPhone = isType;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }
}
