/*
 * Bus event that carries an order id and a boolean flag from a policy confirmation submit to its
 * subscribers.
 */
package com.sydetor.jubaochi.event;

public class PolicyConfirmSubmitEvent {

    private String orderId;

    /**
     * The flag is stored as given, and isFlag returns it.
     */
    private boolean flag;

    public PolicyConfirmSubmitEvent(String orderId, boolean flag){

        this.orderId = orderId;
        this.flag = flag;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isFlag() {
        return flag;
    }
}
