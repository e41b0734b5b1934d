/*
 * Wraps a paged result: a boolean flag, an error code of any type, a message, a page number and a
 * list of PeopleReplaceNumBean, each exposed through a getter and setter.
 */
package com.sydetor.jubaochi.entity;

import java.util.List;

public class PeopleReplaceNumListBean {

    /**
     * Because code is a boolean, its getter is isCode and the JavaBeans property is code. It reads
     * false until set.
     */
    private boolean code;
    private Object errorCode;
    private String info;
    private int page;
    private List<PeopleReplaceNumBean> data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this bean. It is null if never set.
     */
    public List<PeopleReplaceNumBean> getData() {
        return data;
    }

    public void setData(List<PeopleReplaceNumBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PeopleReplaceNumListBean{" +
                "code=" + code +
                ", errorCode=" + errorCode +
                ", info='" + info + '\'' +
                ", page=" + page +
                ", data=" + data +
                '}';
    }
}
