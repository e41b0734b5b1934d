/*
 * Bus event that carries one customer bean together with an int position, both fixed at
 * construction.
 */
package com.sydetor.jubaochi.event;

import com.sydetor.jubaochi.entity.AddCustomerBean;

public class AddCustomerEvent {

    private AddCustomerBean bean;
    /**
     * Stored unchanged and read back through getPosition.
     */
    private int position;

    public AddCustomerEvent(AddCustomerBean bean, int position){
        this.bean = bean;
        this.position = position;
    }

    public AddCustomerBean getBean(){
        return bean;
    }

    public int getPosition() {
        return position;
    }
}
