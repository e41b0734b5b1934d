package com.sydetor.jubaochi.common.util;

/**
 * 数字显示格式，与 {@link NumberFormatUtil} 同一套实现
 */
public class FormatUtil extends NumberFormatUtil {

    private FormatUtil() {
    }
}
