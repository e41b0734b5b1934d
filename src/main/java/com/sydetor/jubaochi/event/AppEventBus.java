package com.sydetor.jubaochi.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus. All posters and subscribers share EventBus's default instance.
 */
public class AppEventBus {

    public static EventBus get() {
        return EventBus.getDefault();
    }

    /**
     * Registering twice is ignored, so a screen may call this again without harm.
     */
    public static void register(Object subscriber) {
        if (!get().isRegistered(subscriber)) {
            get().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (get().isRegistered(subscriber)) {
            get().unregister(subscriber);
        }
    }
}
