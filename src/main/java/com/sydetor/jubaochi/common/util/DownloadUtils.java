/*
 * Downloads a URL over HttpURLConnection on the calling thread into a .tmp file beside the target,
 * then replaces the target by renaming. Any failure is logged and returns null: directory
 * creation, a non-200 status, an I/O error, or a failed delete or rename. The finally block closes
 * the streams, removes any leftover temp file and disconnects.
 */
package com.sydetor.jubaochi.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：在调用线程中同步下载，调用方在子线程中使用
 */
public class DownloadUtils {

    private static final String TAG = "DownloadUtils";

    protected DownloadUtils() {
    }

    /**
     * 把 url 下载到 dirPath 目录下的 fileName（目录不存在时创建）。
     * 先写临时文件，完整下载后再改名，失败时不留下半个文件。
     *
     * @return 下载好的文件，失败时返回 null
     */
    public static File downlaodFile(String url, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // An existing directory is used as it is; mkdirs also creates missing parent directories.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.error(TAG, "cannot create " + dirPath);
            return null;
        }
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            // Allows 10 s to connect and 30 s between reads; a stalled transfer ends in
            // SocketTimeoutException, an IOException caught below.
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            // Redirects are followed first, and then only 200 counts, so other 2xx answers such as
            // 206 return null.
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtil.error(TAG, "download " + url + " failed, http " + code);
                return null;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            // The stream is closed before the rename, and out is set to null so finally does not
            // close it a second time.
            out.close();
            out = null;
            // An existing target is removed first so the rename can take its place.
            if (target.exists() && !target.delete()) {
                LogUtil.error(TAG, "cannot replace " + target);
                return null;
            }
            if (!temp.renameTo(target)) {
                LogUtil.error(TAG, "cannot rename " + temp);
                return null;
            }
            return target;
        } catch (IOException e) {
            LogUtil.error(TAG, "download " + url + " failed: " + e);
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            // After a successful rename the temp path no longer exists, so this only removes
            // partial data.
            if (temp.exists()) {
                temp.delete();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
