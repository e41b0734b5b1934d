/*
 * Downloads an APK from the given URL into the app's SD card folder while a horizontal progress
 * dialog shows the percentage. It then hands the saved file to CommonUtils.installApk.
 * showDownloadDialog is the entry point: it builds the dialog and starts an AsyncTask. That task
 * streams the file in the background, posts progress to the dialog, and installs only when the
 * download finished without an exception.
 */
package com.fenvofen.hiyees.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装更新包
 */
public class UpdateAppManager {
    private Context context;
    private String down_url = "";
    private ProgressDialog progressDialog;
    private int update_versionCode;
    private String version_path = "http://203.0.113.1/get_data.json";
    private String apk_path = "http://203.0.113.1/PLAYBULBX.apk";
    private String update_describe;
    private static final String TAG = "Update_log";
    private static final int INSTALL_TOKEN = 1;
    private static final String FILE_PATH = ConstantsUtil.SDCARD_PATH;
    /**
     * Static, so each new constructor call reassigns the target file for every instance.
     */
    private static String FILE_NAME = "";
    private String app_name = "";

    public UpdateAppManager(Context context, String down_url, String app_name) {
        this.context = context;
        this.app_name = app_name;
        this.down_url = down_url;
        // Example: app name "pool" gives SDCARD_PATH + "/pool.apk".
        FILE_NAME = ConstantsUtil.SDCARD_PATH + "/" + app_name + ".apk";
    }

    /**
     * The dialog must exist before the task starts, because onPreExecute shows it.
     */
    public void showDownloadDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("聚保池更新下载");
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // With back-press cancelling turned off, the dialog normally stays up until onPostExecute
        // dismisses it.
        progressDialog.setCancelable(false);
        new downloadAsyncTask().execute();
    }

    private class downloadAsyncTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            Log.e(TAG, "执行至--onPreExecute");
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Log.e(TAG, "执行至--doInBackground");
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(down_url);
                conn = (HttpURLConnection) url.openConnection();
                is = conn.getInputStream();
                // getContentLength returns -1 when the server sends no length, and the loop below
                // then reads until the stream ends.
                long fileLength = conn.getContentLength();
                long readLength = 0;
                int len = 0;

                File file_path = new File(FILE_PATH);
                // mkdir creates only the last folder in the path, so the parent folder must
                // already exist.
                if (!file_path.exists())
                    file_path.mkdir();
                fos = new FileOutputStream(new File(FILE_NAME));
                // Reads in 1 MiB (1048576-byte) chunks.
                byte[] buf = new byte[1048576];
                int curProgress = 0;
                Log.e(TAG, "执行至--readLength = 0");
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    readLength += len;
                    // Example: 524288 bytes read of a 2097152-byte file gives 0.25 × 100 = 25.
                    curProgress = (int) (((float) readLength / fileLength) * 100);
                    Log.e(TAG, "当前下载进度：" + curProgress);
                    publishProgress(curProgress);
                    // 长度未知时读到流结束为止
                    if (fileLength > 0 && readLength >= fileLength) {
                        Log.e(TAG, "执行至--readLength >= fileLength");
                        // Stops once the advertised length has been read, without waiting for the
                        // stream to end.
                        break;
                    }
                }
                fos.flush();
                // A non-null result tells onPostExecute to install the file.
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null)
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (conn != null)
                    conn.disconnect();
            }
            // Reached only after an exception, so onPostExecute skips installation.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.e(TAG, "异步更新进度接收到的值：" + values[0]);
            // Runs on the UI thread with the percentage from publishProgress.
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            progressDialog.dismiss();
            // The dialog is dismissed on both success and failure, but only success triggers
            // installation.
            if (integer != null)
                CommonUtils.installApk(context, new File(FILE_NAME));
        }
    }

}
