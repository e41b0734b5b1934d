/*
 * Contract for push handling: one method builds the Notification shown for a UMessage, the other
 * handles custom messages.
 */
package com.sydetor.jubaochi.common.util.push.handler;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * 推送消息处理：生成通知、处理自定义消息
 */
public interface PushHandler {

    Notification getNotification(Context context, UMessage msg);

    void dealWithCustomMessage(Context context, UMessage msg);
}
