package com.fenvofen.hiyees.util;

/** Constants of the older screens. */
public class ConstantsUtil {

    /** The app's directory on external storage (ends with a separator), as the rest of the app uses it. */
    public static final String SDCARD_PATH = com.sydetor.jubaochi.common.config.ConstantsUtil.SDCARD_PATH;

    private ConstantsUtil() {
    }
}
