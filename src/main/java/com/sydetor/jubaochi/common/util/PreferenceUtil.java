/*
 * Exposes PreferencesUtil under this package's name; it adds nothing and cannot be instantiated.
 */
package com.sydetor.jubaochi.common.util;

import com.fenvofen.hiyees.util.PreferencesUtil;

/**
 * 简单设置项存取，沿用 {@link PreferencesUtil} 的实现
 */
public class PreferenceUtil extends PreferencesUtil {

    private PreferenceUtil() {
    }
}
