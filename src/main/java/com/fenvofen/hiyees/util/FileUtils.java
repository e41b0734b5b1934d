package com.fenvofen.hiyees.util;

import java.io.File;

/** Directory helpers of the older screens. */
public class FileUtils {

    private FileUtils() {
    }

    public static boolean isPathExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean makePath(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }
}
