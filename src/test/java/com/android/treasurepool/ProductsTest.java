/*
 * Drives the products tab and the product pages through the booted app under Robolectric, checking
 * the listed names, the filter, paging, pull-to-refresh, the product page's script bridge and the
 * insure flow. Most tests boot through AppRule, tap a bottom menu item, and then reach into the
 * tab's ViewPager for each list fragment. They read product names straight from the list adapter's
 * data rather than from drawn rows. Product data comes from the products list in StandIn's data
 * map. addProduct appends to that list and records each entry in added, so cleanUp can take the
 * entries out again and log out after every test, leaving three products per tab for the next
 * test.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.laidOut;
import static com.android.treasurepool.AppRule.text;
import static com.android.treasurepool.AppRule.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.entity.ProductInfoBean;
import com.sydetor.jubaochi.ui.activity.InsuranceBuyAnnualGroupActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceProductsActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewToInsureActivity;
import com.sydetor.jubaochi.ui.fragment.MainHomeListNewFragment;
import com.sydetor.jubaochi.ui.itemdelegate.ProductMultiItemBean;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /**
     * Maps this test appended to the shared products list. cleanUp removes them so that counts
     * asserted by later tests, such as three products per tab, still hold.
     */
    private final List<Object> added = new ArrayList<>();

    @After
    public void cleanUp() {
        // Logging out here keeps a login made in one test from reaching the next. The insure test
        // relies on this when it expects to be sent to the login screen first.
        products().removeAll(added);
        AppData.getInstance().logout();
    }

    // ------------------------------------------------------------------ jobs

    /** P1: the products tab lists each type on its own tab. */
    @Test
    public void productsTabListsProductsByType() throws Exception {
        // Tab 0 holds the single-ticket products. Comparing with names() checks their order as
        // well as their content, because List.equals compares position by position.
        View tab = productsTab();
        assertEquals(names("国内货物运输险（单票）", "快递物流险（单票）", "进出口货物运输险（单票）"), productNames(listFragment(tab, 0)));

        // Tabs are switched by clicking the indicator's title text. The idle lets the pager move
        // and the new page's load finish before the page index and names are read.
        titleView(tab, "年单").performClick();
        AppRule.idle();
        assertEquals(1, pager(tab).getCurrentItem());
        assertEquals(names("物流责任险（年单）", "货物运输年度保险", "仓储财产保险（年单）"), productNames(listFragment(tab, 1)));

        titleView(tab, "雇主").performClick();
        AppRule.idle();
        assertEquals(names("雇主责任险", "团体意外伤害保险", "货车司机意外险"), productNames(listFragment(tab, 2)));
        // The names check reads adapter data only. Laying the list out creates view holders, so
        // the first row's drawn title can be checked against the data too.
        RecyclerView list = laidOutList(listFragment(tab, 2));
        assertEquals("雇主责任险", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txt_product_title));
    }

    /** P2: tapping a product opens its page with the product's URL and price bar. */
    @Test
    public void tappingAProductOpensItsPage() throws Exception {
        // The first row of tab 0 is product 101, which the URL, price and bean assertions below
        // all depend on.
        WebViewToInsureActivity detail = openProduct(productsTab(), 0, 0);

        // The loaded URL carries the product id and then its type. It is read from the plain
        // WebView that sits as the first child of the web_view container.
        assertEquals("http://m.shop.example/#/101/SINGLE_PRODUCT_TYPE", loadedUrl(detail));
        // The price bar shows the rate text here. The insure test later sees the same rate passed
        // on as policyRate "2.5".
        assertEquals("费率万2.5", text(detail, R.id.txt_min_pay));
        ProductInfoBean bean = (ProductInfoBean) detail.getIntent().getSerializableExtra("ProductInfoBean");
        assertEquals("SP101", bean.getProductCode());
    }

    /** P3: the filter shows the type's terms with "不限" first; submit narrows the list, reset restores it. */
    @Test
    public void filterNarrowsTheVisibleTabAndResetRestoresIt() throws Exception {
        View tab = productsTab();
        // Openness of the filter is asserted inside openFilter. Row 0 is the insurer row and row 1
        // the category row, each led by the "不限" option.
        View popup = openFilter(tab);
        assertEquals("保险公司", text(rowView(popup, 0), R.id.txt_type_name));
        assertEquals("产品类别", text(rowView(popup, 1), R.id.txt_type_name));
        assertNotNull(viewWithText(rowView(popup, 0), "不限"));

        // Picking 货运险 in the category row and confirming drops the one single-ticket product of
        // another category, so three names become two.
        viewWithText(rowView(popup, 1), "货运险").performClick();
        viewWithText(popup, "确定").performClick();
        AppRule.idle();
        assertEquals(names("国内货物运输险（单票）", "进出口货物运输险（单票）"), productNames(listFragment(tab, 0)));

        // Reopening the filter and pressing reset brings tab 0 back to all three products.
        popup = openFilter(tab);
        viewWithText(popup, "重置").performClick();
        AppRule.idle();
        assertEquals(3, productNames(listFragment(tab, 0)).size());
    }

    /** The product list screen ("more" on the quick-policy tab) lists and filters the same way. */
    @Test
    public void productListScreenFromQuickPolicyListsAndFilters() throws Exception {
        // This path reaches the same kind of list through a different screen. The quick-policy
        // tab's "more" link opens InsuranceProductsActivity, whose content root holds the
        // view_pager, magic_indicator and txt_filter views that the helpers look up.
        FragmentActivity main = (FragmentActivity) AppRule.boot().get();
        main.findViewById(R.id.menu_quickPolicy).performClick();
        AppRule.idle();
        View quick = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        laidOut(quick);
        viewWithId(quick, R.id.txt_more).performClick();
        InsuranceProductsActivity screen = AppRule.follow(main);
        View root = screen.findViewById(android.R.id.content);

        // The names are read before any filter is set, as a baseline of three.
        assertEquals(3, productNames(listFragment(root, 0)).size());
        // The filter acts on the page currently shown. With page 1 current, choosing 瑞丰财险 leaves
        // one annual product, while page 0 still shows all three.
        pager(root).setCurrentItem(1);
        AppRule.idle();
        View popup = openFilter(root);
        viewWithText(rowView(popup, 0), "瑞丰财险").performClick();
        viewWithText(popup, "确定").performClick();
        AppRule.idle();
        assertEquals(names("仓储财产保险（年单）"), productNames(listFragment(root, 1)));
        assertEquals(3, productNames(listFragment(root, 0)).size());
    }

    /** W1: the product page's script updates the bar and title, opens links, dials and reads the token. */
    @Test
    public void productPageScriptDrivesTheScreen() throws Exception {
        WebViewToInsureActivity detail = openProduct(productsTab(), 0, 0);

        // setProductInfo takes a JSON string. The productName value becomes the title, and
        // minInsuranceFee 2999 becomes the price text "￥2999起".
        detail.jsBridge.setProductInfo("{\"productName\":\"年度货运险\",\"productType\":\"ANNUAL_PRODUCT_TYPE\",\"minInsuranceFee\":\"2999\"}");
        assertEquals("年度货运险", text(detail, R.id.topTitle));
        assertEquals("￥2999起", text(detail, R.id.txt_min_pay));
        // An empty string does not keep the previous values: the title falls back to "产品详情" and
        // the price to "￥0起".
        detail.jsBridge.setProductInfo("");
        assertEquals("产品详情", text(detail, R.id.topTitle));
        assertEquals("￥0起", text(detail, R.id.txt_min_pay));
        detail.jsBridge.setTitle("保险条款");
        assertEquals("保险条款", text(detail, R.id.topTitle));

        // startActivity opens WebViewNewActivity, passing the URL in the loadUrl extra and the
        // title in the titleStr extra.
        detail.jsBridge.startActivity("http://m.shop.example/clause/101", "条款");
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://m.shop.example/clause/101", link.getStringExtra("loadUrl"));
        assertEquals("条款", link.getStringExtra("titleStr"));

        // tellPhone first shows a confirm dialog that names the number. Only tapping its tv_sure
        // button leads to the tel: intent, which is looked up on the application's shadow.
        detail.jsBridge.tellPhone("4001234567");
        AppRule.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您将呼叫4001234567", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4001234567", call.getDataString());

        // While logged out, the bridge hands the page a null or empty token. After login, the
        // insure test checks that the token equals the app's stored one.
        assertTrue(detail.jsBridge.getToken() == null || detail.jsBridge.getToken().isEmpty());
    }

    /** A key other than back, such as volume down, leaves the product page open. */
    @Test
    public void volumeKeyLeavesTheProductPageOpen() throws Exception {
        WebViewToInsureActivity detail = openProduct(productsTab(), 0, 0);
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(detail.isFinishing());
    }

    /** Insure: logged out it asks for login; after login it opens the insure form for the product. */
    @Test
    public void insureAsksForLoginThenOpensTheFormForTheProduct() throws Exception {
        WebViewToInsureActivity detail = openProduct(productsTab(), 0, 0);
        // Logged out, the insure bar sends the user to LoginNewActivity instead of to a form.
        detail.findViewById(R.id.rl_insure).performClick();
        LoginNewActivity login = AppRule.follow(detail);

        login.findViewById(R.id.login_password).performClick();
        AppRule.idle();
        ((TextView) login.findViewById(R.id.user_name)).setText("13800138000");
        ((TextView) login.findViewById(R.id.user_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        AppRule.idle();
        assertTrue(AppData.getInstance().isLogin());
        // After a successful login the app moves on to the main activity. The products tab is
        // reopened from this new main activity, not from the one booted at the start.
        FragmentActivity main = AppRule.follow(login);

        main.findViewById(R.id.menu_proc).performClick();
        AppRule.idle();
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        detail = openProduct(tab, 0, 0);
        assertEquals(AppData.getInstance().getToken(), detail.jsBridge.getToken());
        detail.findViewById(R.id.rl_insure).performClick();
        // A single-ticket product opens InsuranceBuyNewActivity with origin "main" and its id,
        // code, rate and minimum fee. The rate and the fee travel as strings, not numbers.
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(InsuranceBuyNewActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("main", form.getStringExtra("origin"));
        assertEquals(101, form.getIntExtra("productId", -1));
        assertEquals("SP101", form.getStringExtra("productCode"));
        assertEquals("2.5", form.getStringExtra("policyRate"));
        assertEquals("5", form.getStringExtra("minPolicyPay"));

        // An annual product takes a different route: InsuranceBuyAnnualGroupActivity, with its
        // type, name and id 201.
        titleView(tab, "年单").performClick();
        AppRule.idle();
        detail = openProduct(tab, 1, 0);
        detail.findViewById(R.id.rl_insure).performClick();
        form = shadowOf(detail).getNextStartedActivity();
        assertEquals(InsuranceBuyAnnualGroupActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("ANNUAL_PRODUCT_TYPE", form.getStringExtra("productType"));
        assertEquals("物流责任险（年单）", form.getStringExtra("productName"));
        assertEquals(201, form.getIntExtra("productId", -1));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /** A full page keeps loading on scrolling to the end; a short page ends the list. */
    @Test
    public void scrollingToTheEndLoadsTheNextPageWhileAPageComesBackFull() throws Exception {
        // Adding 22 products brings the single-ticket total to 25, three stock and 22 new. The
        // first load shows 20, so a full page is 20, and the next page brings back the remaining
        // 5.
        for (int i = 0; i < 22; i++) {
            addProduct(900 + i, "单票测试险" + i);
        }
        View tab = productsTab();
        MainHomeListNewFragment singles = listFragment(tab, 0);
        assertEquals(20, productNames(singles).size());

        RecyclerView list = laidOutList(singles);
        // Scrolling to the last adapter position starts the load-more. Laying out and idling let
        // that request finish before counting.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        laidOut(list);
        AppRule.idle();
        assertEquals(25, productNames(singles).size());
        // The last name added ends the list, at index 24 of 25.
        assertEquals("单票测试险21", productNames(singles).get(24));

        // The 5-item page came back short and so ended the list, which means a second scroll to
        // the end adds nothing and the count stays at 25.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        laidOut(list);
        AppRule.idle();
        assertEquals(25, productNames(singles).size());
    }

    /** Pulling the list down loads page 1 again; a filter with no match shows the empty text. */
    @Test
    public void pullToRefreshReloadsAndAnEmptyResultShowsTheEmptyText() throws Exception {
        View tab = productsTab();
        MainHomeListNewFragment singles = listFragment(tab, 0);
        // The product is added after the tab has already loaded, so only a reload of page 1 can
        // show it.
        addProduct(990, "新上架单票险");

        ((SmartRefreshLayout) singles.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        AppRule.idle();
        assertEquals(4, productNames(singles).size());

        // No product pairs 恒信财险 with 货运险, so the list comes back empty. LoadDataLayout then
        // switches to its EMPTY status and shows the empty text.
        View popup = openFilter(tab);
        viewWithText(rowView(popup, 0), "恒信财险").performClick();
        viewWithText(rowView(popup, 1), "货运险").performClick();
        viewWithText(popup, "确定").performClick();
        AppRule.idle();
        assertEquals(0, productNames(singles).size());
        LoadDataLayout state = singles.getView().findViewById(R.id.loadDataLayout);
        assertEquals(LoadDataLayout.EMPTY, state.getStatus());
        assertNotNull(viewWithText(state, "您还没有相关的产品"));
    }

    // ------------------------------------------------------------------ helpers

    @SuppressWarnings("unchecked")
    private static List<Object> products() {
        // Returns the products list held in StandIn's data map. Adding or removing entries here
        // changes what the app receives on its next load, as the paging and refresh tests show.
        return (List<Object>) StandIn.start().data().get("products");
    }

    private void addProduct(int id, String name) {
        // Each added product is a single-ticket 货运险 product from 安和财险 with insurer id 1, so
        // category filters on 货运险 keep it and other insurers drop it. id and productId are the
        // same number, productCode is "SP" plus the id, and orderBy is the id as text.
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("productId", id);
        p.put("productCode", "SP" + id);
        p.put("productName", name);
        p.put("productType", "SINGLE_PRODUCT_TYPE");
        p.put("insurerId", 1);
        p.put("companyShortName", "安和财险");
        p.put("productCategory", "货运险");
        p.put("insuranceRate", 2.0);
        p.put("minInsuranceFee", "5");
        p.put("soldOut", "0");
        p.put("isMax", "0");
        p.put("isValid", 1);
        p.put("orderBy", String.valueOf(id));
        products().add(p);
        added.add(p);
    }

    /** Boots the app and taps the products tab; returns the tab's view. */
    private static View productsTab() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.boot().get();
        main.findViewById(R.id.menu_proc).performClick();
        AppRule.idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    private static ViewPager pager(View root) {
        return root.findViewById(R.id.view_pager);
    }

    private static MainHomeListNewFragment listFragment(View root, int index) {
        // The tests read getView() on the returned fragment, so they rely on getItem giving back
        // the fragment the pager has already shown.
        return (MainHomeListNewFragment) ((FragmentPagerAdapter) pager(root).getAdapter()).getItem(index);
    }

    private static List<String> productNames(MainHomeListNewFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.xRecyclerView);
        List<String> out = new ArrayList<>();
        // Only entries of item type 1 are counted as products. Entries of any other type are
        // skipped, so the sizes asserted elsewhere cover products alone.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ProductMultiItemBean item = (ProductMultiItemBean) o;
            if (item.getItemType() == 1) {
                out.add(item.getBean().getProductName());
            }
        }
        return out;
    }

    private static List<String> names(String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            out.add(n);
        }
        return out;
    }

    /** Taps row {@code row} of tab {@code index} and returns the product page it opened. */
    private static WebViewToInsureActivity openProduct(View root, int index, int row) throws Exception {
        // The list is laid out first so that the view holder for row exists to be clicked. The
        // list's context may be wrapped, so base contexts are unwrapped until an Activity is
        // reached, and AppRule.follow is then given that activity.
        RecyclerView list = laidOutList(listFragment(root, index));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Context c = list.getContext();
        while (!(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return AppRule.follow((Activity) c);
    }

    /** Taps "筛选" and returns the popup's content once the terms have arrived. */
    private static View openFilter(View root) throws Exception {
        // The idle lets the filter terms arrive before the popup is read. The popup is taken as
        // the latest one recorded by the application's shadow and laid out, so that its rows have
        // view holders.
        root.findViewById(R.id.txt_filter).performClick();
        AppRule.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        laidOut(popup.getContentView());
        return popup.getContentView();
    }

    /** Row {@code i} of the popup's term list. */
    private static View rowView(View popup, int i) {
        RecyclerView rows = popup.findViewById(R.id.recycler_view);
        // Works only on a popup that openFilter has laid out; otherwise
        // findViewHolderForAdapterPosition can return null.
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View titleView(View root, String title) {
        // Looks for the title text inside the magic_indicator only, so that equal text elsewhere
        // in the tab is not matched.
        return viewWithText(root.findViewById(R.id.magic_indicator), title);
    }

    private static String loadedUrl(WebViewToInsureActivity detail) {
        // web_view is a container, and its first child is cast to android.webkit.WebView so that
        // Robolectric's shadow can report the last URL loaded.
        ViewGroup x5 = detail.findViewById(R.id.web_view);
        return shadowOf((android.webkit.WebView) x5.getChildAt(0)).getLastLoadedUrl();
    }

    private static RecyclerView laidOutList(MainHomeListNewFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.xRecyclerView);
        laidOut(list);
        return list;
    }

    private static View viewWithId(View root, int id) {
        View v = root.findViewById(id);
        // Fails with the missing id in the message rather than with a NullPointerException at the
        // later click.
        assertNotNull("no view " + id, v);
        return v;
    }
}
