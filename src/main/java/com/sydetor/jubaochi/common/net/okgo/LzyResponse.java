package com.sydetor.jubaochi.common.net.okgo;

import java.io.Serializable;

/**
 * The server's reply envelope {code, info, data}: code true means success and data carries the
 * result; code false means the request was refused and info carries the reason.
 */
public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public Boolean code;
    public String info;
    public T data;

    @Override
    public String toString() {
        return "LzyResponse{code=" + code + ", info='" + info + "', data=" + data + "}";
    }
}
