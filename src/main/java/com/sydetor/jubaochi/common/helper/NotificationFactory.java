/*
 * Builds status-bar notifications that share the notify_common_view layout, which shows a title, a
 * subtitle and an optional time, with the launcher small icon and auto-cancel. The public
 * factories pass push-message text or fixed text into the private String createNotification, which
 * fills the layout and returns a builder for the caller to build. The two update notifications
 * also make the open button visible. getNotificationLayout and getNotificationBuilder hand out the
 * same layout, or a compat builder with the same icon and auto-cancel, for callers to finish
 * themselves.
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
import com.sydetor.jubaochi.common.util.RsUtil;
import com.sydetor.jubaochi.common.util.TimeUtils;
import com.sydetor.jubaochi.common.util.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class NotificationFactory {
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static Notification createMyNotification(Context context, String title, UMessage msg, UmengMessageHandler handler) {
        // Title and body come from the message, not from the title argument, and the handler is
        // not read. The time shown is the current time string from TimeUtils.
        Notification.Builder builder = createNotification(context, false, msg.title,msg.text, TimeUtils.getNowString());
        builder.setTicker(msg.ticker);
        return builder.build();
    }

    /**
     * Resolves both string resource ids through RsUtil and then delegates to the String overload,
     * so both paths produce the same layout.
     */
    private static Notification.Builder createNotification(Context context, boolean isAutoUpdate, int title, int content,String time) {
        return createNotification(context,isAutoUpdate,RsUtil.getString(title),RsUtil.getString(content),time);
    }

    private static Notification.Builder createNotification(Context context, boolean isAutoUpdate, String title, String content,String time) {

        Notification.Builder builder = new Notification.Builder(context);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notify_common_view);
        // btn_open is only made visible here. When isAutoUpdate is false, the button keeps
        // whatever visibility the layout gives it.
        if (isAutoUpdate) {
            contentView.setViewVisibility(R.id.btn_open, View.VISIBLE);
        }
        contentView.setTextViewText(R.id.txt_title, title);
        contentView.setTextViewText(R.id.txt_sub_title, content);
        // A null time leaves txt_time with the layout's own text. createSWUpdateNotification
        // relies on this.
        if(null != time){
            contentView.setTextViewText(R.id.txt_time, time);
        }
        // With auto-cancel set, the notification is removed when the user taps it.
        builder.setContent(contentView)
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true);
        return builder;
    }

    public static RemoteViews getNotificationLayout() {
        // Uses the application context's package name, so it can be called where no Context is at
        // hand.
        return new RemoteViews(MainApplication.getInstance().getContext().getPackageName(), R.layout.notify_common_view);
    }

    public static NotificationCompat.Builder getNotificationBuilder() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MainApplication.getInstance().getContext());
        builder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);
        return builder;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static Notification createAutoUpdate(String content) {
        // Marks the notification as an update, which shows the open button, and stamps it with the
        // current time.
        Notification.Builder builder = createNotification(MainApplication.getInstance().getContext(), true, "自动更新", content,TimeUtils.getNowString());
        return builder.build();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static Notification createSWUpdateNotification(Context context) {
        Notification.Builder builder = createNotification(context, true, "汇聚保新版更新提示","更轻更省",null);
        return builder.build();
    }
}
