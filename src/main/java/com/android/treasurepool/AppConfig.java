/*
 * Holds fixed build settings as compile-time constants: the application id, a release build with
 * debug and logging turned off, the channel flavor, and the version code and name.
 */
package com.android.treasurepool;

/**
 * Holds only static final primitives and strings, so the compiler inlines each value where it is
 * read.
 */
public final class AppConfig {
    /**
     * 应用程序ID
     */
    public static final String APPLICATION_ID = "com.android.treasurepool";

    /**
     * 编译类型 (debug or release)
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 是否是debug模式
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * 渠道名
     */
    public static final String FLAVOR = "umeng";

    /**
     * builder的版本
     */
    public static final int VERSION_CODE = 5005;

    /**
     * builder的版本
     */
    public static final String VERSION_NAME = "5.0.05";

    /**
     * 是否需要打印bug
     */
    public static final boolean LOG_ENABLED = false;


}
