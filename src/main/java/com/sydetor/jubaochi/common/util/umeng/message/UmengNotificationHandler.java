/*
 * Only the custom action is overridden; opening the app, a URL or a page is left to the parent
 * class.
 */
package com.sydetor.jubaochi.common.util.umeng.message;

import android.content.Context;

import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 推送通知点击处理：打开应用、网址、页面按消息设置处理；自定义动作统计点击后打开应用
 */
public class UmengNotificationHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // The click is recorded before launchApp opens the app.
        UTrack.getInstance(context).trackMsgClick(msg);
        launchApp(context, msg);
    }
}
