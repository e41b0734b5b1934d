package com.sydetor.jubaochi.common.util;

/**
 * 尺寸换算，与 {@link DensityUtil} 同一套实现
 */
public class SizeUtils extends DensityUtil {

    private SizeUtils() {
    }
}
