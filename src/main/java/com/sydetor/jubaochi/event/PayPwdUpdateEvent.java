/*
 * Bus event that reports, as one immutable flag, whether a payment password update succeeded.
 */
package com.sydetor.jubaochi.event;

public class PayPwdUpdateEvent {

    private boolean isSuccess;

    public PayPwdUpdateEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess(){
        return isSuccess;
    }
}
