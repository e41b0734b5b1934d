/*
 * Handles Umeng push messages in two ways. For notifications, builder_id 1 builds a custom
 * notification through NotificationHelper, using the appId from the message extras, and any other
 * id falls back to Umeng's default notification. For custom messages, the default handling runs
 * first, then a background task records the click with UTrack and shows the message's custom text
 * through ToastUtils.
 */
package com.sydetor.jubaochi.common.util.push;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.helper.NotificationHelper;
import com.sydetor.jubaochi.common.helper.TaskExecutor;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.push.handler.PushHandler;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class PushMessageHandler extends UmengMessageHandler implements PushHandler {

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Log.e("------uMessage:", msg.toString());
        // builder_id is set per message by the sender; only the value 1 is routed to the custom
        // notification.
        switch (msg.builder_id) {
            case 1:
                String appId = msg.extra.get("appId");
                LogUtil.error("友盟测试参数信息appId", appId);
                // The handler passes itself in as the PushHandler, so NotificationHelper can call
                // back into it.
                return NotificationHelper.createMyNotification(
                        context, appId, msg, this);
            default:
                return super.getNotification(context, msg);
        }
    }


    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // The superclass handling runs before the log and before the tracking task is queued.
        super.dealWithCustomMessage(context, msg);
        Log.e("------uMessage1:", msg.toString());
        // 在后台任务中统计自定义消息的点击
        TaskExecutor.newInstance().addExecuteTask(() -> PushMessageHandler.trackAndShow(msg));
    }

    /**
     * 统计消息点击并显示消息的自定义内容
     */
    private static void trackAndShow(UMessage msg) {
        // Uses the application context from MainApplication rather than the context passed to the
        // handler, since this runs later as a static task.
        UTrack.getInstance(MainApplication.getInstance().getContext())
                .trackMsgClick(msg);
        ToastUtils.show(msg.custom);
    }
}
