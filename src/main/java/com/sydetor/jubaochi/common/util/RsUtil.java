package com.sydetor.jubaochi.common.util;

/**
 * 读取应用资源，与 {@link ResourceUtil} 同一套实现
 */
public class RsUtil extends ResourceUtil {

    private RsUtil() {
    }
}
