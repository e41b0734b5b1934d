/*
 * Wraps one SharedPreferences file per name, cached in a static map so repeated getInstance calls
 * return the same object. Writes go through apply, which updates memory at once and writes to disk
 * in the background. Reads fetch the raw value from getAll and convert it by type instead of using
 * typed getters, so a value stored under another type yields text or the default rather than a
 * ClassCastException.
 */
package com.sydetor.jubaochi.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydetor.jubaochi.common.base.MainApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 封装，按文件名取实例，例如 SpUtils.getInstance("login_jbc")
 */
public class SpUtils {

    /**
     * Guarded by synchronizing on the map itself in getInstance.
     */
    private static final Map<String, SpUtils> SP_MAP = new HashMap<>();

    private final SharedPreferences sp;

    /**
     * Throws when MainApplication has no context yet, so the first getInstance must come after the
     * application has set one. The constructor is protected so that SPUtils can reuse it.
     */
    protected SpUtils(final String spName) {
        Context context = MainApplication.getInstance().getContext();
        if (context == null) {
            throw new IllegalStateException("MainApplication has not been created yet");
        }
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(String spName) {
        synchronized (SP_MAP) {
            SpUtils spUtils = SP_MAP.get(spName);
            if (spUtils == null) {
                spUtils = new SpUtils(spName);
                SP_MAP.put(spName, spUtils);
            }
            return spUtils;
        }
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives empty text.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // Any stored type is turned into text; for example, a stored int 5 gives "5".
        Object value = sp.getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public int getInt(String key) {
        // The default is -1, so a stored -1 looks the same as a missing key; use contains to tell
        // them apart.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        Object value = sp.getAll().get(key);
        // Any Number is narrowed. For example, a stored float 2.9 gives 2, and a stored long
        // 3000000000 wraps to -1294967296.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        Object value = sp.getAll().get(key);
        // Floats are truncated here too, so a stored 2.9f gives 2.
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = sp.getAll().get(key);
        // Only a stored Boolean counts; a stored string "true" returns the default.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        // Like put, remove and clear use apply, so the change is visible at once but reaches disk
        // later.
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
