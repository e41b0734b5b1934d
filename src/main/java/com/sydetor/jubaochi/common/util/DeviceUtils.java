package com.sydetor.jubaochi.common.util;

/**
 * 设备信息，与 {@link DeviceUtil} 同一套实现
 */
public class DeviceUtils extends DeviceUtil {

    private DeviceUtils() {
    }
}
