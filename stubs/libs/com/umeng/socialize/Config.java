// Stand-in for Umeng share (com.umeng.socialize): share settings.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
