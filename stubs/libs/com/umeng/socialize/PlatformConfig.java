// Stand-in for Umeng share (com.umeng.socialize): keeps the app ids given for each share platform.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String[]> CONFIGS = new HashMap<>();

    public static synchronized void setWeixin(String appId, String appSecret) {
        CONFIGS.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        CONFIGS.put("QQ", new String[]{appId, appKey});
    }

    /** {id, secret} given for "WEIXIN" or "QQ", or null. */
    public static synchronized String[] getConfig(String platform) {
        return CONFIGS.get(platform);
    }
}
