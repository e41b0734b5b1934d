package com.sydetor.jubaochi.common.util;

/**
 * 摘要工具：encryption 为字符串的MD5（用于密码），hashKey 为文件缓存名，沿用 {@link Md5Utils} 的实现
 */
public class DigestUtil extends Md5Utils {

    private DigestUtil() {
    }
}
