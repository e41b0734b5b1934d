/*
 * Bus event that reports, as one immutable flag, whether a cancellation succeeded.
 */
package com.sydetor.jubaochi.event;

public class InsureBuyNPDetailEvent {
    private boolean isCancleSuccess;

    public InsureBuyNPDetailEvent(boolean isCancleSuccess){

        this.isCancleSuccess = isCancleSuccess;
    }

    public boolean isCancleSuccess(){
        return isCancleSuccess;
    }
}
