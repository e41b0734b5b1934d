/*
 * Static helpers that save and load String, int, boolean, long and float values in one private
 * SharedPreferences file called "Settings". Every setter writes with commit, so the value is
 * stored before the call returns. Every getter returns the caller's default when the key is
 * absent.
 */
package com.fenvofen.hiyees.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    /**
     * Every method opens this one file, so keys are shared across all types and all callers.
     */
    public static final String STORE_NAME = "Settings";

    /**
     * 保存String数据类型的方法
     *
     * @param ctx
     * @param key
     * @param pStr
     */
    public static void setPrefString(Context ctx, String key, String pStr) {
        SharedPreferences mSettings = ctx.getSharedPreferences(STORE_NAME,
                Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, and its success flag is ignored here.
        mSettings.edit().putString(key, pStr).commit();
    }

    /**
     * 获取String数据类型的方法
     *
     * @param ctx
     * @param key
     * @param pDefaultStr
     */
    public static String getPrefString(Context ctx, String key,
                                       String pDefaultStr) {
        SharedPreferences mSettings = ctx.getSharedPreferences(STORE_NAME,
                Context.MODE_PRIVATE);
        // Returns pDefaultStr only when the key is missing. A key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return mSettings.getString(key, pDefaultStr);
    }

    /**
     * 保存int数据类型
     *
     * @param ctx
     * @param key
     * @param pInt
     */
    public static void setPrefInt(Context ctx, String key, int pInt) {
        SharedPreferences mSettings = ctx.getSharedPreferences(STORE_NAME,
                Context.MODE_PRIVATE);
        // Saving under an existing key replaces the old value, even one of a different type.
        mSettings.edit().putInt(key, pInt).commit();
    }

    public static int getPrefInt(Context ctx, String key, int pDefaultInt) {
        SharedPreferences mSettings = ctx.getSharedPreferences(STORE_NAME,
                Context.MODE_PRIVATE);
        // Reading a key that was saved as a different type throws instead of returning the
        // default.
        return mSettings.getInt(key, pDefaultInt);
    }

    /**
     * 保存boolean数据类型方法
     *
     * @param ctx
     * @param key
     * @param pBool
     */
    public static void setPrefBool(Context ctx, String key, boolean pBool) {
        SharedPreferences mSettings = ctx.getSharedPreferences(STORE_NAME,
                Context.MODE_PRIVATE);
        mSettings.edit().putBoolean(key, pBool).commit();
    }

    /**
     * @param ctx
     * @param key
     * @param pDefaultBool
     */
    public static boolean getPrefBool(Context ctx, String key,
                                      boolean pDefaultBool) {
        SharedPreferences mSettings = ctx.getSharedPreferences(STORE_NAME,
                Context.MODE_PRIVATE);
        return mSettings.getBoolean(key, pDefaultBool);
    }

    /**
     * 保存long型数据类型的方法
     *
     * @param ctx
     * @param key
     * @param pLong
     */
    public static void setPrefLong(Context ctx, String key, long pLong) {
        SharedPreferences mSettings = ctx.getSharedPreferences(STORE_NAME,
                Context.MODE_PRIVATE);
        mSettings.edit().putLong(key, pLong).commit();
    }

    /**
     * 获取long型数据类型的方法
     *
     * @param ctx
     * @param key
     * @param pDefaultLong
     */
    public static long getPrefLong(Context ctx, String key, long pDefaultLong) {
        SharedPreferences mSettings = ctx.getSharedPreferences(STORE_NAME,
                Context.MODE_PRIVATE);
        return mSettings.getLong(key, pDefaultLong);
    }

    /**
     * 保存floa类型的数据的方法
     *
     * @param ctx
     * @param key
     * @param pFloat
     */
    public static void setPrefFloat(Context ctx, String key, float pFloat) {
        SharedPreferences mSettings = ctx.getSharedPreferences(STORE_NAME,
                Context.MODE_PRIVATE);
        mSettings.edit().putFloat(key, pFloat).commit();
    }

    /**
     * @param ctx
     * @param key
     * @param pDefaultFloat
     */
    public static float getPrefFloat(Context ctx, String key,
                                     float pDefaultFloat) {
        SharedPreferences mSettings = ctx.getSharedPreferences(STORE_NAME,
                Context.MODE_PRIVATE);
        return mSettings.getFloat(key, pDefaultFloat);
    }
}
