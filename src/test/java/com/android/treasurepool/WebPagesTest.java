/*
 * Checks the app's web screens under Robolectric: the Find tab, the page screen it opens, the
 * product page's link screen, the insure and claim guides, and a local-document screen. No real
 * page runs. The tests call the shadow's WebViewClient and WebChromeClient callbacks themselves,
 * and call the script bridge through js(), which reflects over the object registered as
 * ProcDetailJavaScript. start() boots the app, signed in with a StandIn token when asked. findTab,
 * webOf and shortcut then dig the views out, laying out or scrolling first so the children exist.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.laidOut;
import static com.android.treasurepool.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.ui.activity.FileWebViewActivity;
import com.sydetor.jubaochi.ui.activity.HowClaimActivity;
import com.sydetor.jubaochi.ui.activity.HowPolicyActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewOtherActivity;
import com.sydetor.jubaochi.ui.activity.WebViewToInsureActivity;
import com.sydetor.jubaochi.ui.adapter.MainHomeFunctionAdapter;
import com.sydetor.jubaochi.ui.fragment.FindWebViewFragment;
import com.sydetor.jubaochi.ui.fragment.MainHomeListNewFragment;
import com.sydetor.jubaochi.ui.widget.superfileview.SuperFileView2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import standin.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * The Find tab's page. Only pages with this scheme, host and default port receive the token,
     * as findPageGetsNoTokenOffItsOrigin checks.
     */
    private static final String FIND_URL = "http://m.app.example/#/find";

    @After
    public void signOut() {
        // AppData keeps the login in a singleton, so logging out here stops one test's session
        // from leaking into the next.
        AppData.getInstance().logout();
    }

    /** F1: the Find tab loads its page under the fixed title; "more" links open a new screen, others load in place. */
    @Test
    public void findTabShowsTheFindPageAndRoutesLinks() throws Exception {
        FragmentActivity main = start(false);
        View find = findTab(main);
        WebView web = webOf(find);
        assertEquals(FIND_URL, shadowOf(web).getLastLoadedUrl());

        // The page's own title is offered and then ignored: the tab keeps its fixed title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "page title");
        assertEquals("发现", text(find, R.id.topTitle));

        // A true return means the app handled the link itself, here by starting a new screen
        // instead of loading it in place.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.app.example/#/yellow/more"));
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("http://m.app.example/#/yellow/more", more.getStringExtra("loadUrl"));

        // A link without /more is loaded in the same WebView, and no screen is started.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.app.example/#/yellow/12");
        assertEquals("http://m.app.example/#/yellow/12", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** F2-F4: the Find page opens a detail screen, sets the title and asks to dial a number. */
    @Test
    public void findPageScriptOpensSetsTitleAndDials() throws Exception {
        FragmentActivity main = start(false);
        View find = findTab(main);
        WebView web = webOf(find);

        // The bridge's two arguments become the loadUrl and titleStr extras of the new page
        // screen.
        js(web, "startActivity", "http://m.app.example/#/yellow/12", "黄页详情");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://m.app.example/#/yellow/12", detail.getStringExtra("loadUrl"));
        assertEquals("黄页详情", detail.getStringExtra("titleStr"));

        js(web, "setTitle", "黄页");
        assertEquals("黄页", text(find, R.id.topTitle));

        js(web, "tellPhone", "4001234567");
        // The call dialog appears only after queued main-thread work runs, so the looper is idled
        // before the dialog is looked up.
        AppRule.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您将呼叫4001234567", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4001234567", call.getDataString());
    }

    /** F5: a page of the Find page's origin gets the session token. */
    @Test
    public void findPageGetsTheToken() throws Exception {
        FragmentActivity main = start(true);
        WebView web = webOf(findTab(main));
        // Starting a page on the Find origin is what lets getToken answer.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://m.app.example/#/yellow/12", null);
        assertNotNull(AppData.getInstance().getToken());
        assertEquals(AppData.getInstance().getToken(), js(web, "getToken"));
    }

    /** The token rule: before a page has started, or for another scheme, port or host, the page gets none. */
    @Test
    public void findPageGetsNoTokenOffItsOrigin() throws Exception {
        FragmentActivity main = start(true);
        WebView web = webOf(findTab(main));
        // No page has started yet, so there is no origin to match and getToken returns null.
        assertNull(js(web, "getToken"));
        // Each call changes one part of the origin: the scheme to https, the port to 8080, then
        // the host. Each of these alone is enough to withhold the token.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://m.app.example/#/find", null);
        assertNull(js(web, "getToken"));
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://m.app.example:8080/#/find", null);
        assertNull(js(web, "getToken"));
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://m.other.example/#/find", null);
        assertNull(js(web, "getToken"));
    }

    /** F6: the search button opens the search page. */
    @Test
    public void findSearchOpensTheSearchPage() throws Exception {
        FragmentActivity main = start(false);
        findTab(main).findViewById(R.id.id_title_right).performClick();
        WebViewNewActivity search = AppRule.follow(main);
        // The search screen holds its web view under the activity's content root, so webOf starts
        // from android.R.id.content.
        assertEquals("http://www.baidu.com", shadowOf(webOf(search.findViewById(android.R.id.content))).getLastLoadedUrl());
    }

    /** Pages that reach the app's script bridge (the Find tab and the page screen it opens) may read no files. */
    @Test
    public void pagesWithTheBridgeReadNoFiles() throws Exception {
        FragmentActivity main = start(false);
        View find = findTab(main);
        assertFalse(webOf(find).getSettings().getAllowFileAccess());
        js(webOf(find), "startActivity", "http://m.app.example/#/yellow/12", "黄页详情");
        WebViewNewActivity page = AppRule.follow(main);
        // The page screen opened through the bridge is checked too, not only the tab.
        assertFalse(webOf(page.findViewById(android.R.id.content)).getSettings().getAllowFileAccess());
    }

    /** W2: the page screen loads its page under the given title, runs its page's calls and steps back or closes. */
    @Test
    public void pageScreenLoadsRunsScriptAndStepsBack() throws Exception {
        FragmentActivity main = start(true);
        View find = findTab(main);
        js(webOf(find), "startActivity", "http://m.app.example/#/yellow/12", "黄页详情");
        WebViewNewActivity page = AppRule.follow(main);
        WebView web = webOf(page.findViewById(android.R.id.content));
        assertEquals("http://m.app.example/#/yellow/12", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "page title");
        // The title passed by startActivity wins over the title the page reports.
        assertEquals("黄页详情", text(page, R.id.topTitle));

        js(web, "setTitle", "商家");
        assertEquals("商家", text(page, R.id.topTitle));
        // The page screen shares the same bridge, so a signed-in user's token reaches it as well.
        assertEquals(AppData.getInstance().getToken(), js(web, "getToken"));
        js(web, "startActivity", "http://m.app.example/#/shop/3", "店铺");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.app.example/#/shop/3", next.getStringExtra("loadUrl"));
        assertEquals("店铺", next.getStringExtra("titleStr"));
        js(web, "tellPhone", "4001234567");
        AppRule.idle();
        assertEquals("您将呼叫4001234567",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.app.example/#/shop/4");
        assertEquals("http://m.app.example/#/shop/4", shadowOf(web).getLastLoadedUrl());
        // Two entries are pushed so the history has one page behind the current one. The first
        // back arrow therefore steps back, and the second, with nothing left behind, closes the
        // screen.
        shadowOf(web).pushEntryToHistory("http://m.app.example/#/yellow/12");
        shadowOf(web).pushEntryToHistory("http://m.app.example/#/shop/4");
        page.findViewById(R.id.icon_linear).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.icon_linear).performClick();
        assertTrue(page.isFinishing());
    }

    /** A link on a product page opens in the other page screen, which shows the page's own title and closes on back. */
    @Test
    public void productPageLinkOpensTheOtherPageScreen() throws Exception {
        FragmentActivity main = start(false);
        main.findViewById(R.id.menu_proc).performClick();
        AppRule.idle();
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        ViewPager pager = tab.findViewById(R.id.view_pager);
        // The fragment is taken from the pager's adapter at index 0, which this test treats as the
        // single-ticket list.
        MainHomeListNewFragment singles = (MainHomeListNewFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = singles.getView().findViewById(R.id.xRecyclerView);
        laidOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebViewToInsureActivity product = AppRule.follow(main);

        WebView web = webOf(product.findViewById(android.R.id.content));
        // A link on the product page does not load in place; the app opens it in
        // WebViewOtherActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/clause/101");
        WebViewOtherActivity other = AppRule.follow(product);
        WebView otherWeb = other.findViewById(R.id.web_view);
        assertEquals("http://m.shop.example/clause/101", shadowOf(otherWeb).getLastLoadedUrl());
        shadowOf(otherWeb).getWebChromeClient().onReceivedTitle(otherWeb, "保险条款");
        // Unlike the page screen, this screen takes its title from the page.
        assertEquals("保险条款", text(other, R.id.topTitle));
        other.findViewById(R.id.icon_linear).performClick();
        assertTrue(other.isFinishing());
    }

    /** The insure guide from the home shortcuts loads its page; its online service asks a signed-out user to log in. */
    @Test
    public void insureGuideLoadsItsPageAndAsksForLoginForService() throws Exception {
        FragmentActivity main = start(false);
        shortcut(main, "如何投保").performClick();
        HowPolicyActivity guide = AppRule.follow(main);
        WebView web = guide.findViewById(R.id.webView);
        // The guide loads a fixed address and shows the shortcut's own name as its title.
        assertEquals("http://m.insureapp.example/#/tbgl", shadowOf(web).getLastLoadedUrl());
        assertEquals("如何投保", text(guide, R.id.topTitle));

        // The online-service button needs a session, so a signed-out user is sent to the login
        // screen.
        guide.findViewById(R.id.main_kf).performClick();
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Signed in, the online service starts nothing (the chat is gone). */
    @Test
    public void insureGuideServiceStartsNothingWhenSignedIn() throws Exception {
        FragmentActivity main = start(true);
        // Taps the home tab and idles before looking for the shortcut.
        main.findViewById(R.id.menu_home).performClick();
        AppRule.idle();
        shortcut(main, "如何投保").performClick();
        HowPolicyActivity guide = AppRule.follow(main);
        guide.findViewById(R.id.main_kf).performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    /** The claim guide from the home shortcuts loads the claim-guide page. */
    @Test
    public void claimGuideLoadsTheClaimGuidePage() throws Exception {
        FragmentActivity main = start(false);
        shortcut(main, "如何理赔").performClick();
        HowClaimActivity guide = AppRule.follow(main);
        WebView web = guide.findViewById(R.id.webView);
        // The address comes from ApiUrls rather than a literal, so the check follows it if it
        // changes.
        assertEquals(ApiUrls.HOW_CLAIM_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("如何理赔", text(guide, R.id.topTitle));
    }

    /** A local document (no screen opens this one) is shown under its file name and shared through the chooser as a PDF. */
    @Test
    public void documentScreenShowsAndSharesTheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "policy.pdf");
        FileOutputStream out = new FileOutputStream(file);
        // Writes just enough PDF header and trailer bytes to make a small file named as a PDF in
        // the app's files directory.
        out.write("%PDF-1.4\n%%EOF\n".getBytes("UTF-8"));
        out.close();
        FragmentActivity main = start(false);
        // The screen is started directly with the file's absolute path in loadUrl.
        main.startActivity(new Intent(main, FileWebViewActivity.class).putExtra("loadUrl", file.getAbsolutePath()));
        FileWebViewActivity screen = AppRule.follow(main);

        assertEquals("policy.pdf", text(screen, R.id.topTitle));
        SuperFileView2 view = screen.findViewById(R.id.mSuperFileView);
        assertEquals(file, view.getDisplayedFile());

        screen.findViewById(R.id.id_title_right).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI, not a file path.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.toString().endsWith("policy.pdf"));
    }

    // ------------------------------------------------------------------------------------------

    /** Boots the app (signed in as the seed customer when asked) and forgets what start-up opened (the permission request). */
    private static FragmentActivity start(boolean signedIn) throws Exception {
        // Installs a login bean holding a server-issued token before boot, so the app starts
        // signed in. Role "0" is set along with the token.
        if (signedIn) {
            LoginNewInfoBean bean = new LoginNewInfoBean();
            bean.setToken(StandIn.start().tokenFor("13800138000"));
            bean.setRole("0");
            AppData.getInstance().setLoginBean(bean);
        }
        FragmentActivity main = (FragmentActivity) AppRule.boot().get();
        // Clearing the application's queue means a test's first getNextStartedActivity sees only
        // what the test itself started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Taps the Find tab and returns its view. */
    private static View findTab(FragmentActivity main) throws Exception {
        main.findViewById(R.id.menu_find).performClick();
        // The tab switch is posted work, so the looper is idled before asking which fragment fills
        // content_frame.
        AppRule.idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof FindWebViewFragment);
        return shown.getView();
    }

    /** The system WebView inside the X5 view under {@code root}. */
    private static WebView webOf(View root) {
        ViewGroup x5 = root.findViewById(R.id.web_view);
        // getChildAt(0) relies on the platform WebView being the container's first child.
        return (WebView) x5.getChildAt(0);
    }

    /** Calls the page bridge's method as the page's script would. */
    private static Object js(WebView web, String name, Object... args) throws Exception {
        // The bridge is looked up by the name the page's script would use; a null here means it
        // was never registered.
        Object bridge = shadowOf(web).getJavascriptInterface("ProcDetailJavaScript");
        assertNotNull(bridge);
        // getMethods lists public methods, inherited ones included. A method is matched by name,
        // argument count and the JavascriptInterface annotation, but not by parameter types, so
        // the first method with that name and arity wins.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                // setAccessible is needed because invoking a public method of a non-public class
                // from another package otherwise throws IllegalAccessException.
                m.setAccessible(true);
                // Returns what the bridge returns, for example the token string from getToken;
                // void methods give null.
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    /** The home shortcut named {@code name}: the strip is scrolled to it, as the user would. */
    private static View shortcut(FragmentActivity main, String name) {
        View home = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        // The shortcut strip sits inside the home list, so the outer list is laid out first for
        // the strip to exist.
        RecyclerView list = home.findViewById(R.id.recycler_view);
        laidOut(list);
        RecyclerView strip = findStrip(list);
        assertNotNull("no shortcut strip", strip);
        java.util.List<?> entries = ((MainHomeFunctionAdapter) strip.getAdapter()).getData();
        for (int i = 0; i < entries.size(); i++) {
            if (name.equals(((MainFunctionBean) entries.get(i)).getColumnName())) {
                // Entries off screen have no view holder, so the strip scrolls to entry i and the
                // outer list is laid out again. Without this, findViewHolderForAdapterPosition
                // would return null for entries past the visible ones.
                strip.scrollToPosition(i);
                laidOut(list);
                return strip.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // No entry's column name matched, so the shortcut is missing from the strip.
        throw new AssertionError("no shortcut " + name);
    }

    /**
     * A depth-first search that checks each view before its children and returns the first
     * RecyclerView whose adapter is a MainHomeFunctionAdapter. If none is found it returns null,
     * which shortcut turns into an assertion failure.
     */
    private static RecyclerView findStrip(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MainHomeFunctionAdapter) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView f = findStrip(g.getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
