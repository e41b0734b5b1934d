package com.android.treasurepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.activity.DeclareHistoryListActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyNewActivity;
import com.sydetor.jubaochi.ui.activity.PdfViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

import standin.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    /** Boots the app signed in as the seed customer. */
    private static FragmentActivity bootSignedIn() throws Exception {
        LoginNewInfoBean login = new LoginNewInfoBean();
        login.setToken(StandIn.start().tokenFor("13800138000"));
        login.setRole("0");
        AppData.getInstance().setLoginBean(login);
        return (FragmentActivity) AppRule.boot().get();
    }

    /** The row views the list shows now. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static MyPolicyNewActivity openMyPolicies() throws Exception {
        FragmentActivity main = bootSignedIn();
        main.findViewById(R.id.menu_coupon).performClick();
        AppRule.idle();
        main.findViewById(R.id.llpolicy).performClick();
        MyPolicyNewActivity policies = AppRule.follow(main);
        AppRule.idle();
        return policies;
    }

    @Test
    public void quickPolicyTabListsMyIssuedSingleTicketPolicies() throws Exception {
        FragmentActivity main = bootSignedIn();
        main.findViewById(R.id.menu_quickPolicy).performClick();
        AppRule.idle();
        RecyclerView list = main.findViewById(R.id.recycler_view_policy);
        // the unpaid order is not offered to buy again
        assertEquals(1, laidOut(list).getAdapter().getItemCount() - countProducts(list));
        assertEquals("示例物流有限公司", text(row(list, 0), R.id.insured));
    }

    private static int countProducts(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != 0) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void myPoliciesListsSinglePoliciesAndDownloadOpensThePdf() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies();
        RecyclerView list = policies.findViewById(R.id.recycler_view_policy);
        assertEquals(2, laidOut(list).getAdapter().getItemCount());
        View issued = row(list, 1);
        assertEquals("PA5001", text(issued, R.id.insureId));

        issued.findViewById(R.id.downloadMe).performClick();
        AppRule.idle();
        // the download model reports the file one second after it is saved
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppRule.idle();
        PdfViewActivity viewer = AppRule.follow(policies);
        File file = new File((String) viewer.getIntent().getSerializableExtra("loadUrl"));
        assertTrue(file.getName().endsWith(".pdf"));
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void declarationHistoryOfAnOpenPolicyListsItsDeclarations() throws Exception {
        MyPolicyNewActivity policies = openMyPolicies();
        ((android.support.v4.view.ViewPager) policies.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppRule.idle();
        RecyclerView list = policies.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.recycler_view_policy);
        assertEquals(2, laidOut(list).getAdapter().getItemCount());
        Activity history = openDeclareHistory(policies, row(list, 0));
        assertTrue(history instanceof DeclareHistoryListActivity);
        RecyclerView declares = history.findViewById(R.id.recycler_view);
        assertEquals(1, laidOut(declares).getAdapter().getItemCount());
        assertEquals("20000", text(row(declares, 0), R.id.txt_content_view1));
    }

    private static Activity openDeclareHistory(Activity from, View policyRow) throws Exception {
        policyRow.findViewById(R.id.txt_declare).performClick();
        Activity next = AppRule.follow(from);
        AppRule.idle();
        return next;
    }
}
