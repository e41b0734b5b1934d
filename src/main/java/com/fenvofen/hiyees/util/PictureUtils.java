package com.fenvofen.hiyees.util;

import android.graphics.Bitmap;

import com.sydetor.jubaochi.common.util.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Image and file helpers of the older screens; downloads go through the app's {@link DownloadUtils}. */
public class PictureUtils {

    private PictureUtils() {
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /** Saves the bitmap as PNG under dir/name; true when written. */
    public static boolean saveBitmap(String name, String dir, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, name));
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.e("PictureUtils", "save " + name + ": " + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already written or failed above
                }
            }
        }
    }

    /** Downloads url to dir/name on the calling thread; the file, or null when it failed. */
    public static File downlaodFile(String url, String dir, String name) {
        return DownloadUtils.downlaodFile(url, dir, name);
    }
}
