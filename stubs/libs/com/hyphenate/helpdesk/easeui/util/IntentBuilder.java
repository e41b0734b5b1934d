// Stand-in for Easemob / Hyphenate helpdesk UI kit (com.hyphenate.helpdesk.easeui.util): builds the Intent that opens the
// service chat screen (action ACTION_CHAT within the app), carrying the service number, visitor details and queue.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {

    public static final String ACTION_CHAT = "com.hyphenate.helpdesk.action.CHAT";
    public static final String EXTRA_SERVICE_IM_NUMBER = "im_number";
    public static final String EXTRA_SHOW_USER_NICK = "show_user_nick";
    public static final String EXTRA_VISITOR_NAME = "visitor_name";
    public static final String EXTRA_VISITOR_NICK = "visitor_nick";
    public static final String EXTRA_VISITOR_COMPANY = "visitor_company";
    public static final String EXTRA_VISITOR_PHONE = "visitor_phone";
    public static final String EXTRA_QUEUE_NAME = "queue_name";

    private final Context context;
    private String serviceIMNumber;
    private boolean showUserNick;
    private VisitorInfo visitorInfo;
    private QueueIdentityInfo scheduleQueue;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setScheduleQueue(QueueIdentityInfo scheduleQueue) {
        this.scheduleQueue = scheduleQueue;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(ACTION_CHAT)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber)
                .putExtra(EXTRA_SHOW_USER_NICK, showUserNick);
        if (visitorInfo != null) {
            intent.putExtra(EXTRA_VISITOR_NAME, visitorInfo.getName())
                    .putExtra(EXTRA_VISITOR_NICK, visitorInfo.getNickName())
                    .putExtra(EXTRA_VISITOR_COMPANY, visitorInfo.getCompanyName())
                    .putExtra(EXTRA_VISITOR_PHONE, visitorInfo.getPhone());
        }
        if (scheduleQueue != null) {
            intent.putExtra(EXTRA_QUEUE_NAME, scheduleQueue.getQueueName());
        }
        return intent;
    }
}
