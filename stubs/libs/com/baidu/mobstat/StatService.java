// Stand-in for Baidu mobile statistics (com.baidu.mobstat): sends nothing; keeps the events reported, in memory.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    private static final List<String[]> EVENTS = new ArrayList<>();

    public static synchronized void onEvent(Context context, String eventId, String label, int acc) {
        EVENTS.add(new String[]{eventId, label, String.valueOf(acc)});
    }

    /** Events reported so far, each as {eventId, label, acc}. */
    public static synchronized List<String[]> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
