/*
 * Downloads an APK from a URL passed in the start intent, shows progress in a notification and
 * opens the system installer when done. onStartCommand runs createFile, createNotification and
 * createThread in that order: the file and the notification manager must exist before the worker
 * thread writes to the one and posts through the other. The download runs on a background thread
 * and reports through a Handler created on the calling thread, so the install intent and the final
 * notification are handled there. All notifications share notificationId, so each one replaces the
 * previous.
 */
package com.sydetor.jubaochi.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.WeChatApiConfig;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    RemoteViews remoteViews;
    private static final int MSG_FAILURE = 0;
    private static final int MSG_SUCCESS = 1;
    private final static int TIMEOUT_MS = 10000;
    private Intent serviceIntent;
    private PendingIntent contentIntent;
    private NotificationManager notificationManager;
    private Notification notification;
    private int notificationId = 0;
    private static String downloadUrl = "";
    /**
     * Static, so the path set by the latest createFile is what every download writes to; it stays
     * null if external storage was not mounted on any createFile call.
     */
    public static File outputFile;//新建文件
    private String appName;
    private static final String TAG = "UpdateService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //获取传值
        appName = intent.getStringExtra("app_name");
        //下载路径
        downloadUrl = intent.getStringExtra("url");
        //创建文件
        createFile(appName);
        //创建通知
        createNotification();
        //开始下载
        createThread();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void createThread() {
        // The no-argument Handler binds to the Looper of the thread that calls createThread, here
        // the one running onStartCommand, so handleMessage runs there rather than on the download
        // thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MSG_FAILURE:
                        notification = new Notification.Builder(UpdateService.this)
                                .setContentTitle(appName)
                                .setSmallIcon(R.drawable.login_logo)
                                .setContentInfo("下载失败")//内容
                                .setContentIntent(contentIntent)
                                .build();
                        break;
                    case MSG_SUCCESS:
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        //设置intent的data和Type属性。
                        Uri uri;
                        // From API 24 a file URI handed to another app is rejected, so the APK is
                        // shared through FileProvider under the app's authority, and read
                        // permission is granted to the installer.
                        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                            uri = FileProvider.getUriForFile(MainApplication.getInstance().getContext(), "com.android.treasurepool", outputFile);
                            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                        } else {
                            uri = Uri.fromFile(outputFile);
                        }
                        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                        //这里是设置文件类型为android文件类型
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(installIntent);
                        //下载完成后修改通知
                        contentIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);
                        notification = new Notification.Builder(UpdateService.this)
                                .setContentTitle(appName)
                                .setSmallIcon(R.drawable.login_logo)
                                .setContentInfo("下载成功，点击安装")
                                .setContentIntent(contentIntent)
                                .build();
                        notificationManager.notify(notificationId, notification);
                        stopService(serviceIntent);
                        break;
                    default:
                        stopService(serviceIntent);
                        break;
                }
            }
        };
        // The Message is sent at most once: on a positive byte count, or on any exception,
        // including one thrown when outputFile is null; a download of zero bytes sends nothing.
        final Message msg = new Message();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //下载
                    long downloadSize = downloadUpdateFile(downloadUrl, outputFile.toString());
                    if (downloadSize > 0) {
                        //下载成功
                        msg.what = MSG_SUCCESS;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "run: " + e.getMessage());
                    msg.what = MSG_FAILURE;
                    handler.sendMessage(msg);
                }
            }
        }).start();//开启线程
    }

    public void createNotification() {
        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "开始下载";

        serviceIntent = new Intent(this, MainActivity.class);
        // Tapping the initial notification opens MainActivity.
        contentIntent = PendingIntent.getActivity(this, 0, serviceIntent, 0);

        notification = new Notification.Builder(this)
                .setContentTitle(appName)
                .setContentInfo("下载：0%")//内容
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.login_logo)
                .build();
        notificationManager.notify(notificationId, notification);
    }

    public long downloadUpdateFile(String app_url, String path) throws Exception {
        int down_step = 1;//提示step
        int totalSize;//文件总大小
        int downloadCount = 0;
        int updateCount = 0;
        InputStream inputStream;
        OutputStream outputStream;

        URL url = new URL(app_url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(TIMEOUT_MS);
        httpURLConnection.setReadTimeout(TIMEOUT_MS);

        //获取下载文件的size
        totalSize = httpURLConnection.getContentLength();
        // Only 404 is turned into an explicit failure here; for other error codes getInputStream
        // throws an IOException, which also reaches the caller.
        if (httpURLConnection.getResponseCode() == 404) {
            throw new Exception("下载失败!");
        }

        inputStream = httpURLConnection.getInputStream();
        outputStream = new FileOutputStream(path, false);//文件存在则覆盖掉
        byte buffer[] = new byte[2048];
        int readSize = 0;
        while ((readSize = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, readSize);
            downloadCount += readSize;//时时获取下载到的大小
            /*为了防止频繁的通知导致应用吃紧，百分比每增加down_step才通知一次*/
            if (updateCount == 0 || (downloadCount * 100 / totalSize - down_step) >= updateCount) {
                updateCount += down_step;
                //修改通知栏显示
                notification = new Notification.Builder(this)
                        .setContentTitle(appName)
                        .setSmallIcon(R.drawable.login_logo)
                        .setContentInfo("正在下载...")//内容
                        .setContentIntent(contentIntent)
                        .build();
                notificationManager.notify(notificationId, notification);
            }
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        inputStream.close();
        outputStream.close();
        // Total bytes written; run() treats any value above zero as success.
        return downloadCount;
    }

    public static void createFile(String appName){
        // Without mounted external storage nothing is assigned, so outputFile keeps its previous
        // value.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            outputFile = new File(WeChatApiConfig.treasurePoolDir + appName + ".apk");
            if (!outputFile.exists()) {
                // A failed createNewFile is only logged; the download later opens the path itself
                // through FileOutputStream.
                try {
                    outputFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
