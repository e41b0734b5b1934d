// Stand-in for Umeng analytics (com.umeng.analytics): sends nothing; keeps the events, pages, sign-ins and errors reported, in memory, so they can be read back.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME
    }

    /** One reported event: its id and attributes. */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes == null
                    ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(attributes));
        }

        @Override
        public String toString() {
            return id + attributes;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();
    private static final List<String> PAGES = new ArrayList<>();
    private static final List<String> ERRORS = new ArrayList<>();
    private static String profileProvider;
    private static String profileId;
    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;
    private static long sessionContinueMillis = 30000;
    private static boolean activityDurationTrack;
    private static boolean catchUncaughtExceptions = true;
    private static int resumedCount;

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> attributes) {
        EVENTS.add(new Event(eventId, attributes));
    }

    /** An event with one label; kept with the label under the attribute "label". */
    public static synchronized void onEvent(Context context, String eventId, String label) {
        EVENTS.add(new Event(eventId, Collections.singletonMap("label", label)));
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(EVENTS);
    }

    public static synchronized void onPageStart(String pageName) {
        PAGES.add(pageName);
    }

    /**
     * Does nothing here, whereas Umeng closes the page visit and records its duration; only the
     * start is kept, in PAGES.
     */
    public static synchronized void onPageEnd(String pageName) {
    }

    public static synchronized List<String> getPages() {
        return new ArrayList<>(PAGES);
    }

    /**
     * Only counts resumed screens; Umeng times a session between onResume and onPause, which this
     * stub does not do.
     */
    public static synchronized void onResume(Context context) {
        resumedCount++;
    }

    public static synchronized void onPause(Context context) {
        if (resumedCount > 0) {
            resumedCount--;
        }
    }

    public static synchronized void onProfileSignIn(String id) {
        onProfileSignIn("_adhoc", id);
    }

    public static synchronized void onProfileSignIn(String provider, String id) {
        profileProvider = provider;
        profileId = id;
    }

    public static synchronized void onProfileSignOff() {
        profileProvider = null;
        profileId = null;
    }

    public static synchronized String getProfileId() {
        return profileId;
    }

    public static synchronized String getProfileProvider() {
        return profileProvider;
    }

    public static synchronized void reportError(Context context, String error) {
        ERRORS.add(error);
    }

    public static synchronized List<String> getErrors() {
        return new ArrayList<>(ERRORS);
    }

    public static void onKillProcess(Context context) {
    }

    /**
     * These four setters only store their values, which nothing in this stub reads; in Umeng they
     * change how sessions, screen timing and crash catching work.
     */
    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }
}
