package com.sydetor.jubaochi.common.util;

/**
 * MD5加密，沿用 {@link Md5Utils} 的实现（32位小写十六进制）
 */
public class Md5Tool extends Md5Utils {

    private Md5Tool() {
    }
}
