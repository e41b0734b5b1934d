// Stand-in for Umeng push (com.umeng.message): keeps the message clicks reported, in memory; nothing is sent.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {

    private static UTrack instance;
    private final List<UMessage> clicks = new ArrayList<>();

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public synchronized void trackMsgClick(UMessage msg) {
        clicks.add(msg);
    }

    public synchronized List<UMessage> getTrackedClicks() {
        return new ArrayList<>(clicks);
    }
}
