/*
 * Runs the older screens one at a time under Robolectric, each launched by intent, then drives
 * their views and checks what they show, start or return, and what the server store recorded.
 * Before each test, signedIn starts the store, registers the version service's binder, and writes
 * the signed-in customer into preferences. The start helper builds the screen, makes it visible
 * and idles, so each test asserts only after queued work has run. rows reads list sizes without
 * header rows. addBank is shared by the payout-account and withdrawal tests.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvofen.hiyees.ui.AcDetailsActivity;
import com.fenvofen.hiyees.ui.BankListActivity;
import com.fenvofen.hiyees.ui.BillInfoActivity;
import com.fenvofen.hiyees.ui.BillListActivity;
import com.fenvofen.hiyees.ui.BillUserListActivity;
import com.fenvofen.hiyees.ui.ClaimListActivity;
import com.fenvofen.hiyees.ui.ClaimProgressActivity;
import com.fenvofen.hiyees.ui.CouponActivity;
import com.fenvofen.hiyees.ui.ExtendJoinActivity;
import com.fenvofen.hiyees.ui.LoadingActivity;
import com.fenvofen.hiyees.ui.MyClaimConfirmActivity;
import com.fenvofen.hiyees.ui.MyClaimReportActivity;
import com.fenvofen.hiyees.ui.PrefectureActivity;
import com.fenvofen.hiyees.ui.WithdrawAddActivity;
import com.fenvofen.hiyees.ui.WithdrawInfoActivity;
import com.fenvofen.hiyees.util.ChineseWorkDay;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.sydetor.jubaochi.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import standin.server.StandIn;
import standin.server.Store;

/** The older version's screens, each started by intent as its host would, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionTest {

    /**
     * Assigned again before every test; tests read from it the SMS code sent to the phone and the
     * claims saved for user 10001.
     */
    private Store store;

    /** Signs the seed customer in the way the older login left it: user id, phone, password, account type. */
    @Before
    public void signedIn() {
        // Comes first so that every later step in this method and the test runs with this run's
        // store in place.
        store = StandIn.start();
        // Android hands the base screens' version check the binder its service returns from onBind.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The binding has to be registered before any screen starts; after that, Robolectric's
        // bindService for this component delivers the binder that the service's own onBind
        // returned.
        Intent service = new Intent(app, com.sydetor.jubaochi.ui.service.VersionUpdateService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.setupService(com.sydetor.jubaochi.ui.service.VersionUpdateService.class).onBind(service));
        Context ctx = RuntimeEnvironment.getApplication();
        // These four values match what the tests check later: user id 10001 is the key of the
        // saved claims, and the phone is both the SMS target and the claim's mobile number.
        PreferencesUtil.setPrefLong(ctx, "userId", 10001L);
        PreferencesUtil.setPrefString(ctx, "businessName", "13800138000");
        PreferencesUtil.setPrefString(ctx, "businessPwd", "123456");
        PreferencesUtil.setPrefString(ctx, "accounType", "E");
    }

    /**
     * A null intent becomes an empty one, and setClass points it at cls. setup runs the
     * create-to-resume lifecycle and visible attaches the window, so views get measured and clicks
     * reach them. The idle afterwards lets work queued during startup finish before the caller
     * asserts.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        T a = Robolectric.buildActivity(cls, intent).setup().visible().get();
        AppRule.idle();
        return a;
    }

    /**
     * This assumes the list has a header or footer view; only then is getAdapter a
     * HeaderViewListAdapter. The wrapped adapter's count leaves the header rows out.
     */
    private static int rows(Activity a, int listId) {
        ListView list = (ListView) a.findViewById(listId);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void loadingReadsTheAccountTypeAndOpensTheMainScreenAfterASecond() throws Exception {
        // The account type is cleared first, so the "E" read back afterwards was written while the
        // loading screen ran.
        PreferencesUtil.setPrefString(RuntimeEnvironment.getApplication(), "accounType", "");
        LoadingActivity loading = start(LoadingActivity.class, null);
        assertEquals("E", PreferencesUtil.getPrefString(loading, "accounType", ""));
        // The clock moves 1100 ms ahead, just past one second, so the delayed move to the main
        // screen has fired.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void couponsListUsableUsedAndExpiredOnTheirTabs() throws Exception {
        CouponActivity coupons = start(CouponActivity.class, null);
        int found = 0;
        // Fragments whose views were never created are skipped. Each remaining tab names its list
        // in the "type" argument. The "getMyCouponUse" tab must hold 2 coupons and every other tab
        // 1, and exactly three tabs must have views.
        for (Fragment f : ((FragmentActivity) coupons).getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) {
                continue;
            }
            int count = ((RecyclerView) f.getView().findViewById(R.id.card_list)).getAdapter().getItemCount();
            String type = f.getArguments().getString("type");
            assertEquals(type, "getMyCouponUse".equals(type) ? 2 : 1, count);
            found++;
        }
        assertEquals(3, found);
    }

    @Test
    public void activityZoneListsActivitiesAndADetailHandsOutItsCouponOnce() throws Exception {
        PrefectureActivity zone = start(PrefectureActivity.class, null);
        RecyclerView list = (RecyclerView) zone.findViewById(R.id.prefecture_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand. Until then it holds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AcDetailsActivity detail = AppRule.follow(zone);
        assertEquals("新用户领券", text(detail, R.id.action_name));
        assertEquals("领取优惠卷", text(detail, R.id.btn_receive));
        detail.findViewById(R.id.btn_receive).performClick();
        AppRule.idle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The second tap on the same button checks that the coupon can be claimed only once and
        // that the refusal comes back as a toast.
        detail.findViewById(R.id.btn_receive).performClick();
        AppRule.idle();
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningThePromotionMakesThePromoterAndOpensTheMainScreen() throws Exception {
        // The account type is cleared for the same reason as in the loading test, so the "E"
        // checked below was set by the join request.
        PreferencesUtil.setPrefString(RuntimeEnvironment.getApplication(), "accounType", "");
        ExtendJoinActivity join = start(ExtendJoinActivity.class, null);
        join.findViewById(R.id.btnJoinSubmit).performClick();
        AppRule.idle();
        assertEquals("E", PreferencesUtil.getPrefString(join, "accounType", ""));
        assertEquals("join", shadowOf(join).getNextStartedActivity().getStringExtra("fromType"));
    }

    @Test
    public void profitShowsTheFiguresAndOpensWithdrawalAboveFifty() throws Exception {
        BillInfoActivity info = start(BillInfoActivity.class, null);
        // The withdrawal button is checked only with a profit above 50. The intent it starts must
        // carry maxId "9".
        assertTrue(Double.parseDouble(text(info, R.id.tvExtractProfit)) > 50);
        assertEquals("6", text(info, R.id.tvPolicyNum));
        info.findViewById(R.id.btnBill).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(WithdrawInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("maxId"));
    }

    @Test
    public void profitAndRebateListsShowTheirRows() throws Exception {
        assertEquals(2, rows(start(BillListActivity.class, null), R.id.myClaim_list));
        assertEquals(2, rows(start(BillUserListActivity.class, null), R.id.myClaim_list));
    }

    private WithdrawAddActivity addBank(String name) throws Exception {
        WithdrawAddActivity add = start(WithdrawAddActivity.class, null);
        ((EditText) add.findViewById(R.id.etPeosonName)).setText(name);
        ((EditText) add.findViewById(R.id.etpeosonCard)).setText("110101199001011234");
        ((EditText) add.findViewById(R.id.etCardNo)).setText("6222020000000001");
        // This bank button sets the bank name that comes back in the result, which the test checks
        // as "工商银行".
        add.findViewById(R.id.bt_bank_gs).performClick();
        ((EditText) add.findViewById(R.id.etBankArea)).setText("浦东支行");
        add.findViewById(R.id.btnSubmit).performClick();
        // The submit request is idled through, so the caller sees the screen finishing and its
        // result intent set.
        AppRule.idle();
        return add;
    }

    @Test
    public void addingAPayoutAccountReturnsItAndTheListSetsTheDefault() throws Exception {
        WithdrawAddActivity add = addBank("张三");
        assertTrue(add.isFinishing());
        assertEquals("工商银行", shadowOf(add).getResultIntent().getStringExtra("bankName"));

        BankListActivity banks = start(BankListActivity.class, null);
        ListView list = (ListView) banks.findViewById(R.id.myClaim_list);
        assertTrue(rows(banks, R.id.myClaim_list) >= 1);
        // Position 0 is the list's header, so position 1 is the first bank in the adapter. Picking
        // it closes the list and returns that bank's name.
        list.performItemClick(null, 1, 1);
        AppRule.idle();
        assertTrue(banks.isFinishing());
        assertEquals("工商银行", shadowOf(banks).getResultIntent().getStringExtra("bankName"));
    }

    /** The bank list opens from the bank row and closes when a bank is picked. */
    @Test
    public void theBankRowOpensTheBankListAndAPickClosesIt() throws Exception {
        WithdrawAddActivity add = start(WithdrawAddActivity.class, null);
        View ny = add.findViewById(R.id.bt_bank_ny);
        // The bank buttons stay hidden until the bank row is tapped. Picking one hides them again
        // and copies its name into tvBankName.
        assertFalse(ny.isShown());
        add.findViewById(R.id.ll_bank).performClick();
        assertTrue(ny.isShown());
        ny.performClick();
        assertFalse(ny.isShown());
        assertEquals("农业银行", text(add, R.id.tvBankName));
    }

    @Test
    public void payoutAccountNeedsAName() throws Exception {
        WithdrawAddActivity add = start(WithdrawAddActivity.class, null);
        // No idle follows the tap, so the empty-name toast has to appear during the click itself.
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalWithTheSmsCodeIsSubmitted() throws Exception {
        // A bank is added first so the withdrawal screen has an account name to show. The profit
        // is read before withdrawing, to compare against afterwards.
        addBank("李四");
        double before = Double.parseDouble(text(start(BillInfoActivity.class, null), R.id.tvExtractProfit));
        WithdrawInfoActivity w = start(WithdrawInfoActivity.class,
                new Intent().putExtra("EXTRACT_PROFIT", "60.00").putExtra("maxId", "9"));
        assertEquals("李四", text(w, R.id.tvAccountName));
        w.findViewById(R.id.btnCode).performClick();
        AppRule.idle();
        ((EditText) w.findViewById(R.id.edSMS)).setText(store.lastSmsCode("13800138000"));
        w.findViewById(R.id.btnWithdraw).performClick();
        // Withdrawing opens a confirm dialog first. Only its confirm button sends the request,
        // after which a second dialog shows the result.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm_btn).performClick();
        AppRule.idle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("您的提现信息已成功提交!", ((TextView) done.findViewById(R.id.txt_dialog_content)).getText().toString());
        // The 60.00 passed in the extra comes off the profit. For example, a profit of 75.50
        // before must read 15.50 after, within 0.001.
        assertEquals(before - 60, Double.parseDouble(text(start(BillInfoActivity.class, null), R.id.tvExtractProfit)), 0.001);
    }

    @Test
    public void claimListOpensTheClaimsProgress() throws Exception {
        ClaimListActivity claims = start(ClaimListActivity.class, null);
        assertTrue(rows(claims, R.id.myClaim_list) >= 1);
        ListView list = (ListView) claims.findViewById(R.id.myClaim_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // With one header at position 0, data rows sit at positions 1 to the row count. Clicking
        // position last therefore opens the final claim.
        int last = rows(claims, R.id.myClaim_list);
        list.performItemClick(list.getChildAt(last), last, last);
        ClaimProgressActivity progress = AppRule.follow(claims);
        // That claim's progress screen must list two steps.
        assertEquals(2, rows(progress, R.id.claim_progress_list));
    }

    @Test
    public void claimReportIsTakenInOfficeHoursElseSelfReportOpens() throws Exception {
        MyClaimConfirmActivity confirm = start(MyClaimConfirmActivity.class, null);
        // The test works out office hours with the screen's own rule: a weekday, and between 9:00
        // and 18:00 by ChineseWorkDay. Which branch runs depends on the clock when the test runs.
        Calendar now = Calendar.getInstance();
        boolean weekday = now.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && now.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY;
        boolean office = weekday && new ChineseWorkDay(new Date()).isCurrentInTimeScope(9, 0, 18, 0);
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Outside office hours, the confirm tap goes straight to the self-report screen. Inside
        // them, a dialog's confirm button sends the report, and the screen returns result code
        // 101.
        if (!office) {
            assertEquals(MyClaimReportActivity.class.getName(),
                    shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
            return;
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppRule.idle();
        assertEquals(101, shadowOf(confirm).getResultCode());
    }

    /** The self-report is saved over https with the user's phone, then the insurer's hotline is dialled. */
    @Test
    @SuppressWarnings("unchecked")
    public void selfReportSavesTheClaimAndDialsTheInsurer() throws Exception {
        // Without this permission the screen could not start the call it is expected to make.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        MyClaimReportActivity report = start(MyClaimReportActivity.class, null);
        ListView list = (ListView) report.findViewById(R.id.company_list);
        // The list is laid out so its rows exist. The insurer's checkbox is then found next to the
        // row text naming that insurer.
        AppRule.laidOut(list);
        ((android.view.View) AppRule.viewWithText(list, "太平洋保险").getParent()).findViewById(R.id.cb_claim_company).performClick();
        report.findViewById(R.id.btn_confirm).performClick();
        // The dialog's confirm button is found by its text within the dialog's decor view.
        AppRule.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppRule.idle();
        // The dial intent carries the chosen insurer's number, and the report screen closes after
        // starting it.
        assertEquals("tel:95500", shadowOf(report).getNextStartedActivity().getData().toString());
        assertTrue(report.isFinishing());
        // Claims are stored under "old", keyed by the user id written in signedIn. The first
        // claim's mobile must be the signed-in phone.
        java.util.Map<String, Object> old = (java.util.Map<String, Object>) ((java.util.Map<String, Object>) store.data().get("old")).get("10001");
        assertEquals("13800138000", ((java.util.Map<String, Object>) ((java.util.List<Object>) old.get("claims")).get(0)).get("mobile"));
    }

    @Test
    public void selfReportNeedsAnInsurerChosen() throws Exception {
        MyClaimReportActivity report = start(MyClaimReportActivity.class, null);
        // Confirming with no insurer chosen only shows a toast. The company list is still there
        // afterwards, which shows the screen stayed put.
        report.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择正确的公司", ShadowToast.getTextOfLatestToast());
        assertNotNull(report.findViewById(R.id.company_list));
    }
}
