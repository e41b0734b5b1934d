/*
 * Builds notifications on a custom RemoteViews layout that fills title, sub-title and optional
 * time fields. buildNotification is the shared core: the push, auto-update and version-update
 * factories call it, then finish with build(). Auto-update mode also reveals the layout's open
 * button. getNotificationLayout and getNotificationBuilder return raw pieces bound to the
 * MainApplication context, for callers that assemble their own notification.
 */
package com.sydetor.jubaochi.common.helper;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.util.ResourceUtil;
import com.sydetor.jubaochi.common.util.push.handler.PushHandler;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.umeng.message.entity.UMessage;

public class NotificationHelper{


    /**
     * Title, text and ticker come from the UMessage, and the time field gets TimeUtil's
     * current-time string. The msg and instance parameters are not read. RequiresApi reflects
     * Notification.Builder.build(), added in API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static Notification createMyNotification(Context context, String msg, UMessage uMessage, PushHandler instance){
        String nowString = TimeUtil.getNowString();
        return buildNotification(context, false, uMessage.title, uMessage.text, nowString).setTicker(uMessage.ticker).build();
    }

    /**
     * Resolves both string resource ids through ResourceUtil, then delegates with the resolved
     * text.
     */
    private static Notification.Builder buildNotificationFromResIds(Context context, boolean isAutoUpdate,
                                                                    int titleRes, int subContentRes,
                                                                    String time){
        return buildNotification(context, isAutoUpdate, ResourceUtil.getString(titleRes), ResourceUtil.getString(subContentRes), time);
    }

    private static Notification.Builder buildNotification(Context context, boolean isAutoUpdate,
                                                          String title, String subContent,
                                                           String time){
        Notification.Builder mBuilder = new Notification.Builder(context);
        final RemoteViews llView = new RemoteViews(context.getPackageName(), R.layout.notify_common_view);
        // btn_open is shown only in auto-update mode; otherwise it keeps the layout's default
        // visibility.
        if(isAutoUpdate){
            llView.setViewVisibility(R.id.btn_open, View.VISIBLE);
        }
        llView.setTextViewText(R.id.txt_title, title);
        llView.setTextViewText(R.id.txt_sub_title, subContent);
        // With a null time, as createSWUpdateNotification passes, txt_time keeps whatever the
        // layout defines.
        if(time!=null) {
            llView.setTextViewText(R.id.txt_time, time);
        }

        // Auto-cancel removes the notification when the user taps it. Custom content replaces the
        // standard template, so the remote views carry all visible text.
        mBuilder.setContent(llView)
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true);

        return mBuilder;
    }

    public static RemoteViews getNotificationLayout(){
        Context context = MainApplication.getInstance().getContext();
        return new RemoteViews(context.getPackageName(), R.layout.notify_common_view);
    }
    public static NotificationCompat.Builder getNotificationBuilder(){
        Context context = MainApplication.getInstance().getContext();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);
        return mBuilder;
    }

    /**
     * Uses the application context and marks the notification as auto-update, which shows the open
     * button.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static Notification createAutoUpdate(String content){
        return buildNotification(MainApplication.getInstance().getContext(), true, "自动更新", content, TimeUtil.getNowString())
                .build();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static Notification createSWUpdateNotification(Context context) {
        return buildNotification(context, true, "示例应用新版更新提示", "更轻更省", null).build();
    }
}
