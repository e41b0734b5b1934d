/*
 * Drives the employer (group) and annual policy screens end to end under Robolectric, using
 * AppRule's static helpers to sign in, tap, run the main looper and pick up each newly started
 * screen. Private helpers chain into flows: requestForm walks the products tab to the request
 * form, openGroupDetail reaches the seed group policy through My policies, and openReplace,
 * addPerson and submitAndPayBy act on the staff-replacement screen. Results are checked both on
 * screen and in the StandIn server's data maps (orders, the seed policy's replacement history,
 * trades), which all tests share. The two tests that alter shared seed values, the policy start
 * date and the gateway-paid flag, put them back in finally blocks.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.tap;
import static com.android.treasurepool.AppRule.idle;
import static com.android.treasurepool.AppRule.laidOut;
import static com.android.treasurepool.AppRule.nextStarted;
import static com.android.treasurepool.AppRule.text;
import static com.android.treasurepool.AppRule.toast;
import static com.android.treasurepool.AppRule.type;
import static com.android.treasurepool.AppRule.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.android.treasurepool.wxapi.OrderActivity;
import com.android.treasurepool.wxapi.WXPayEntryActivity;
import com.sydetor.jubaochi.common.base.adapter.FragmentViewPageAdapter;
import com.sydetor.jubaochi.ui.activity.InsuranceBuyAnnualGroupActivity;
import com.sydetor.jubaochi.ui.activity.InsureBuyNpDetailActivity;
import com.sydetor.jubaochi.ui.activity.InsureBuyNpGroupDetailActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyNewActivity;
import com.sydetor.jubaochi.ui.activity.PdfViewActivity;
import com.sydetor.jubaochi.ui.activity.PeopleReplaceActivity;
import com.sydetor.jubaochi.ui.activity.PeopleReplaceHistoryListActivity;
import com.sydetor.jubaochi.ui.activity.PhoneSmsVerificationActivity;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.AddReplacePeopleDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.AnnualGroupInsureDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.OrderPaymentDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.StandIn;

/** Annual and employer (group) policies: requesting one, group details, replacing staff and paying. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /**
     * Typed as the holder's phone in every request, and the number whose last SMS code the card
     * payment reads back from StandIn.
     */
    private static final String CUSTOMER = "13800138000";

    // ------------------------------------------------------------------ jobs

    @Test
    public void requestAGroupPolicyThenTheDialogOpensMyGroupPolicies() throws Exception {
        InsuranceBuyAnnualGroupActivity form = requestForm();
        assertEquals("雇主责任险", text(form, R.id.text_view_content));
        fillRequest(form);
        // With every field filled this passes the checks shown in
        // requestChecksHolderPhoneAndAgreement and opens the AnnualGroupInsureDialog fetched next.
        tap(form.findViewById(R.id.button_btn11));
        // the back key confirms the dialog as its button does, once per press
        android.app.Dialog dialog = OrderSupport.dialog(form.getSupportFragmentManager(), AnnualGroupInsureDialog.class).getDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs the work the key handling posted, so the policies screen has been started before
        // follow reads it.
        idle();
        MyPolicyNewActivity policies = AppRule.follow(form);
        // follow has already taken the policies screen, so anything still queued would mean the
        // press had confirmed the dialog twice.
        assertEquals(null, nextStarted(form));
        // The employer request opens My policies with origin "G"; the annual request in the next
        // test gives "N".
        assertEquals("G", policies.getIntent().getStringExtra("origin"));
        assertTrue(form.isFinishing());
        // The order the request created: the holder typed in fillRequest, and unpaid because
        // nothing has been paid yet.
        Map<String, Object> order = OrderSupport.newestOrder();
        assertEquals("示例物流有限公司", order.get("policyHolder"));
        assertEquals("WAIT_FOR_PAY", order.get("status"));
    }

    /** An annual policy's request is audited first: its details offer no download, copy or declaration meanwhile. */
    @Test
    public void aRequestedAnnualPolicyIsAuditedAndItsDetailsOfferNoDownload() throws Exception {
        InsuranceBuyAnnualGroupActivity form = requestForm("年单", 1);
        fillRequest(form);
        tap(form.findViewById(R.id.button_btn11));
        tap(OrderSupport.dialog(form.getSupportFragmentManager(), AnnualGroupInsureDialog.class).getView().findViewById(R.id.btn_commit));
        MyPolicyNewActivity policies = AppRule.follow(form);
        assertEquals("N", policies.getIntent().getStringExtra("origin"));
        // Tab 2 of My policies is searched, not the employer tab 1, for the first row whose
        // policy-time view shows the audit status.
        tap(policyRow(policies, 2, "审核中", R.id.tv_policyTime).findViewById(R.id.ll_quick_policy));
        InsureBuyNpDetailActivity detail = AppRule.follow(policies);
        assertEquals("审核中", text(detail, R.id.text_view_content1));
        // Each of the three actions must be hidden while the policy is audited.
        for (int action : new int[] {R.id.txt_download, R.id.txt_copy_me, R.id.txt_replace_declare}) {
            assertFalse(detail.findViewById(action).isShown());
        }
    }

    @Test
    public void groupDetailsShowTheHolderAndAStaffTabPerJobType() throws Exception {
        InsureBuyNpGroupDetailActivity detail = openGroupDetail();
        assertEquals("示例物流有限公司", text(detail, R.id.tvPolicyHolder));
        assertEquals("2019-04-01", text(detail, R.id.txt_policy_detail_starttime));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Three tabs, one per job type; tab 1 is the workers' tab and holds one seeded person.
        assertEquals(3, pager.getAdapter().getCount());
        View workers = ((FragmentViewPageAdapter) pager.getAdapter()).getItem(1).getView();
        // laidOut is needed because findViewHolderForAdapterPosition returns null for rows the
        // RecyclerView has not laid out.
        RecyclerView list = laidOut((RecyclerView) workers.findViewById(R.id.recyclerView));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("赵六", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txt_name));
    }

    @Test
    public void downloadTheGroupPolicyOpensItsPdf() throws Exception {
        InsureBuyNpGroupDetailActivity detail = openGroupDetail();
        tap(detail.findViewById(R.id.txt_download));
        // the download reports the saved file a second later
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idle();
        // AppRule's nextStarted yields a class name here, unlike HomeTest's own helper, which
        // returns the Intent.
        assertEquals(PdfViewActivity.class.getName(), nextStarted(detail));
    }

    @Test
    public void replacementHistoryListsTheAcceptedChanges() throws Exception {
        InsureBuyNpGroupDetailActivity detail = openGroupDetail();
        // This action opens the replacement history, not a copy of the policy.
        tap(detail.findViewById(R.id.txt_copy_me));
        PeopleReplaceHistoryListActivity history = AppRule.follow(detail);
        ViewPager pager = history.findViewById(R.id.viewPager);
        // Tab 0 lists the accepted additions, one row per change.
        RecyclerView added = laidOut((RecyclerView) ((FragmentViewPageAdapter) pager.getAdapter()).getItem(0)
                .getView().findViewById(R.id.recycler_view));
        assertEquals("更新成功", text(added.findViewHolderForAdapterPosition(0).itemView, R.id.text_view_content2));
        List<String> people = new ArrayList<>();
        for (int i = 0; i < added.getAdapter().getItemCount(); i++) {
            // Each change row nests its own list of people, so every row's inner list is read,
            // because the expected person may sit in any change.
            RecyclerView details = laidOut((RecyclerView) added.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.recycler_view));
            for (int j = 0; j < details.getAdapter().getItemCount(); j++) {
                people.add(text(details.findViewHolderForAdapterPosition(j).itemView, R.id.text_view_content1));
            }
        }
        // The collected list is the failure message, so a miss shows what was found.
        assertTrue(people.toString(), people.contains("张三  310101199001011234"));
    }

    /** Adds a clerk: the summary shows the premium for the days left of the policy year; submitting records it. */
    @Test
    public void addAPersonShowsTheProRataPremiumAndSubmitsTheChange() throws Exception {
        // the policy started 100 days ago: 120 a year × (365 − 100 − 1) / 365 = 86.79…, shown rounded up
        String begin = startedDaysAgo(100);
        // startedDaysAgo returns the old start date, which the finally block writes back so later
        // tests see the seed policy unchanged even if an assertion fails.
        try {
            addAndSubmit();
        } finally {
            seedGroupOrder().put("policyDateBegin", begin);
        }
    }

    private static void addAndSubmit() throws Exception {
        InsureBuyNpGroupDetailActivity detail = openGroupDetail();
        PeopleReplaceActivity replace = openReplace(detail);
        addPerson(replace, "文员", "钱八", "310101199606066789");
        // One count per job type, in clerk, worker, driver order, each followed by a space,
        // including the last.
        assertEquals("文员1人 工人0人 司机0人 ", text(replace, R.id.txt_people));
        assertEquals("86.8元", text(replace, R.id.txt_cost));

        tap(replace.findViewById(R.id.txt_add_btn));
        // Submitting returns to a freshly started detail screen and finishes both the replace
        // screen and the detail screen it came from.
        assertEquals(InsureBuyNpGroupDetailActivity.class.getName(), nextStarted(replace));
        assertTrue(replace.isFinishing());
        assertTrue(detail.isFinishing());
        // Additions are read as history type "1"; the edited-row replacement in the next test is
        // type "2".
        Map<String, Object> added = lastHistory("1");
        assertTrue(String.valueOf(added.get("groupDetailInfoList")).contains("钱八"));
        // The stored change carries both the added name and the pro-rata premium shown on screen.
        assertTrue(String.valueOf(added.get("groupDetailInfoList")).contains("86.8"));
    }

    /** A row added by mistake is removed again; an insured driver is replaced by editing his row. */
    @Test
    public void removeAnAddedRowAndReplaceAPersonByEditingTheRow() throws Exception {
        PeopleReplaceActivity replace = openReplace(openGroupDetail());
        addPerson(replace, "司机", "周九", "310101199707077890");
        // Tab 2 is the drivers' tab, the job type the person was just added to.
        RecyclerView drivers = staffList(replace, 2);
        // The newly added driver is the last row.
        int added = drivers.getAdapter().getItemCount() - 1;
        tap(drivers.findViewHolderForAdapterPosition(added).itemView.findViewById(R.id.image_delete));
        // Deleting asks for confirmation in an RxDialog; its sure view confirms.
        tap(((RxDialog) ShadowDialog.getLatestDialog()).getSureView());
        assertEquals("无人数变动", text(replace, R.id.txt_people_add));
        // Back to the count before the addition, which is also why the people summary reads as no
        // change.
        assertEquals(added, staffList(replace, 2).getAdapter().getItemCount());

        drivers = staffList(replace, 2);
        // The old name is kept to check that the recorded change names both the replaced person
        // and the replacement.
        String old = text(drivers.findViewHolderForAdapterPosition(0).itemView, R.id.txt_name);
        tap(drivers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_modify));
        // The edit dialog is hosted by the tab fragment's child fragment manager, unlike the add
        // dialog, which lives in the activity's manager.
        View edit = OrderSupport.dialog(fragment(replace, 2).getChildFragmentManager(), AddReplacePeopleDialog.class).getView();
        ((EditText) edit.findViewById(R.id.edit_name_dialog)).setText("吴十");
        ((EditText) edit.findViewById(R.id.edit_idcard_dialog)).setText("310101199808088901");
        tap(edit.findViewById(R.id.txt_confirm));
        assertEquals("吴十", text(staffList(replace, 2).findViewHolderForAdapterPosition(0).itemView, R.id.txt_name));

        tap(replace.findViewById(R.id.txt_add_btn));
        assertEquals(InsureBuyNpGroupDetailActivity.class.getName(), nextStarted(replace));
        String change = String.valueOf(lastHistory("2").get("groupDetailInfoList"));
        assertTrue(change, change.contains(old) && change.contains("吴十"));
    }

    /** An unpaid group policy: "继续支付", add its staff, submit, and pay the premium by bound card. */
    @Test
    public void continuePayingAGroupPolicyAddsItsStaffAndPaysByCard() throws Exception {
        PeopleReplaceActivity replace = unpaidGroupPolicyWithAWorkerAdded();
        // Read before paying and asserted after, so this order map is expected to change in place
        // when the payment goes through.
        Map<String, Object> order = OrderSupport.newestOrder();
        // the policy starts tomorrow: the whole year's premium
        assertEquals("360.0元", text(replace, R.id.txt_cost));

        // Switched on for this test only; the finally block turns it off whatever happens in
        // between.
        StandIn.start().setGatewayPaid(true);
        try {
            submitAndPayBy(replace, R.id.ll_quickzhifu);
            PhoneSmsVerificationActivity sms = AppRule.follow(replace);
            // The code is the one StandIn last sent to CUSTOMER's phone.
            type(sms, R.id.etMessageCode, StandIn.start().lastSmsCode(CUSTOMER));
            tap(sms.findViewById(R.id.txt_naxt_btn));
            assertEquals("支付成功", toast());
        } finally {
            StandIn.start().setGatewayPaid(false);
        }
        // Stored as a two-decimal string, while the screen showed 360.0元.
        assertEquals("360.00", order.get("policyPay"));
        assertEquals("PAYED", order.get("status"));
    }

    /** The added staff of an unpaid group policy paid by Alipay: the app goes to the gateway with the trade. */
    @Test
    public void continuePayingAGroupPolicyByAlipayGoesToTheGateway() throws Exception {
        PeopleReplaceActivity replace = unpaidGroupPolicyWithAWorkerAdded();
        submitAndPayBy(replace, R.id.ll_zhifubao);
        // The Robolectric shadow is read directly because the Intent's extras are needed, not only
        // the class name.
        Intent gateway = shadowOf(replace).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), gateway.getComponent().getClassName());
        assertEquals("ALIPAY_APP", gateway.getStringExtra("payModel"));
        // The token handed to the gateway must match a trade that StandIn recorded.
        assertTrue(String.valueOf(StandIn.start().data().get("trades")).contains(gateway.getStringExtra("tokenId")));
    }

    /** The same payment by WeChat: the prepay request opens WeChat's pay screen for the policy. */
    @Test
    public void continuePayingAGroupPolicyByWeChatOpensWeChatPay() throws Exception {
        PeopleReplaceActivity replace = unpaidGroupPolicyWithAWorkerAdded();
        submitAndPayBy(replace, R.id.ll_weixin);
        WXPayEntryActivity wx = AppRule.follow(replace);
        assertEquals("policy", wx.getIntent().getStringExtra("origin"));
        // The prepay answer is passed on as text that contains the quoted prepayid key.
        assertTrue(wx.getIntent().getStringExtra("data").contains("\"prepayid\""));
    }

    /** Staff added to an unpaid group policy and not yet paid for all come back when paying is taken up again. */
    @Test
    public void everyUnpaidPersonComesBackWhenPayingIsTakenUpAgain() throws Exception {
        PeopleReplaceActivity replace = unpaidGroupPolicyWithAWorkerAdded();
        addPerson(replace, "工人", "王二", "310101199808088912");
        submitAndPayBy(replace, R.id.ll_zhifubao);
        // A second replace screen built from the same Intent stands for taking up payment again
        // after leaving.
        PeopleReplaceActivity again = Robolectric.buildActivity(PeopleReplaceActivity.class, replace.getIntent()).setup().visible().get();
        idle();
        // Tab 1, the workers' tab, lists both unpaid workers: the one added by the helper and the
        // one added here.
        assertEquals(2, staffList(again, 1).getAdapter().getItemCount());
        // Two workers at the whole year's 360.0 each: 2 × 360.0 = 720.0.
        assertEquals("720.0元", text(again, R.id.txt_cost));
    }

    // ------------------------------------------------------------------ input checks

    @Test
    public void requestChecksHolderPhoneAndAgreement() throws Exception {
        InsuranceBuyAnnualGroupActivity form = requestForm();
        tap(form.findViewById(R.id.button_btn11));
        // Checks run in order (holder name, phone present, phone valid, agreement), and each tap
        // stops at the first one that fails.
        assertEquals("请填写投保人名称", toast());
        type(form, R.id.edit_view1, "示例物流有限公司");
        tap(form.findViewById(R.id.button_btn11));
        assertEquals("请填写投保人手机号", toast());
        // Ten digits, one short of CUSTOMER's eleven, so the phone is refused as invalid.
        type(form, R.id.edit_view3, "1380013800");
        tap(form.findViewById(R.id.button_btn11));
        assertEquals("请填写正确的投保人手机号", toast());
        type(form, R.id.edit_view3, CUSTOMER);
        tap(form.findViewById(R.id.button_btn11));
        assertEquals("请先阅读并同意保险协议", toast());
        // All four refusals leave the form without starting another screen.
        assertEquals(null, nextStarted(form));
    }

    @Test
    public void replaceChecksThePersonAndThatSomeoneWasAdded() throws Exception {
        PeopleReplaceActivity replace = openReplace(openGroupDetail());
        // Submitting before any change is refused with a toast.
        tap(replace.findViewById(R.id.txt_add_btn));
        assertEquals("无可更换人员，请添加", toast());

        tap(addButton(replace, "文员"));
        View add = OrderSupport.dialog(replace.getSupportFragmentManager(), AddReplacePeopleDialog.class).getView();
        tap(add.findViewById(R.id.txt_confirm));
        assertEquals("请输入姓名", toast());
        ((EditText) add.findViewById(R.id.edit_name_dialog)).setText("钱八");
        tap(add.findViewById(R.id.txt_confirm));
        assertEquals("请输入身份证号", toast());

        RecyclerView clerks = staffList(replace, 0);
        tap(clerks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_modify));
        View edit = OrderSupport.dialog(fragment(replace, 0).getChildFragmentManager(), AddReplacePeopleDialog.class).getView();
        ((EditText) edit.findViewById(R.id.edit_idcard_dialog)).setText("31010119900101123");
        tap(edit.findViewById(R.id.txt_confirm));
        assertEquals("请输入正确的身份证号", toast());
    }

    /** A new person's ID number is checked as an edited one's is. */
    @Test
    public void addingAPersonRefusesAShortIdNumber() throws Exception {
        PeopleReplaceActivity replace = openReplace(openGroupDetail());
        addPerson(replace, "文员", "钱八", "31010119900101123");
        assertEquals("请输入正确的身份证号", toast());
        // The refused person is not added, so the people summary still reads as no change.
        assertEquals("无人数变动", text(replace, R.id.txt_people_add));
    }

    // ------------------------------------------------------------------ steps

    /** Signs in, opens the employer tab's first product and taps insure. */
    private static InsuranceBuyAnnualGroupActivity requestForm() throws Exception {
        // Page 2 of the products tab's pager.
        return requestForm("雇主", 2);
    }

    /** The same on the products tab with this title and page. */
    private static InsuranceBuyAnnualGroupActivity requestForm(String tabTitle, int page) throws Exception {
        // The signed-in main screen; the cast gives access to its support fragment manager.
        FragmentActivity main = (FragmentActivity) AppRule.signIn();
        tap(main.findViewById(R.id.menu_proc));
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        tap(viewWithText(tab.findViewById(R.id.magic_indicator), tabTitle));
        ViewPager pager = tab.findViewById(R.id.view_pager);
        // The products fragment comes from the pager adapter, so its view exists only once the
        // pager has created that page.
        Fragment products = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        RecyclerView list = laidOut((RecyclerView) products.getView().findViewById(R.id.xRecyclerView));
        // The first product in the list opens its product screen, whose insure button opens the
        // request form.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity product = AppRule.follow(main);
        tap(product.findViewById(R.id.rl_insure));
        return AppRule.follow(product);
    }

    private static void fillRequest(InsuranceBuyAnnualGroupActivity form) {
        // These three inputs together pass every check that requestChecksHolderPhoneAndAgreement
        // walks through.
        type(form, R.id.edit_view1, "示例物流有限公司");
        type(form, R.id.edit_view3, CUSTOMER);
        ((android.widget.CheckBox) form.findViewById(R.id.check_box11)).setChecked(true);
    }

    /** Submits the staff change and pays its premium with this mode of the payment dialog. */
    private static void submitAndPayBy(PeopleReplaceActivity replace, int mode) throws Exception {
        // With staff added, submitting opens the OrderPaymentDialog instead of returning to the
        // detail screen.
        tap(replace.findViewById(R.id.txt_add_btn));
        View pay = OrderSupport.dialog(replace.getSupportFragmentManager(), OrderPaymentDialog.class).getView();
        // mode is the view id of the payment method chosen before confirming.
        tap(pay.findViewById(mode));
        tap(pay.findViewById(R.id.dialog_confirm_pay));
    }

    /** Requests a group policy, takes its "继续支付" row and adds a worker; returns the replace screen. */
    private static PeopleReplaceActivity unpaidGroupPolicyWithAWorkerAdded() throws Exception {
        InsuranceBuyAnnualGroupActivity form = requestForm();
        fillRequest(form);
        tap(form.findViewById(R.id.button_btn11));
        tap(OrderSupport.dialog(form.getSupportFragmentManager(), AnnualGroupInsureDialog.class).getView().findViewById(R.id.btn_commit));
        MyPolicyNewActivity policies = AppRule.follow(form);
        // The unpaid policy is found by the resume-payment text in its row's download label, and
        // tapping that label reopens the replace screen.
        tap(policyRow(policies, "继续支付", R.id.txt_downloadMe).findViewById(R.id.downloadMe));
        PeopleReplaceActivity replace = AppRule.follow(policies);
        // One worker added, whose whole-year premium the payment tests then check or pay.
        addPerson(replace, "工人", "郑一", "310101199909099012");
        return replace;
    }

    /** Signs in, opens My policies from the My tab and the employer tab's row of the seed group policy. */
    private static InsureBuyNpGroupDetailActivity openGroupDetail() throws Exception {
        Activity main = AppRule.signIn();
        // This menu item opens the My tab, which holds the My policies entry.
        tap(main.findViewById(R.id.menu_coupon));
        tap(main.findViewById(R.id.llpolicy));
        MyPolicyNewActivity policies = AppRule.follow(main);
        // The seed group policy is matched by the id its row shows.
        tap(policyRow(policies, "policy_NO5003", R.id.insureId).findViewById(R.id.ll_quick_policy));
        return AppRule.follow(policies);
    }

    /** The first row of the employer tab showing this text in the view with this id. */
    private static View policyRow(MyPolicyNewActivity policies, String shown, int id) throws Exception {
        // Page 1 is the employer tab.
        return policyRow(policies, 1, shown, id);
    }

    /** The same on this tab of My policies. */
    private static View policyRow(MyPolicyNewActivity policies, int page, String shown, int id) throws Exception {
        ViewPager pager = policies.findViewById(R.id.viewPager);
        // The tab is selected first and the looper run, so its fragment has a view before the list
        // is read.
        pager.setCurrentItem(page);
        idle();
        Fragment tab = ((FragmentViewPageAdapter) pager.getAdapter()).getItem(page);
        RecyclerView list = laidOut((RecyclerView) tab.getView().findViewById(R.id.recycler_view_policy));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Holders exist only for laid-out rows, so each position is scrolled to and laid out
            // before its row is read.
            list.scrollToPosition(i);
            laidOut(list);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (shown.equals(text(row, id))) {
                return row;
            }
        }
        // The failure names the text that was looked for.
        throw new AssertionError("no policy row shows " + shown);
    }

    private static PeopleReplaceActivity openReplace(InsureBuyNpGroupDetailActivity detail) throws Exception {
        tap(detail.findViewById(R.id.txt_replace_declare));
        return AppRule.follow(detail);
    }

    /** The add button on the job type's tab. */
    private static View addButton(PeopleReplaceActivity replace, String jobType) {
        View title = viewWithText(replace.findViewById(R.id.magic_indicator), jobType);
        // The add image sits beside the tab title inside the title's parent view.
        return ((View) title.getParent()).findViewById(R.id.title_img);
    }

    private static void addPerson(PeopleReplaceActivity replace, String jobType, String name, String idCard) throws Exception {
        tap(addButton(replace, jobType));
        // The add dialog is hosted by the activity's own fragment manager.
        View add = OrderSupport.dialog(replace.getSupportFragmentManager(), AddReplacePeopleDialog.class).getView();
        ((EditText) add.findViewById(R.id.edit_name_dialog)).setText(name);
        ((EditText) add.findViewById(R.id.edit_idcard_dialog)).setText(idCard);
        tap(add.findViewById(R.id.txt_confirm));
    }

    private static Fragment fragment(PeopleReplaceActivity replace, int tab) {
        ViewPager pager = replace.findViewById(R.id.viewPager);
        return ((FragmentViewPageAdapter) pager.getAdapter()).getItem(tab);
    }

    private static RecyclerView staffList(PeopleReplaceActivity replace, int tab) {
        // Tab 0 is clerks, tab 1 workers, tab 2 drivers, matching how the tests above use them.
        return laidOut((RecyclerView) fragment(replace, tab).getView().findViewById(R.id.recyclerView));
    }

    /** A tap after the pause a user makes between taps (the app ignores taps closer than 0.8 s). */
    // ------------------------------------------------------------------ server state

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> orders() {
        // A live list inside StandIn's data, so changes made through it are seen by the server.
        return (List<Map<String, Object>>) StandIn.start().data().get("orders");
    }

    private static Map<String, Object> seedGroupOrder() {
        for (Map<String, Object> o : orders()) {
            // The seed policy is looked up by its policyNo key, whereas the screens above find its
            // row by the id text it shows.
            if ("PA5003".equals(o.get("policyNo"))) {
                return o;
            }
        }
        throw new AssertionError("no seed group policy");
    }

    /** Moves the seed group policy's start to the given number of days before today; returns the start it had. */
    private static String startedDaysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        // Map.put returns the previous value, which the caller keeps to restore later; for 100
        // days the date is 100 calendar days before now, in yyyy-MM-dd form.
        return (String) seedGroupOrder().put("policyDateBegin", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> lastHistory(String type) {
        List<Object> history = (List<Object>) seedGroupOrder().get("replaceHistory");
        // Searched from the end, so the newest change of that type wins.
        for (int i = history.size() - 1; i >= 0; i--) {
            Map<String, Object> h = (Map<String, Object>) history.get(i);
            // String.valueOf lets the stored type match whether it is held as a number or as a
            // string.
            if (type.equals(String.valueOf(h.get("type")))) {
                return h;
            }
        }
        throw new AssertionError("no change of type " + type);
    }
}
