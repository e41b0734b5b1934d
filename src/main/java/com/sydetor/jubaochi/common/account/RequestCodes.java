/*
 * Shared integer request codes; fields only, never instantiated.
 */
package com.sydetor.jubaochi.common.account;

/**
 * 请求标识码
 */
public class RequestCodes {

    /** 修改绑定手机号 */
    public static final int statusCode304 = 304;

    private RequestCodes() {
    }
}
