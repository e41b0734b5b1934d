package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One value of a product filter category, with the shown text, the value sent and whether it is
 * picked.
 */
public class ProductFilterValueBean implements Serializable {

    private String name;
    private String value;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "ProductFilterValueBean{" +
            "name='" + name + '\'' +
            ", value='" + value + '\'' +
            ", check=" + check +
            '}';
    }
}
