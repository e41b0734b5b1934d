// Stand-in for Umeng push (com.umeng.message): no push server; register answers with a device token made
// and kept on the device, and deliver / deliverClick hand a message to the registered handlers.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private int notificationPlaySound = MsgConstant.NOTIFICATION_PLAY_SERVER;
    private int appStartCount;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application: a new application (a new app start) gets a fresh agent. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void onAppStart() {
        appStartCount++;
    }

    public void register(IUmengRegisterCallback callback) {
        String token = getRegistrationId();
        if (token.length() == 0) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(KEY_TOKEN, token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /** The device token given by register, or "" before that. */
    public String getRegistrationId() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationPlaySound(int playSound) {
        this.notificationPlaySound = playSound;
    }

    /** Hands an arriving message to the message handler set (or the default one). */
    public void deliver(UMessage msg) {
        UmengMessageHandler handler = messageHandler != null ? messageHandler : new UmengMessageHandler();
        handler.handleMessage(context, msg);
    }

    /** Hands a click on a message's notification to the click handler set (or the default one). */
    public void deliverClick(UMessage msg) {
        UmengNotificationClickHandler handler = notificationClickHandler != null
                ? notificationClickHandler : new UmengNotificationClickHandler();
        handler.handleMessage(context, msg);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
