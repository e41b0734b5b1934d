/*
 * Customizes how the Umeng push SDK handles incoming messages: it builds notifications and handles
 * custom (pass-through) messages. Messages with builder_id 1 get a notification from
 * NotificationFactory, and every other builder_id falls back to the SDK's default builder. Custom
 * messages go through the SDK's own handling first. A pooled background task then records a click
 * for the message and shows its custom payload as a toast.
 */
package com.sydetor.jubaochi.common.util.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.helper.NotificationFactory;
import com.sydetor.jubaochi.common.helper.ThreadPoolManager;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler extends com.umeng.message.UmengMessageHandler {

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        Log.e("------uMessage:", uMessage.toString());
        // builder_id picks the notification layout; only 1 is handled here, so values such as 0 or
        // 2 reach the default branch.
        switch (uMessage.builder_id) {
            case 1:
                // Custom notification built from the "appId" extra
                String appId = uMessage.extra.get("appId");
                LogUtil.e("友盟测试参数信息appId", appId);
                // The handler passes itself in, so the factory can call back into this handler
                // while building the notification.
                return NotificationFactory.createMyNotification(context, appId, uMessage, UmengMessageHandler.this);
                default:
                    return super.getNotification(context, uMessage);
        }


    }



    @Override
    public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
        // The base handling runs before the tracking task is queued, so the SDK sees the message
        // first.
        super.dealWithCustomMessage(context, uMessage);
        Log.e("------uMessage1:", uMessage.toString());
        // Tracking uses the application context rather than the context passed in, so the queued
        // task does not hold onto the caller's context.
        ThreadPoolManager.newInstance().addExecuteTask(()->{

            UTrack.getInstance(MainApplication.getInstance().getContext()).trackMsgClick(uMessage);
            MyToast.show(uMessage.custom);
        });
    }

}
