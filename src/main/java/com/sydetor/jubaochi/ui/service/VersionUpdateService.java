/*
 * Bound Android service that checks for an app update through a VersionPresenter and, on request,
 * downloads the new APK and hands it to the installer. A client binds through LocalBinder,
 * registers a CheckVersionCallback and a DownLoadListener, calls doCheckUpdateTask, and once
 * onNext has stored the VersionUpdateBean may call doDownLoadTask. The download runs in an
 * AsyncTask that reports progress to the listener on the main thread. A separate polling thread
 * copies the shared volatile progress and downloading fields into an ongoing notification every
 * half second. When the download finishes, AndPermission is asked to install the saved file.
 */
package com.sydetor.jubaochi.ui.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.WeChatApiConfig;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.DigestUtil;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.VersionUpdateBean;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.version.VersionContract;
import com.sydetor.jubaochi.ui.version.VersionPresenter;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;

public class VersionUpdateService extends Service implements
        VersionContract.View2 {
    private static final String TAG = VersionUpdateService.class.getSimpleName();

    private NotificationManager notificationManager;

    /**
     * 版本升级通知栏ID
     */
    private static final int DEFAULT_NOTIFY_ID = 1;

    /**
     * Written by onProgressUpdate on the main thread and read by UpdateProgressThread, so it is
     * volatile to let the polling thread see each new value; it holds 0 to 100 when the server
     * sends a length.
     */
    private volatile int progress;

    /**
     * Used when posting the progress notification; cancelAll calls elsewhere remove it along with
     * any other notification of this app.
     */
    private static final int NOTIFY_ID = 1;

    // 用于下载的通知builder
    private NotificationCompat.Builder notificationBuilder;
    private UpdateProgressThread updateThread;
    /**
     * 推送通知渠道id
     */
    private static final String CHANNEL_ID = "PUSH_NOTIFY_ID";
    /**
     * 推送通知渠道名
     */
    private static final String CHANNEL_NAME = "PUSH_NOTIFY_NAME";

    /**
     * Set only by onNext; doDownLoadTask reads its URL, so a download must follow a successful
     * version check.
     */
    private VersionUpdateBean versionUpdateBean;
    private DownLoadListener downLoadListener;

    /**
     * True from doDownLoadTask until success, failure or onDestroy; UpdateProgressThread keeps
     * looping only while it stays true.
     */
    private volatile boolean downloading;

    private VersionPresenter presenter;

    public VersionUpdateService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.debug(TAG, "onCreate called");
        // Created and attached here so doCheckUpdateTask works as soon as a client binds;
        // onDestroy detaches it again.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    /**
     * Assigns the field as well as returning it, so onCreate's assignment stores the same
     * instance.
     */
    private VersionPresenter createPresenter() {
        presenter = new VersionPresenter(this);
        return presenter;
    }



    /**
     * Stores the result before notifying, so the callback can read it through
     * getVersionUpdateBean; exceptions thrown by the callback are caught and logged here instead
     * of reaching the presenter. The type argument is ignored.
     */
    @Override
    public void onNext(int type, VersionUpdateBean data) {
        this.versionUpdateBean = data;
        try {
            if (checkVersionCallback != null) {
                checkVersionCallback.onSuccess();
            }
        } catch (Exception e) {
            if (ObjectUtils.isNotEmpty(e)) {
                LogUtil.error("---------", e.getMessage());
            }
        }
    }

    /**
     * Only forwards the failure; any bean stored by an earlier onNext is kept.
     */
    @Override
    public void onError(int type, @NonNull Throwable throwable) {
        if (checkVersionCallback != null) {
            checkVersionCallback.onError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug(TAG, "onDestroy called");
        // Clearing both callbacks makes the task's later null checks skip them once the service is
        // gone.
        setDownLoadListener(null);
        setCheckVersionCallBack(null);
        stopForegroundNotification();
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        // Lets the polling thread leave its loop on its next check.
        downloading = false;
        presenter.detachView();
        presenter.stopDispose();
        presenter = null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoadingView() {

    }

    public void setCheckVersionCallBack(CheckVersionCallback callback) {
        checkVersionCallback = callback;
    }

    private CheckVersionCallback checkVersionCallback;

    public interface CheckVersionCallback {
        void onSuccess();
        void onError();
    }

    public boolean isDownLoading() {
        return downloading;
    }

    public void setDownLoading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * 创建通知
     */
    private void createNotification() {
        // NotificationChannel exists only from API 26, and the builder below targets CHANNEL_ID,
        // so the channel is created first on those versions.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            //android8.0 新特性 需要创建通知渠道
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (null != notificationManager) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        notificationBuilder = new NotificationCompat.Builder(this);
        Intent nfIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a
        // new one when the notification is tapped.
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, 0);

        // 设置通知内容与初始进度
        notificationBuilder.setContentTitle("正在下载更新0%")
                .setContentIntent(pendingIntent)
                .setContentText("下载中,请稍后...")
                .setTicker("下载中,请稍后...")
                .setWhen(System.currentTimeMillis())
                .setNumber(DEFAULT_NOTIFY_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setProgress(100, 0, false)
                .setOngoing(true)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setChannelId(CHANNEL_ID);
    }


    /**
     * Returns 1 on success and null on failure; it reads downloadUrl, apkFileName and downloadDir,
     * which doDownLoadTask sets before execute.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            Log.e(TAG, "执行至--onPreExecute");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Log.e(TAG, "执行至--doInBackground");

            InputStream is = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;

            try {
                URL url = new URL(downloadUrl);
                // 打开连接
                conn = (HttpURLConnection) url.openConnection();

                // 获取输入流
                is = conn.getInputStream();

                // 获得文件的大小，用于计算进度条，并创建输出流
                long fileLength = conn.getContentLength();
                fos = new FileOutputStream(new File(WeChatApiConfig.treasurePoolDir + apkFileName));
                byte[] buffer = new byte[1 << 20];

                long readLength = 0;
                int length;
                Log.e(TAG, "执行至--readLength = 0");

                // 循环读取并更新进度与下载进度
                while ((length = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                    readLength += length;

                    // Float division keeps the fraction, e.g. 5,242,880 of 10,485,760 bytes gives
                    // 0.5 × 100 = 50, where long division would give 0 until the end.
                    int progress = (int) ((readLength / (float) fileLength) * 100);
                    Log.e(TAG, "当前下载进度：" + progress);
                    publishProgress(progress);

                    // Stops as soon as the declared byte count is reached, without waiting for one
                    // more read to return -1.
                    if (fileLength > 0 && readLength >= fileLength) {
                        Log.e(TAG, "执行至--readLength >= fileLength");
                        break;
                    }
                }

                // 下载结束，文件下载成功
                fos.flush();
                // The finally block still closes the streams and connection before this value
                // reaches onPostExecute.
                return 1;

            } catch (Exception e) {
                e.printStackTrace();
                // 下载失败，修改更新状态
                downloading = false;
                notificationManager.cancelAll();
                if (null != downLoadListener) {
                    downLoadListener.downLoadLatestFailed();
                }
                LogUtil.error("------------------------exception:", e + "");
                // The download_error resource is used as a format string filled with the reason
                // chosen below.
                String format = getString(R.string.download_error);
                String reason;

                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                    reason = "网络链接失败，请链接网络！";
                } else if (e instanceof SocketTimeoutException) {
                    reason = "网络请求超时！";
                } else {
                    reason = "下载出错了";
                }
                String formatted = String.format(Locale.getDefault(), format, reason);
                if (ObjectUtils.isNotEmpty(formatted)) {
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast(formatted));
                }
            } finally {
                // Each resource is closed in its own try so that a failure closing one does not
                // skip the others.
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != conn) {
                    conn.disconnect();
                }
            }

            // Reached only after the catch block; null makes onPostExecute return early.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.e(TAG, "异步更新进度接收到的值：" + values[0]);
            progress = values[0];
            if (null != downLoadListener) {
                downLoadListener.inProgress(progress, 100L);
            }
            if (progress >= 100) {
                notificationManager.cancelAll();
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // A failed download was already reported in doInBackground.
            if (result == null) {
                return;
            }
            File dest = new File(downloadDir.getAbsolutePath(), apkFileName);
            if (null != downLoadListener) {
                downLoadListener.downLoadLatestSuccess(dest);
                notificationManager.cancelAll();
            }
            // Ends the polling thread's loop if progress never reached 100.
            downloading = false;

            // The install request uses the application context, and both the granted and the
            // denied callback go on to installDownloadedApk.
            AndPermission.with(MainApplication.getInstance().getContext())
                    .install()
                    .file(dest)
                    .onGranted(file -> {
                        // 安装APK文件
                        onPermissionGranted(dest, file);
                    }).onDenied(file -> {
                // 安装拒绝操作
                onPermissionDenied(dest, file);
            }).start();
        }

        private void onPermissionGranted(File dest, File file) {
            installDownloadedApk(dest);
        }

        private void onPermissionDenied(File dest, File file) {
            installDownloadedApk(dest);
        }

    }

    /**
     * 删除通知
     */
    private void stopForegroundNotification() {
        stopForeground(true);
    }

    /**
     * 开始检查版本更新任务
     */
    public void doCheckUpdateTask() {
        // The arguments are passed to the presenter as they are; the answer arrives later through
        // onNext or onError.
        presenter.getVersionData(104, "JBC", false);
    }

    /**
     * Polls every 500 ms and exits when downloading turns false, progress reaches 100 or the
     * thread is interrupted; e.g. progress 37 shows the title "正在下载更新37%" with the bar at 37 of
     * 100.
     */
    private class UpdateProgressThread extends Thread {
        @Override
        public void run() {
            while (downloading) {
                if (ObjectUtils.isNotEmpty(notificationBuilder)) {
                    // 更新当前progress值
                    notificationBuilder.setContentTitle("正在下载更新" + progress + "%");
                    notificationBuilder.setProgress(100, progress, false);

                    // 更新进度到通知栏
                    Notification notification = notificationBuilder.build();
                    // Adds auto-cancel directly on the built notification as well as through the
                    // builder.
                    notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                    if (null != notificationManager) {
                        notificationManager.notify(NOTIFY_ID, notification);
                    }
                }
                // 如果进度已经完成，则退出循环
                if (progress >= 100) {
                    break;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    break;
                }
            }

        }
    }

    /**
     * These three fields are set by doDownLoadTask and read by DownloadTask.
     */
    private String downloadUrl;
    private String apkFileName;
    private File downloadDir;

    /**
     * 下载最新的APP文件
     */
    public void doDownLoadTask() {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }

        createNotification();
        // Must be set before the thread starts, or its run loop would exit at once.
        downloading = true;
        updateThread = new UpdateProgressThread();
        updateThread.start();

        if (null != downLoadListener) {
            downLoadListener.begain();
        }

        // mkdirs creates any missing parent folders; its result is not checked.
        downloadDir = new File(WeChatApiConfig.treasurePoolDir);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        // Requires versionUpdateBean to be set by an earlier onNext.
        downloadUrl = versionUpdateBean.getUrl();
        // The file name is derived from a fixed string, so every download writes to the same file.
        apkFileName = DigestUtil.encryption("jbc_android_app") + ".apk";

        // AsyncTask.execute runs tasks on the shared serial executor, one after another.
        new DownloadTask().execute();
    }

    /**
     * 安装下载到本地的APK最新版本
     */
    private void installDownloadedApk(File file) {
        // The bean's mustUpgrade flag is passed through; without a bean the install is treated as
        // mandatory.
        if (ObjectUtils.isNotEmpty(versionUpdateBean)) {
            AppUtils.installApk(this, file, versionUpdateBean.isMustUpgrade());
        } else {
            AppUtils.installApk(this, file, true);
        }

    }

    public VersionUpdateBean getVersionUpdateBean() {
        return versionUpdateBean;
    }

    public void setDownLoadListener(DownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    public interface DownLoadListener {
        void begain();

        void inProgress(float progress, long total);

        void downLoadLatestSuccess(File apkFile);

        void downLoadLatestFailed();
    }


    /**
     * One binder per service instance, returned for every bind.
     */
    private LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        /**
         * Returns the service object directly, which only works for clients in the same process.
         */
        public VersionUpdateService getService() {
            return VersionUpdateService.this;
        }
    }

    @Override
    public void onComplete(int requestCode) {

    }
}
