package com.sydetor.jubaochi.common.util;

/**
 * 判空工具，与 {@link ObjectUtils} 同一套实现
 */
public class EmptyUtils extends ObjectUtils {

    private EmptyUtils() {
    }
}
