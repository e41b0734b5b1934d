/*
 * A selectable place as a code and a display name. No field tells a province from a city, so the
 * bean alone does not say which level it is.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * A province or city offered for selection, by code and name.
 */
public class CitySelectBean implements Serializable {

    /**
     * code identifies the entry; name is only for display.
     */
    private String code;
    private String name;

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

    @Override
    public String toString() {
        return "CitySelectBean{" +
            "code='" + code + '\'' +
            ", name='" + name + '\'' +
            '}';
    }
}
