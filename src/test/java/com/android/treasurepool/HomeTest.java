/*
 * Tests the home tab's list rows (banner carousel at position 0, shortcut grid at 1, notice
 * marquee at 2 while shown, hot products after it) and its header actions under Robolectric, with
 * content served from lists in StandIn's data. Helpers scroll and lay out the home RecyclerView to
 * reach a row, find the carousel page on screen, find the call-us bubble among the window
 * manager's views, and synthesise taps and pull-down gestures as MotionEvents. Signed-in state,
 * the located city and the notice's closed date live in the AppData singleton, so reset clears the
 * session and the location after every test. Tests that add seed entries remove them in finally
 * blocks.
 */
package com.android.treasurepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.ui.activity.FeedbackActivity;
import com.sydetor.jubaochi.ui.activity.HowClaimActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.ShareActivity;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewToInsureActivity;
import com.sydetor.jubaochi.ui.fragment.InsuranceProductsNewFragment;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.sydetor.jubaochi.ui.widget.view.ChatView;
import com.sydetor.jubaochi.ui.widget.view.MarqueeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void reset() {
        // AppData outlives a single test, so a leftover session would change how the share,
        // feedback and shortcut tests behave.
        AppData.getInstance().logout();
        LocationClient.provideLocation(null);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void bannerShowsTheServersBannersAndOpensOne() throws Exception {
        FragmentActivity main = boot();

        ViewPager pager = row(main, 0).findViewById(R.id.bannerViewPager);
        assertEquals(3 + 2, pager.getAdapter().getCount()); // the 3 valid banners and the carousel's two end copies
        shownPage(pager).performClick();

        WebViewNewActivity page = AppRule.follow(main);
        assertEquals("http://m.shop.example/#/101/SINGLE_PRODUCT_TYPE", page.getIntent().getStringExtra("loadUrl"));
    }

    @Test
    public void shortcutGridOpensTheScreenTheServerNames() throws Exception {
        FragmentActivity main = boot();

        RecyclerView grid = row(main, 1).findViewById(R.id.recycler_view);
        // Four shortcuts from the server; position 1 is the claim guide, and position 2, My
        // policies, is used by the signed-out test.
        assertEquals(4, grid.getAdapter().getItemCount());
        View claim = item(grid, 1);
        assertEquals("如何理赔", ((TextView) claim.findViewById(R.id.txt_desc)).getText().toString());
        claim.performClick();

        HowClaimActivity guide = AppRule.follow(main);
        assertEquals("http://m.insureapp.example/#/lpgl", guide.getIntent().getStringExtra("loadUrl"));
        assertEquals("如何理赔", guide.getIntent().getStringExtra("titleStr"));
    }

    @Test
    public void hotProductsOpenTheInsurePageAndMoreShowsTheProductsTab() throws Exception {
        FragmentActivity main = boot();

        // Position 3 is the hot products block while the notice row is still shown.
        View block = row(main, 3);
        RecyclerView products = block.findViewById(R.id.recycler_view);
        assertEquals(4, products.getAdapter().getItemCount());
        View first = item(products, 0);
        assertEquals("国内货物运输险（单票）", ((TextView) first.findViewById(R.id.txt_product_title)).getText().toString());
        first.performClick();
        WebViewToInsureActivity insure = AppRule.follow(main);
        assertEquals("http://m.shop.example/#/101/SINGLE_PRODUCT_TYPE", insure.getIntent().getStringExtra("loadUrl"));

        block.findViewById(R.id.txt_more).performClick();
        // More switches the content frame to the products fragment instead of starting a screen.
        assertTrue(shown(main) instanceof InsuranceProductsNewFragment);
    }

    @Test
    public void noticeShowsTheHeadlinesAndClosesForTheDay() throws Exception {
        FragmentActivity main = boot();

        View notice = row(main, 2);
        assertEquals(Arrays.asList("雇主责任险支持随时增减员", "货运险单票投保全面上线，最低5元起保"),
                ((MarqueeView) notice.findViewById(R.id.marqueeView)).getNotices());
        notice.findViewById(R.id.image_close).performClick();

        assertEquals(4, homeList(main).getAdapter().getItemCount());
        // Closing stores today's date, which is what keeps the notice away at the next boot in
        // closedNoticeStaysAwayForTheDayAndARefreshStillWorks.
        assertEquals(today(), AppData.getInstance().getMarqueeTime());
    }

    @Test
    public void pullToRefreshReloadsTheHome() throws Exception {
        FragmentActivity main = boot();
        Map<String, Object> headline = new LinkedHashMap<>();
        headline.put("platform", "JBC");
        headline.put("listType", 3);
        headline.put("content", "新品上线：冷链运输险");
        // A future createTime; the test expects this headline first, ahead of the two seeded ones.
        headline.put("createTime", "2030-01-01 09:00:00");
        List<Object> notices = seed("notices");
        notices.add(headline);
        try {
            pullDown(main.findViewById(R.id.refreshLayout));
            // The pull's reload is posted with a delay, so the main looper is advanced two seconds
            // before the rows are read.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            AppRule.idle();

            MarqueeView marquee = row(main, 2).findViewById(R.id.marqueeView);
            assertEquals("新品上线：冷链运输险", marquee.getNotices().get(0));
            // Two seeded headlines plus the one added here.
            assertEquals(3, marquee.getNotices().size());
        } finally {
            // Removed so the shared seed list is as before for other tests.
            notices.remove(headline);
        }
    }

    @Test
    public void leavingTheHomeRightAfterAPullDoesNotCrash() throws Exception {
        FragmentActivity main = boot();
        pullDown(main.findViewById(R.id.refreshLayout));
        main.findViewById(R.id.menu_proc).performClick();
        AppRule.idle();

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the pull's delayed reload runs after the home tab is gone
        assertTrue(shown(main) instanceof InsuranceProductsNewFragment);
    }

    @Test
    public void cityLabelShowsTheLocatedCity() throws Exception {
        FragmentActivity main = boot();
        assertEquals(View.GONE, main.findViewById(R.id.rl_local).getVisibility()); // no fix without a location service

        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setCity("杭州市");
        // Feeding a fix updates the label at once, with no idle step in between.
        LocationClient.provideLocation(fix);

        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_local).getVisibility());
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.txt_local)).getText().toString());
        assertEquals("杭州市", AppData.getInstance().getLocaltion());
    }

    @Test
    public void callUsBubbleDialsCustomerService() throws Exception {
        FragmentActivity main = boot();

        // The bubble is driven with raw down and up events rather than performClick.
        tap(bubble(main));
        AppRule.idle();
        ContactCustomerDialog dialog = null;
        // The dialog is found among the activity's fragments; if there were several, the last one
        // would be kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactCustomerDialog) {
                dialog = (ContactCustomerDialog) f;
            }
        }
        dialog.getView().findViewById(R.id.tv_sure).performClick();

        // The dial is looked for on the application's shadow, not the activity's.
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction()); // the user allowed phone calls
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void shareOpensTheShareScreenWhenSignedIn() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.signIn();

        main.findViewById(R.id.image_share).performClick();
        AppRule.idle();

        assertTrue(AppRule.follow(main) instanceof ShareActivity);
    }

    @Test
    public void feedbackOpensTheFeedbackScreenWhenSignedIn() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.signIn();

        main.findViewById(R.id.image_feedback).performClick();
        AppRule.idle();

        assertTrue(AppRule.follow(main) instanceof FeedbackActivity);
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void shareAndFeedbackAskASignedOutUserToLogIn() throws Exception {
        FragmentActivity main = boot();

        main.findViewById(R.id.image_share).performClick();
        AppRule.idle();
        assertEquals("登陆后可分享", ShadowToast.getTextOfLatestToast());
        // Share first shows the toast, then starts login.
        assertEquals(LoginNewActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Cleared so the null check after the feedback tap proves that feedback shows no toast of
        // its own.
        ShadowToast.reset();
        main.findViewById(R.id.image_feedback).performClick();
        AppRule.idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(LoginNewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void shortcutThatNeedsASessionOpensLoginWhenSignedOut() throws Exception {
        FragmentActivity main = boot();

        View myPolicies = item((RecyclerView) row(main, 1).findViewById(R.id.recycler_view), 2);
        assertEquals("我的保单", ((TextView) myPolicies.findViewById(R.id.txt_desc)).getText().toString());
        // This shortcut needs a session, so without one it starts login instead of My policies.
        myPolicies.performClick();

        assertEquals(LoginNewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void bannerWithoutLinkAndShortcutNamingNoScreenOpenNothing() throws Exception {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("moduleType", "JBC_APP");
        banner.put("moduleIdentity", "INDEX");
        banner.put("bannerImgUrl", "http://www.insureapp.example/staticweb/images/banner0.png");
        // An empty link for the banner, and below, a shortcut naming a class that does not exist
        // in the app.
        banner.put("bannerUrl", "");
        // The test clicks the page shown first and grid item 0, relying on sort 0 and weight 100
        // to put these entries there.
        banner.put("sort", 0);
        Map<String, Object> shortcut = new LinkedHashMap<>();
        shortcut.put("columnName", "旧版入口");
        shortcut.put("columnWeight", 100);
        shortcut.put("packageAndroidUrl", "com.sydetor.jubaochi.ui.activity.NoSuchActivity");
        shortcut.put("flag", false);
        List<Object> banners = seed("banners");
        List<Object> shortcuts = seed("operationBar");
        banners.add(banner);
        shortcuts.add(shortcut);
        try {
            FragmentActivity main = boot();

            shownPage((ViewPager) row(main, 0).findViewById(R.id.bannerViewPager)).performClick();
            item((RecyclerView) row(main, 1).findViewById(R.id.recycler_view), 0).performClick();

            // Neither click may start a screen.
            assertNull(nextStarted(main));
        } finally {
            banners.remove(banner);
            shortcuts.remove(shortcut);
        }
    }

    @Test
    public void closedNoticeStaysAwayForTheDayAndARefreshStillWorks() throws Exception {
        // Set before boot, so the home loads with the notice already closed for the day.
        AppData.getInstance().setMarqueeTime(today());
        FragmentActivity main = boot();
        // Four rows with the notice row absent.
        assertEquals(4, homeList(main).getAdapter().getItemCount());

        ShadowToast.reset();
        pullDown(main.findViewById(R.id.refreshLayout));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppRule.idle();

        assertEquals(4, homeList(main).getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast()); // no "请求失败" from the notice answer
        assertTrue(row(main, 2).findViewById(R.id.txt_more) != null); // the hot products follow the shortcuts
    }

    // ------------------------------------------------------------------ helpers

    /** Boots the app with nothing left in the started-activity queue. */
    private static FragmentActivity boot() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.boot().get();
        // Empties the application's started-activity queue, so nextStarted sees only what the test
        // itself triggers.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
        return main;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> seed(String key) throws Exception {
        // Returns the live list, so entries added here reach the next load of the home.
        return (List<Object>) StandIn.start().data().get(key);
    }

    private static Intent nextStarted(Activity activity) {
        // Returns the Intent, unlike AppRule's nextStarted, so the tests can read its component
        // and data.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static Fragment shown(FragmentActivity activity) throws Exception {
        // Pending fragment transactions are run first, so the fragment read is the one the last
        // click put in place.
        AppRule.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String today() {
        // Same yyyy-MM-dd form that the test expects AppData to store when the notice is closed.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    private static RecyclerView homeList(FragmentActivity main) {
        return main.findViewById(R.id.recycler_view);
    }

    /** The home list's row at this position, scrolled to and laid out. */
    private static View row(FragmentActivity main, int position) {
        return item(homeList(main), position);
    }

    private static View item(RecyclerView list, int position) {
        // Scroll, then an exact measure at the current size and a layout, so the RecyclerView
        // binds the row and findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The carousel page on screen. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager lays pages side by side and scrolls by its page offset, so the page on
            // screen is the child whose left edge equals the scroll position.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** The call-us bubble the home tab put on the main window. */
    private static View bubble(Activity main) {
        // The bubble is added to the window manager, not the activity's view tree, so it is looked
        // up among the window manager shadow's views.
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof ChatView) {
                return view;
            }
        }
        throw new AssertionError("no call-us bubble");
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and, 50 ms later, an up at the same point 10 px inside the view, which the view
        // reads as a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** A finger pulling the list down from its top by most of the screen and letting go. */
    private static void pullDown(ViewGroup layout) {
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        // From y 20 the finger moves in 60 px steps up to 1200, twenty moves in all, then lifts at
        // 1300 ms.
        for (int y = 60; y <= 1200; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
    }
}
