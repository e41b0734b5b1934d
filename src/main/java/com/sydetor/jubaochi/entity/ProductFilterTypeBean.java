/*
 * Holds one filter category with its code, its name and a list of ProductFilterValueBean choices.
 * The picked state lives on each value, not here.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One product filter category: its code, its name and the values to pick from.
 */
public class ProductFilterTypeBean implements Serializable {

    private String code;
    private String name;
    /**
     * info is stored and returned by reference, so toggling a value's check flag through getInfo
     * changes this category's list.
     */
    private List<ProductFilterValueBean> info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductFilterValueBean> getInfo() {
        return info;
    }

    public void setInfo(List<ProductFilterValueBean> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "ProductFilterTypeBean{" +
            "code='" + code + '\'' +
            ", name='" + name + '\'' +
            ", info=" + info +
            '}';
    }
}
