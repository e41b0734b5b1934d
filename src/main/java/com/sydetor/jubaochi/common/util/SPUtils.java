/*
 * Keeps its own cache of SPUtils per file name, separate from the SpUtils cache. getInstance on
 * each class can therefore return two different objects for one name, and both read and write the
 * same SharedPreferences file.
 */
package com.sydetor.jubaochi.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 与 {@link SpUtils} 相同的 SharedPreferences 封装（另一种大小写写法），同一文件名读写同一份数据
 */
public class SPUtils extends SpUtils {

    private static final Map<String, SPUtils> SP_MAP = new HashMap<>();

    private SPUtils(String spName) {
        super(spName);
    }

    public static SPUtils getInstance(String spName) {
        // Locking the map ensures that concurrent first calls still create only one instance per
        // name.
        synchronized (SP_MAP) {
            SPUtils spUtils = SP_MAP.get(spName);
            if (spUtils == null) {
                spUtils = new SPUtils(spName);
                SP_MAP.put(spName, spUtils);
            }
            return spUtils;
        }
    }
}
