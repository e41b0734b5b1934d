/*
 * Bus event that reports, as one immutable flag, whether a declare operation succeeded.
 */
package com.sydetor.jubaochi.event;

public class DeclareOPEvent {

    private boolean isDeclareSuccess;

    public DeclareOPEvent(boolean isDeclareSuccess){

        this.isDeclareSuccess = isDeclareSuccess;
    }

    public boolean isDeclareSuccess(){
        return isDeclareSuccess;
    }
}
