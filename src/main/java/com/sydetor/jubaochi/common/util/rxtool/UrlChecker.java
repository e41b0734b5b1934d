package com.sydetor.jubaochi.common.util.rxtool;

import android.util.Patterns;

/**
 * 网址校验
 */
public class UrlChecker {

    private UrlChecker() {
    }

    /**
     * 是否是 http/https 网址
     */
    public static boolean isURL(String url) {
        if (url == null) {
            return false;
        }
        String value = url.trim();
        String lower = value.toLowerCase();
        return (lower.startsWith("http://") || lower.startsWith("https://"))
                && Patterns.WEB_URL.matcher(value).matches();
    }
}
