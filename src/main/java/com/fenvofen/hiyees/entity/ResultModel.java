package com.fenvofen.hiyees.entity;

/**
 * A reply of the old backend with one object as data: {"code": true|false, "info": "...", "data": {...}}.
 */
public class ResultModel<T> {

    private boolean code;
    private String info;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
