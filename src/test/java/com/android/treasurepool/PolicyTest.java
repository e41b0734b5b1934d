/*
 * Robolectric tests that drive the policy screens through their views: the quick-policy tab, My
 * policies with its single and annual tabs, policy and declaration details, downloads, the
 * declaration form and the saved holders and insured. The helpers at the top chain into a route:
 * openMyPolicies, then policyList, then rowShowing, then openPolicy, which returns whichever
 * details screen the tapped row started. Download helpers step the main looper before they pick up
 * the viewer that was started. Server data lives in the map from StandIn.store().data(). Tests
 * read it to count saved records, and two tests change it inside try/finally and put it back so
 * later tests see the seed data.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.tap;
import static com.android.treasurepool.AppRule.findText;
import static com.android.treasurepool.AppRule.laidOut;
import static com.android.treasurepool.AppRule.nextStarted;
import static com.android.treasurepool.AppRule.text;
import static com.android.treasurepool.AppRule.toast;
import static com.android.treasurepool.AppRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.jubaochi.ui.activity.DeclareHistoryListActivity;
import com.sydetor.jubaochi.ui.activity.DeclareOpActivity;
import com.sydetor.jubaochi.ui.activity.DeclareOpDetailActivity;
import com.sydetor.jubaochi.ui.activity.ImageViewActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceDetailNewActivity;
import com.sydetor.jubaochi.ui.activity.InsureBuyNpDeclareDetailActivity;
import com.sydetor.jubaochi.ui.activity.InsureBuyNpDetailActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyContactActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyNewActivity;
import com.sydetor.jubaochi.ui.activity.PdfViewActivity;
import com.sydetor.jubaochi.ui.activity.PolicyUpdateListActivity;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.IncomeFilterListDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.PolicyFilterDialog;
import com.sydetor.jubaochi.ui.widget.dialog.popup.PopupDialog;
import com.sydetor.jubaochi.ui.widget.wheel.WheelView;
import com.github.barteksc.pdfviewer.PDFView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.StandIn;

/**
 * Each test runs in the JVM, so layout and queued main-thread work happen only when the helpers
 * lay views out, idle, or move the looper clock forward.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    /**
     * ViewPager page indices. policyList also uses them as indices into the fragment manager's
     * list, so they rely on that list being in page order.
     */
    private static final int SINGLE = 0;
    private static final int ANNUAL = 2;

    // ------------------------------------------------------------------ the way there

    /** Signs the seed customer in and opens My tab -> My policies on the given tab. */
    private static MyPolicyNewActivity openMyPolicies(int tab) throws Exception {
        Activity main = AppRule.signIn();
        // The bottom-menu item first, then the My policies entry on the page it shows.
        tap(main.findViewById(R.id.menu_coupon));
        tap(main.findViewById(R.id.llpolicy));
        MyPolicyNewActivity policies = AppRule.follow(main);
        ((ViewPager) policies.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // Lets the page switch settle before policyList reads the selected page's list.
        AppRule.idle();
        return policies;
    }

    private static RecyclerView policyList(MyPolicyNewActivity policies, int tab) {
        // Looks the page up by its position in getFragments(). A page that was never created gives
        // an out-of-range index or a null view.
        Fragment page = policies.getSupportFragmentManager().getFragments().get(tab);
        return laidOut((RecyclerView) page.getView().findViewById(R.id.recycler_view_policy));
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out first because findViewHolderForAdapterPosition returns null for
        // positions that have not been bound yet.
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        // A position with no bound holder fails here with the position in the message instead of a
        // NullPointerException later on.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The row of the list that shows this text (a policy or file number). */
    private static View rowShowing(RecyclerView list, String shown) {
        laidOut(list);
        // Scans from position 0 and returns the first row that shows the text. Each position goes
        // through row(), so a position that is bound but not visible fails the assertion rather
        // than being skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (findText(row, shown) != null) {
                return row;
            }
        }
        // The text was on no row in the adapter.
        throw new AssertionError("no row shows " + shown);
    }

    /** My policies -> the tab -> tap the policy's row: its details screen. */
    private static <T extends Activity> T openPolicy(int tab, String shown) throws Exception {
        MyPolicyNewActivity policies = openMyPolicies(tab);
        // Taps the row's main area (ll_quick_policy), not its buttons.
        tap(rowShowing(policyList(policies, tab), shown).findViewById(R.id.ll_quick_policy));
        // T is fixed by the caller's variable type. A policy whose row opens a different details
        // class fails with a ClassCastException at the assignment.
        return AppRule.follow(policies);
    }

    /** The viewer a download opened (the download model reports the file a second after saving it). */
    private static Activity viewerAfterDownload(Activity from) throws Exception {
        // Runs the work already queued, moves the main looper clock on by one second so the
        // delayed file report runs, then idles again so the start it triggers is recorded. Without
        // the second step no viewer has been started yet.
        AppRule.idle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRule.idle();
        return AppRule.follow(from);
    }

    private static void assertIsPdf(Activity viewer) throws Exception {
        assertTrue(viewer instanceof PdfViewActivity);
        // The viewer gets the saved file's path in the loadUrl extra, not a remote address.
        File file = new File((String) viewer.getIntent().getSerializableExtra("loadUrl"));
        // ISO-8859-1 maps each byte to one char, so the first four chars are the file's first four
        // bytes, the PDF header.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // the viewer shows the first page with its text: some of the page's pixels are not white
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        assertEquals(1, pdfView.getPageCount());
        // Walks the first child three levels deep to the ImageView that holds the rendered first
        // page.
        ImageView first = (ImageView) ((ViewGroup) ((ViewGroup) pdfView.getChildAt(0)).getChildAt(0)).getChildAt(0);
        Bitmap page = ((BitmapDrawable) first.getDrawable()).getBitmap();
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        // A page rendered blank (every pixel white) fails. One dark text pixel is enough to pass.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p != Color.WHITE));
    }

    // ------------------------------------------------------------------ lists

    @Test
    public void quickPolicyTabListsMyIssuedSingleTicketPolicies() throws Exception {
        Activity main = AppRule.signIn();
        // Opens the quick-policy tab of the main screen.
        tap(main.findViewById(R.id.menu_quickPolicy));
        RecyclerView list = laidOut((RecyclerView) main.findViewById(R.id.recycler_view_policy));
        // the unpaid order is not offered to buy again
        assertEquals(2, list.getAdapter().getItemCount() - countProducts(list));
        assertEquals("示例物流有限公司", text(row(list, 0), R.id.insured));
    }

    private static int countProducts(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Treats view type 0 as an order row and any other type as a product, so the count
            // covers everything that is not an order.
            if (list.getAdapter().getItemViewType(i) != 0) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void myPoliciesListsSinglePoliciesAndDownloadOpensThePdf() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies(SINGLE);
        RecyclerView list = policyList(policies, SINGLE);
        // Three rows on the single tab. Row 1 is the issued policy PA5001.
        assertEquals(3, list.getAdapter().getItemCount());
        View issued = row(list, 1);
        assertEquals("PA5001", text(issued, R.id.insureId));

        // Tapping download on the list row saves the file and opens the viewer, with no details
        // screen in between.
        tap(issued.findViewById(R.id.downloadMe));
        PdfViewActivity viewer = (PdfViewActivity) viewerAfterDownload(policies);
        assertTrue(((String) viewer.getIntent().getSerializableExtra("loadUrl")).endsWith(".pdf"));
        assertIsPdf(viewer);
    }

    /** The tab pages fill the window below the tab bar, so the first policies show as the screen opens. */
    @Test
    public void myPoliciesShowTheFirstRowsBelowTheTabs() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies(SINGLE);
        // Reads the list without laidOut, so the child count reflects only the layout the screen
        // got on its own. A pager of zero height would lay out no rows.
        RecyclerView list = policies.getSupportFragmentManager().getFragments().get(SINGLE).getView()
                .findViewById(R.id.recycler_view_policy);
        assertTrue(policies.findViewById(R.id.viewPager).getHeight() > 0);
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void declarationHistoryOfAnOpenPolicyListsItsDeclarations() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies(ANNUAL);
        View open = rowShowing(policyList(policies, ANNUAL), "policy_NO5004");
        // an open policy's row shows what is left of its amount
        assertEquals("80000", text(open, R.id.insure_amount));
        tap(open.findViewById(R.id.txt_declare));
        // The declare button on a list row opens the history, not the form.
        DeclareHistoryListActivity history = AppRule.follow(policies);
        RecyclerView declares = laidOut((RecyclerView) history.findViewById(R.id.recycler_view));
        assertEquals(1, declares.getAdapter().getItemCount());
        assertEquals("20000", text(row(declares, 0), R.id.txt_content_view1));
    }

    /** A declaration file the server cannot give is reported as not ready yet, and no viewer opens. */
    @Test
    @SuppressWarnings("unchecked")
    public void aDeclarationFileTheServerCannotGiveIsReportedAndNotOpened() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies(ANNUAL);
        tap(rowShowing(policyList(policies, ANNUAL), "policy_NO5004").findViewById(R.id.txt_declare));
        DeclareHistoryListActivity history = AppRule.follow(policies);
        View listed = row(laidOut((RecyclerView) history.findViewById(R.id.recycler_view)), 0);
        Map<String, Object> declare = null;
        // Searches every order's declarations for id 7001. Orders without a "declares" key count
        // as empty, and the last match wins. If the seed has no 7001, declare stays null and put
        // throws.
        for (Object o : (List<?>) StandIn.store().data().get("orders")) {
            for (Object d : (List<?>) ((Map<String, Object>) o).getOrDefault("declares", new java.util.ArrayList<>())) {
                declare = "7001".equals(String.valueOf(((Map<String, Object>) d).get("id"))) ? (Map<String, Object>) d : declare;
            }
        }
        // Renumbers the stored declaration after its row was laid out, so the row now refers to an
        // id the store no longer holds. put returns the old id, which the finally block writes
        // back so other tests see the seed.
        Object id = declare.put("id", 7901);
        try {
            tap(listed.findViewById(R.id.download_declare));
            // Same looper stepping as viewerAfterDownload, but here the test expects the not-ready
            // toast and no started activity.
            AppRule.idle();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            AppRule.idle();
            assertEquals("电子保单生成中，请稍后再试", toast());
            assertNull(nextStarted(history));
        } finally {
            declare.put("id", id);
        }
    }

    // ------------------------------------------------------------------ quick-policy tab: filter, refresh, signed out

    /** The filter dialog the title's "筛选" opened in this fragment manager. */
    private static PolicyFilterDialog filterDialog(android.support.v4.app.FragmentManager fm) {
        // Returns the first filter dialog in the given manager. The quick-policy tab keeps it in
        // its fragment's child manager, My policies in the activity's own.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof PolicyFilterDialog) {
                return (PolicyFilterDialog) f;
            }
        }
        throw new AssertionError("no filter dialog");
    }

    /** Taps a date field of the filter and picks this day on the wheels of the date popup. */
    private static void pickDate(View field, int year, int month, int day) throws Exception {
        tap(field);
        // The popup is read through PopupDialog's shared instance, so this is whichever popup the
        // tap just showed.
        View popup = PopupDialog.getInstance().getLayoutView();
        ((WheelView) popup.findViewById(R.id.year)).setCurrentItem(year - 1900);
        ((WheelView) popup.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) popup.findViewById(R.id.day)).setCurrentItem(day - 1);
        // Confirming writes the chosen day into the tapped field. For example, 2019-05-01 selects
        // wheel items 119, 4 and 0.
        tap(popup.findViewById(R.id.confirm_btn));
    }

    /** Fills the filter (dates through the popup) and confirms it. */
    private static void filter(PolicyFilterDialog dialog, int[] start, int[] end, String keyword) throws Exception {
        View form = dialog.getView();
        // Start date first, then end date. The keyword goes into etTemplateState, and btnSure
        // submits whatever the three fields hold.
        pickDate(form.findViewById(R.id.etStartDate), start[0], start[1], start[2]);
        pickDate(form.findViewById(R.id.etEndDate), end[0], end[1], end[2]);
        ((android.widget.EditText) form.findViewById(R.id.etTemplateState)).setText(keyword);
        tap(form.findViewById(R.id.btnSure));
    }

    private static int[] day(int year, int month, int day) {
        // Months and days are 1-based here. pickDate turns them into wheel indices.
        return new int[]{year, month, day};
    }

    /** Start after end is refused and the dialog stays; a valid range and keyword reload page 1; a pull drops the filter. */
    @Test
    public void quickPoliciesAreFilteredByDatesAndKeywordAndAPullDropsTheFilter() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.signIn();
        tap(main.findViewById(R.id.menu_quickPolicy));
        // The tab's fragment, whose child manager holds the filter dialog that the title button
        // opens.
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        RecyclerView list = laidOut((RecyclerView) main.findViewById(R.id.recycler_view_policy));
        assertEquals(2, list.getAdapter().getItemCount() - countProducts(list));

        tap(main.findViewById(R.id.id_title_right));
        PolicyFilterDialog dialog = filterDialog(tab.getChildFragmentManager());
        // Start 2019-05-01 is after end 2019-04-01: refused with the date-order toast. The picked
        // end date stays in its field and the dialog stays open for another try.
        filter(dialog, day(2019, 5, 1), day(2019, 4, 1), "");
        assertEquals("终止日期必须大于起始日期！", toast());
        assertEquals("2019-04-01", text(dialog.getView(), R.id.etEndDate));
        assertTrue(dialog.getDialog().isShowing());

        // A valid range plus keyword PA5010 closes the dialog and reloads with one order left, the
        // one dated 2019-04-20.
        filter(dialog, day(2019, 4, 1), day(2019, 5, 31), "PA5010");
        assertFalse(dialog.isAdded());
        assertEquals(1, laidOut(list).getAdapter().getItemCount() - countProducts(list));
        assertEquals("2019-04-20", text(row(list, 0), R.id.insureDate));

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh runs its pull animation on the main looper, so two seconds of clock let the
        // refresh finish. Afterwards both orders are back, which shows the pull reloads without
        // the filter.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppRule.idle();
        assertEquals(2, laidOut(list).getAdapter().getItemCount() - countProducts(list));
    }

    /** Signed out the tab offers login and the products; signed in with no policies it says so. */
    @Test
    public void quickPolicyTabWithoutHistoryOffersLoginOrProducts() throws Exception {
        // A booted app with no sign-in.
        Activity main = AppRule.boot().get();
        tap(main.findViewById(R.id.menu_quickPolicy));
        RecyclerView list = laidOut((RecyclerView) main.findViewById(R.id.recycler_view_policy));
        // Signed out, row 0 is a placeholder with a login prompt and row 1 carries the products.
        // The filter button is INVISIBLE, not GONE, so the title keeps its layout.
        assertEquals("您还没有登录，请快去登录吧~", text(row(list, 0), R.id.empty_text));
        assertTrue(productsShown(list) > 0);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.id_title_right).getVisibility());
        tap(row(list, 0).findViewById(R.id.login_btn));
        // nextStarted gives the class name of the next activity started from main, here the login
        // screen.
        assertEquals(LoginNewActivity.class.getName(), nextStarted(main));

        // A second account that has no orders. The placeholder swaps to the no-history text and
        // hides its login button, and the products remain.
        Activity other = AppRule.signIn("13700137000", "123456");
        tap(other.findViewById(R.id.menu_quickPolicy));
        list = laidOut((RecyclerView) other.findViewById(R.id.recycler_view_policy));
        assertEquals("暂无历史保单", text(row(list, 0), R.id.empty_text));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.login_btn).getVisibility());
        assertTrue(productsShown(list) > 0);
    }

    /** The products in the product row under the placeholder row. */
    private static int productsShown(RecyclerView list) {
        // Row 1 holds a nested product list. Its own adapter count is the number of products
        // shown.
        return ((RecyclerView) row(list, 1).findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    // ------------------------------------------------------------------ my policies: filter, modify, download

    /** My policies has its own date-order check before it filters the shown tab. */
    @Test
    public void myPoliciesAreFilteredByDates() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies(SINGLE);
        tap(policies.findViewById(R.id.id_title_right));
        PolicyFilterDialog dialog = filterDialog(policies.getSupportFragmentManager());
        // Start 2019-05-11 after end 2019-05-01: same refusal as on the quick-policy tab, with the
        // dialog kept open.
        filter(dialog, day(2019, 5, 11), day(2019, 5, 1), "");
        assertEquals("终止日期必须大于起始日期！", toast());
        assertTrue(dialog.getDialog().isShowing());

        // 2019-05-11 to 2019-05-31 leaves only the unpaid order, whose number field shows the
        // no-number placeholder.
        filter(dialog, day(2019, 5, 11), day(2019, 5, 31), "");
        RecyclerView list = policyList(policies, SINGLE);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("暂无保单号", text(row(list, 0), R.id.insureId));
    }

    /** A policy being changed can't be changed again; an unpaid one offers payment, not a download. */
    @Test
    public void modifyAndDownloadFollowThePolicyStatus() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies(SINGLE);
        RecyclerView list = policyList(policies, SINGLE);
        // PA5010 already has a change in progress. Modify is refused with a toast and no form
        // opens.
        tap(rowShowing(list, "PA5010").findViewById(R.id.copyMe));
        assertEquals("您已有一个更新操作在加急处理中", toast());
        assertNull(nextStarted(policies));

        View unpaid = rowShowing(list, "暂无保单号");
        // On an unpaid row the modify slot turns into continue-payment and the download button is
        // GONE.
        assertEquals("继续支付", text(unpaid, R.id.txt_copyMe));
        assertEquals(View.GONE, unpaid.findViewById(R.id.downloadMe).getVisibility());
    }

    /** A download button says what it does, on single and annual rows alike. */
    @Test
    public void downloadButtonsAreLabelled() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies(SINGLE);
        assertEquals("下载保单", text(rowShowing(policyList(policies, SINGLE), "PA5001"), R.id.txt_downloadMe));
        ((ViewPager) policies.findViewById(R.id.viewPager)).setCurrentItem(ANNUAL);
        AppRule.idle();
        assertEquals("下载保单", text(rowShowing(policyList(policies, ANNUAL), "policy_NO5005"), R.id.txt_downloadMe));
    }

    // ------------------------------------------------------------------ single policy details

    @Test
    public void singlePolicyDetailsShowItsFormAndChangeHistory() throws Exception {
        InsuranceDetailNewActivity detail = openPolicy(SINGLE, "PA5001");
        // Lays out the whole window so findText can search every view on the screen.
        View page = laidOut(detail.getWindow().getDecorView());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_insure_policy_func).getVisibility());
        assertNotNull(findText(page, "PA5001"));
        assertNotNull(findText(page, "沪A12345"));

        // The change-history link lists changes with their status and a from-to line. Here it is
        // one plate change.
        tap(detail.findViewById(R.id.txt_update_list));
        PolicyUpdateListActivity changes = AppRule.follow(detail);
        View change = row(laidOut((RecyclerView) changes.findViewById(R.id.xRecyclerView)), 0);
        assertEquals("更新成功", text(change, R.id.text_view_content2));
        assertEquals("车牌号：沪A11111 改为 沪A12345", text(change, R.id.text_view_content3));
    }

    @Test
    public void singlePolicyDetailsDownloadModifyAndPay() throws Exception {
        InsuranceDetailNewActivity issued = openPolicy(SINGLE, "PA5001");
        tap(issued.findViewById(R.id.txt_policy_detail_modify));
        // Takes the modify intent off the started queue to check its extras. The update origin
        // tells the buy form it is changing an existing policy.
        android.content.Intent modify = nextIntent(issued);
        assertEquals(InsuranceBuyNewActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("update", modify.getStringExtra("origin"));
        tap(issued.findViewById(R.id.txt_policy_detail_export));
        assertIsPdf(viewerAfterDownload(issued));

        // A second trip from sign-in to the unpaid order.
        InsuranceDetailNewActivity unpaid = openPolicy(SINGLE, "暂无保单号");
        assertEquals(View.GONE, unpaid.findViewById(R.id.txt_policy_detail_modify).getVisibility());
        // On an unpaid policy, export opens the buy form to pay instead of downloading. Modify is
        // GONE.
        tap(unpaid.findViewById(R.id.txt_policy_detail_export));
        assertEquals(InsuranceBuyNewActivity.class.getName(), nextStarted(unpaid));
    }

    // ------------------------------------------------------------------ annual and open policy details

    /** This insurer's policy file is an image: the download opens the image viewer with its share button. */
    @Test
    public void annualPolicyDetailsShowTheOrderAndDownloadItsImage() throws Exception {
        InsureBuyNpDetailActivity detail = openPolicy(ANNUAL, "policy_NO5005");
        assertEquals("已出单", text(detail, R.id.text_view_content1));
        assertEquals("1500", text(detail, R.id.tvPolicyAmount));
        assertEquals("2019-02-01", text(detail, R.id.txt_policy_detail_starttime));
        assertEquals("2020-02-01", text(detail, R.id.txt_policy_detail_endtime));
        // The annual (non-open) policy has no declare button.
        assertEquals(View.GONE, detail.findViewById(R.id.txt_replace_declare).getVisibility());

        tap(detail.findViewById(R.id.txt_download));
        ImageViewActivity viewer = (ImageViewActivity) viewerAfterDownload(detail);
        // The viewer's title is the saved file's name.
        assertEquals("policy_NO5005.png", text(viewer, R.id.topTitle));
        File image = new File((String) viewer.getIntent().getSerializableExtra("loadUrl"));
        // A PNG file starts with byte 0x89 followed by the letters PNG. As in assertIsPdf,
        // ISO-8859-1 keeps one char per byte.
        assertEquals("\u0089PNG", new String(Files.readAllBytes(image.toPath()), "ISO-8859-1").substring(0, 4));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.id_title_right).getVisibility());
    }

    private static android.content.Intent nextIntent(Activity from) {
        // Robolectric returns the earliest started intent not yet read and removes it from the
        // queue, or null if there is none.
        return org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void openPolicyDetailsShowWhatIsLeftAndOpenDeclareAndHistory() throws Exception {
        InsureBuyNpDeclareDetailActivity detail = openPolicy(ANNUAL, "policy_NO5004");
        assertEquals("已出单", text(detail, R.id.text_view_content1));
        // The open policy's details show the remaining 80000 alongside the premium of 800.
        assertEquals("80000", text(detail, R.id.txt_surplus_amount));
        assertEquals("800", text(detail, R.id.tvPolicyAmount));

        tap(detail.findViewById(R.id.txt_replace_declare));
        DeclareOpActivity form = AppRule.follow(detail);
        // The declaration form starts with the remaining amount in edit_view12.
        assertEquals("80000", text(form, R.id.edit_view12));
        // Closes the form without submitting before the details screen's other buttons are tapped.
        form.finish();

        tap(detail.findViewById(R.id.txt_copy_me));
        // Here the copy button opens the declaration history.
        assertEquals(DeclareHistoryListActivity.class.getName(), nextStarted(detail));

        tap(detail.findViewById(R.id.txt_download));
        assertIsPdf(viewerAfterDownload(detail));
    }

    // ------------------------------------------------------------------ declarations

    /** The open policy NO5020 -> its declare button: the declaration form. */
    private static DeclareOpActivity declareForm() throws Exception {
        // Starts from a fresh sign-in. The overload below reuses a My policies screen the caller
        // still needs afterwards.
        return declareForm(openMyPolicies(ANNUAL));
    }

    private static DeclareOpActivity declareForm(MyPolicyNewActivity policies) throws Exception {
        // Opens NO5020's details, then its declare button: the form opens from the details screen,
        // not from the list row.
        tap(rowShowing(policyList(policies, ANNUAL), "policy_NO5020").findViewById(R.id.ll_quick_policy));
        InsureBuyNpDeclareDetailActivity detail = AppRule.follow(policies);
        tap(detail.findViewById(R.id.txt_replace_declare));
        return AppRule.follow(detail);
    }

    /** Picks the first option of a picker the form opened. */
    private static void pickFirst(FragmentActivity form, int field) throws Exception {
        tap(form.findViewById(field));
        IncomeFilterListDialog picker = null;
        // Scans every fragment and keeps the last picker found. The assertion fails if the tap
        // opened none.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof IncomeFilterListDialog) {
                picker = (IncomeFilterListDialog) f;
            }
        }
        assertNotNull(picker);
        // Confirming without moving the list takes its first option. For the two pickers that is
        // road transport and non-container, as the declaring test checks.
        tap(picker.getView().findViewById(R.id.confirm_btn));
    }

    private static void fill(DeclareOpActivity form, String amount) throws Exception {
        typeFields(form, amount);
        // Pickers come after typing: edit_view3 is transport and edit_view4 is loading.
        pickFirst(form, R.id.edit_view3);
        pickFirst(form, R.id.edit_view4);
    }

    /** The fields the user types; the transport and loading pickers are left untouched. */
    private static void typeFields(DeclareOpActivity form, String amount) {
        // edit_view7 and edit_view8 are never typed. The field check treats 7 as optional and
        // expects 8 to be filled already when the form opens.
        type(form, R.id.edit_view1, "电子产品");
        type(form, R.id.edit_view2, "20箱");
        type(form, R.id.edit_view5, "上海市");
        type(form, R.id.edit_view6, "苏州市");
        type(form, R.id.edit_view9, "沪A54321");
        type(form, R.id.edit_view10, "YD0100");
        type(form, R.id.edit_view11, amount);
    }

    @Test
    public void declaringAShipmentListsItFirstInTheHistory() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies(ANNUAL);
        DeclareOpActivity form = declareForm(policies);
        fill(form, "3000");
        assertEquals("汽运", text(form, R.id.edit_view3));
        assertEquals("非集装箱", text(form, R.id.edit_view4));
        // edit_view12 already shows the remaining amount minus the typed 3000, so this is what the
        // list row should show after submitting.
        String left = text(form, R.id.edit_view12);
        tap(form.findViewById(R.id.button_btn11));
        // Submitting closes the form and opens the history from it.
        assertTrue(form.isFinishing());

        DeclareHistoryListActivity history = AppRule.follow(form);
        View newest = row(laidOut((RecyclerView) history.findViewById(R.id.recycler_view)), 0);
        // The new declaration is at position 0, ahead of the older ones.
        assertEquals("3000", text(newest, R.id.txt_content_view1));
        // my policies' annual row shows what is left now
        assertEquals(left, text(rowShowing(policyList(policies, ANNUAL), "policy_NO5020"), R.id.insure_amount));
    }

    @Test
    public void declarationDetailsEditAndDownload() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies(ANNUAL);
        tap(rowShowing(policyList(policies, ANNUAL), "policy_NO5020").findViewById(R.id.txt_declare));
        DeclareHistoryListActivity history = AppRule.follow(policies);
        // Tapping the whole row, found by its amount, opens that declaration's details.
        tap(rowShowing((RecyclerView) history.findViewById(R.id.recycler_view), "10000"));
        DeclareOpDetailActivity detail = AppRule.follow(history);
        assertEquals("五金配件", text(detail, R.id.edit_view1));
        assertEquals("YD0002", text(detail, R.id.edit_view10));

        tap(detail.findViewById(R.id.btn_download_declare));
        assertIsPdf(viewerAfterDownload(detail));

        tap(detail.findViewById(R.id.btn_update_declare));
        // Update opens the same form, prefilled with the declaration's waybill and amount.
        DeclareOpActivity form = AppRule.follow(detail);
        assertEquals("YD0002", text(form, R.id.edit_view10));
        assertEquals("10000", text(form, R.id.edit_view11));
        type(form, R.id.edit_view1, "五金工具");
        tap(form.findViewById(R.id.button_btn11));
        // Saving the edit also finishes the details screen, so the new history is followed from
        // the form.
        assertTrue(detail.isFinishing());

        DeclareHistoryListActivity after = AppRule.follow(form);
        RecyclerView declares = (RecyclerView) after.findViewById(R.id.recycler_view);
        tap(rowShowing(declares, "10000"));
        // Reopening the same declaration shows the new goods name.
        assertEquals("五金工具", text(AppRule.follow(after), R.id.edit_view1));
    }

    /** Each empty field stops the form with its own message; transit may stay empty. */
    @Test
    public void declarationFormChecksEachField() throws Exception {
        DeclareOpActivity form = declareForm();
        // Parallel arrays: messages[i] is the toast for an empty fields[i]. edit_view7 is absent
        // because it may stay empty.
        int[] fields = {R.id.edit_view1, R.id.edit_view2, R.id.edit_view3, R.id.edit_view4, R.id.edit_view5,
                R.id.edit_view6, R.id.edit_view8, R.id.edit_view9, R.id.edit_view10, R.id.edit_view11};
        String[] messages = {"请填写正确的货物名称", "请填写正确的数量包装", "请填写正确的运输方式", "请填写正确的装载方式",
                "请填写正确的起运地", "请填写正确的目的地", "请填写正确的起保日期", "请填写正确的车牌号", "请填写正确的运单号",
                "请填写正确的申报金额"};
        // A full, valid form first, so on each pass only the field just cleared is missing.
        fill(form, "100");
        for (int i = 0; i < fields.length; i++) {
            android.widget.TextView field = form.findViewById(fields[i]);
            CharSequence kept = field.getText().toString();
            // Clears one field, submits, expects that field's message, then restores the text
            // before the next field.
            field.setText("");
            tap(form.findViewById(R.id.button_btn11));
            assertEquals(messages[i], toast());
            field.setText(kept);
        }
        // No pass submitted the form.
        assertFalse(form.isFinishing());
    }

    /** Pickers left untouched show only their hints: the form asks for each and sends nothing. */
    @Test
    public void declarationWithUntouchedPickersIsRefused() throws Exception {
        DeclareOpActivity form = declareForm();
        typeFields(form, "1000");
        // Typed fields only: the transport picker still shows its hint, so it is the first thing
        // refused. After it is picked, loading is refused next.
        tap(form.findViewById(R.id.button_btn11));
        assertEquals("请填写正确的运输方式", toast());
        pickFirst(form, R.id.edit_view3);
        tap(form.findViewById(R.id.button_btn11));
        assertEquals("请填写正确的装载方式", toast());
        assertNull(nextStarted(form));
        assertFalse(form.isFinishing());
    }

    /** What is left follows the amount typed; more than is left is refused before it is sent. */
    @Test
    public void declaredAmountMustStayWithinWhatIsLeft() throws Exception {
        DeclareOpActivity form = declareForm();
        // The opening remaining amount, L. Typing 1000 makes the form show L - 1000.
        long left = Long.parseLong(text(form, R.id.edit_view12));
        fill(form, "1000");
        assertEquals(String.valueOf(left - 1000), text(form, R.id.edit_view12));

        // L + 1 would go below zero. The display stops at 0 and submitting is refused with the
        // amount message.
        type(form, R.id.edit_view11, String.valueOf(left + 1));
        assertEquals("0", text(form, R.id.edit_view12));
        tap(form.findViewById(R.id.button_btn11));
        assertEquals("请填写正确的申报金额", toast());
        assertNull(nextStarted(form));
        assertFalse(form.isFinishing());
    }

    // ------------------------------------------------------------------ frequent holders / insured

    private static MyPolicyContactActivity openContacts() throws Exception {
        Activity main = AppRule.signIn();
        // My tab, then the personal centre, then the contacts entry on that screen.
        tap(main.findViewById(R.id.menu_coupon));
        tap(main.findViewById(R.id.llMyCenter));
        Activity centre = AppRule.follow(main);
        tap(centre.findViewById(R.id.rl_contact));
        return AppRule.follow(centre);
    }

    private static RecyclerView contactList(MyPolicyContactActivity contacts, int tab) {
        Fragment page = contacts.getSupportFragmentManager().getFragments().get(tab);
        // Page 0 lists holders and page 1 lists insured, in the same fragment order as the pager.
        return laidOut((RecyclerView) page.getView().findViewById(R.id.recycler_view));
    }

    /** The tab title's add button (the image beside "投保人" / "被保人"). */
    private static void tapAdd(MyPolicyContactActivity contacts, String tab) throws Exception {
        View title = AppRule.viewWithText(laidOut(contacts.findViewById(R.id.magic_indicator)), tab);
        // The add image sits beside the tab's title text under the same parent, so it is found
        // through the title's parent.
        tap(((ViewGroup) title.getParent()).findViewById(R.id.title_img));
    }

    private static int saved(String type) {
        int n = 0;
        for (Object o : (List<?>) StandIn.store().data().get("holders")) {
            Map<?, ?> h = (Map<?, ?>) o;
            // Counts records in the store of the given type owned by user 10001, the seed
            // customer. The value may be any Number type, hence longValue.
            if (type.equals(h.get("type")) && ((Number) h.get("userId")).longValue() == 10001) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void contactsAreListedAddedRenamedAndDeleted() throws Exception {
        MyPolicyContactActivity contacts = openContacts();
        RecyclerView holders = contactList(contacts, 0);
        int before = holders.getAdapter().getItemCount();
        // Each saved holder has one row, so the list must match the store.
        assertEquals(saved("policyHolder"), before);
        assertNotNull(findText(holders, "上海快运有限公司"));

        tapAdd(contacts, "投保人");
        // Add inserts an editable row at position 0.
        View added = row(holders, 0);
        ((android.widget.EditText) added.findViewById(R.id.txt_add_customer_info)).setText("南方物流有限公司");
        tap(added.findViewById(R.id.image_view_confirm));
        assertEquals("添加成功", toast());
        assertEquals(before + 1, saved("policyHolder"));

        // the list as the server keeps it, as the insure form's holder picker sees it too
        contacts = openContacts();
        holders = contactList(contacts, 0);
        View row = rowShowing(holders, "南方物流有限公司");
        tap(row.findViewById(R.id.image_view_update));
        // Edit re-binds the row, so it is found again before its field is set.
        row = rowShowing(holders, "南方物流有限公司");
        ((android.widget.EditText) row.findViewById(R.id.txt_add_customer_info)).setText("南方物流集团");
        tap(row.findViewById(R.id.image_view_confirm));
        assertEquals("修改成功", toast());

        tap(rowShowing(holders, "南方物流集团").findViewById(R.id.image_view_delete));
        assertEquals("删除成功", toast());
        // After the delete, both the list and the store are back to the starting count.
        assertEquals(before, holders.getAdapter().getItemCount());
        assertEquals(before, saved("policyHolder"));
    }

    /** A full first page: after a saved contact is deleted, scrolling to the end still fetches the next page. */
    @Test
    @SuppressWarnings("unchecked")
    public void afterADeleteTheNextPageOfContactsIsStillFetched() throws Exception {
        List<Object> holders = (List<Object>) StandIn.store().data().get("holders");
        // A copy of the seed list. The finally block empties the live list and refills it from
        // this copy, keeping the same list object the store holds.
        List<Object> seed = new ArrayList<>(holders);
        try {
            // Twenty extra holders fill the first page, so the seeded holder only shows on a later
            // one.
            for (int i = 1; i <= 20; i++) {
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", 7100 + i);
                h.put("userId", 10001);
                h.put("name", "物流公司" + i);
                h.put("type", "policyHolder");
                holders.add(h);
            }
            MyPolicyContactActivity contacts = openContacts();
            RecyclerView list = (RecyclerView) contacts.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
            tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view_delete));
            assertEquals("删除成功", toast());
            // Scroll to the end, lay out and idle so the next page loads, then scroll again to the
            // new end, where the seeded holder must appear.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            laidOut(list);
            AppRule.idle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertNotNull(findText(laidOut(list), "示例物流有限公司"));
        } finally {
            holders.clear();
            holders.addAll(seed);
        }
    }

    /** A name left empty, or one already saved, is refused with the server's reason and the row stays open. */
    @Test
    public void contactNameMustBeFilledAndNew() throws Exception {
        MyPolicyContactActivity contacts = openContacts();
        ((ViewPager) contacts.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppRule.idle();
        RecyclerView insured = contactList(contacts, 1);
        int before = saved("byPolicyHolder");

        tapAdd(contacts, "被保人");
        // An empty name is refused with the fill-in message.
        tap(row(insured, 0).findViewById(R.id.image_view_confirm));
        assertEquals("请填写姓名或名称", toast());

        ((android.widget.EditText) row(insured, 0).findViewById(R.id.txt_add_customer_info)).setText("北方货运有限公司");
        // A name the store already has is refused with the server's reason. The row keeps its
        // confirm button and nothing new is stored.
        tap(row(insured, 0).findViewById(R.id.image_view_confirm));
        assertEquals("该人员已存在", toast());
        assertEquals(View.VISIBLE, row(insured, 0).findViewById(R.id.image_view_confirm).getVisibility());
        assertEquals(before, saved("byPolicyHolder"));
    }
}
