package com.fenvofen.hiyees.entity;

import java.util.List;

/**
 * A reply of the old backend with a list as data: {"code": true|false, "info": "...", "data": [...]}.
 */
public class ResultModelAction<T> {

    private boolean code;
    private String info;
    private List<T> data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
