/*
 * Bus event that reports, as one flag, whether a people replacement succeeded; isPeopleReplace
 * returns it.
 */
package com.sydetor.jubaochi.event;

public class PeopleReplaceEvent {

    private boolean isSuccess;

    public PeopleReplaceEvent(boolean isSuccess){

        this.isSuccess = isSuccess;
    }

    public boolean isPeopleReplace(){
        return isSuccess;
    }
}
