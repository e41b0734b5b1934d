/*
 * Checks the app's push and analytics wiring. After boot, the push agent must hold the app's own
 * message handler and notification-click handler, and each delivered message is judged by what it
 * leaves behind: a notification, a tracked click, a toast or a started activity. message() builds
 * a UMessage with fixed body text and an appId extra, varying only the title, which also serves as
 * id and ticker, and the builder id. The last test counts only analytics events logged after a tab
 * tap, by slicing MobclickAgent's event list from its size before the tap.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sydetor.jubaochi.common.util.umeng.message.UmengMessageHandler;
import com.sydetor.jubaochi.common.util.umeng.message.UmengNotificationHandler;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static UMessage message(String title, int builderId) {
        UMessage msg = new UMessage();
        msg.msg_id = title;
        msg.title = title;
        msg.text = "保单已生效";
        msg.ticker = title;
        msg.builder_id = builderId;
        msg.extra.put("appId", "jbc");
        return msg;
    }

    private static Notification lastNotification(Application app) {
        // Notifications are read from the shadow of the system NotificationManager.
        List<Notification> all = Shadows.shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Fails with a message when nothing was shown, and otherwise returns the newest
        // notification.
        assertTrue("no notification shown", all.size() > 0);
        return all.get(all.size() - 1);
    }

    @Test
    public void pushMessageShowsTheAppsNotification() throws Exception {
        AppRule.boot();
        Application app = RuntimeEnvironment.getApplication();
        PushAgent agent = PushAgent.getInstance(app);
        assertTrue(agent.getMessageHandler() instanceof UmengMessageHandler);
        assertTrue(agent.getNotificationClickHandler() instanceof UmengNotificationHandler);

        // Builder id 1 selects the app's notify_common_view layout. Applying the RemoteViews
        // inflates it, so its title, subtitle and time fields can be read, and the open button is
        // expected to be hidden.
        agent.deliver(message("新保单通知", 1));

        Notification shown = lastNotification(app);
        assertEquals(R.layout.notify_common_view, shown.contentView.getLayoutId());
        View content = shown.contentView.apply(app, null);
        assertEquals("新保单通知", text(content, R.id.txt_title));
        assertEquals("保单已生效", text(content, R.id.txt_sub_title));
        assertTrue(text(content, R.id.txt_time).length() > 0);
        assertEquals(View.GONE, content.findViewById(R.id.btn_open).getVisibility());
    }

    @Test
    public void otherBuilderIdsGetTheDefaultNotification() throws Exception {
        AppRule.boot();
        Application app = RuntimeEnvironment.getApplication();

        // Builder id 0 does not get the custom layout. Its content view is either absent or uses
        // another layout, and the title is read from the notification extras instead.
        PushAgent.getInstance(app).deliver(message("系统通知", 0));

        Notification shown = lastNotification(app);
        assertTrue(shown.contentView == null
                || shown.contentView.getLayoutId() != R.layout.notify_common_view);
        assertEquals("系统通知", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void customMessageIsTrackedAndToasted() throws Exception {
        AppRule.boot();
        Application app = RuntimeEnvironment.getApplication();
        UMessage msg = message("custom", 0);
        // A custom display type carries its payload in custom rather than showing a notification.
        // The handler is expected to track the message and toast that text, and idling first lets
        // the posted toast appear.
        msg.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        msg.custom = "您有一条新消息";

        PushAgent.getInstance(app).deliver(msg);
        AppRule.idle();

        assertTrue(UTrack.getInstance(app).getTrackedClicks().contains(msg));
        assertEquals("您有一条新消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnCustomActionTracksAndOpensTheApp() throws Exception {
        AppRule.boot();
        Application app = RuntimeEnvironment.getApplication();
        UMessage msg = message("tap", 1);
        // With after_open set to NOTIFICATION_GO_CUSTOM, a tap is tracked and opens MainActivity.
        msg.after_open = UMessage.NOTIFICATION_GO_CUSTOM;

        PushAgent.getInstance(app).deliverClick(msg);

        assertTrue(UTrack.getInstance(app).getTrackedClicks().contains(msg));
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void switchingTabsLogsTheAnalyticsEvents() throws Exception {
        Activity main = AppRule.boot().get();
        // Events logged during boot are left out by remembering the list size before the tap.
        int before = MobclickAgent.getEvents().size();

        main.findViewById(R.id.menu_proc).performClick();
        AppRule.idle();

        List<String> logged = new ArrayList<>();
        for (MobclickAgent.Event event : MobclickAgent.getEvents().subList(before, MobclickAgent.getEvents().size())) {
            // Each event becomes "id=label". When an event has no label, it becomes "id=" followed
            // by its attribute keys in a TreeSet, which sorts them so the text stays stable, as in
            // "[devideId, devideLabel, versionName]".
            logged.add(event.id + "=" + (event.attributes.containsKey("label")
                    ? event.attributes.get("label") : new TreeSet<>(event.attributes.keySet())));
        }
        assertTrue(logged.toString(), logged.contains("menu_extend=产品"));
        assertTrue(logged.toString(), logged.contains("dock_cp_w39=[devideId, devideLabel, versionName]"));
    }
}
