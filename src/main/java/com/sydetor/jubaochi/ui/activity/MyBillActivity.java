/*
 * Shows the user's bills in three swipeable tabs: all, expense and recharge. Each tab is a
 * MyBillFragment that receives its bill key through arguments. initView sets up the title bar,
 * builds the pager and its adapter, attaches the tab indicator and adds an analytics page
 * listener, and initData then picks the opening tab from the intent. The right title button opens
 * a PolicyFilterDialog, and the dates it confirms are written into the AppData filter map and
 * passed to the fragment on the visible tab. MyPolicyNewActivity reads and writes the same map, so
 * a filter set on one screen is handed to the dialog on the other.
 */
package com.sydetor.jubaochi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.base.adapter.FragmentViewPageAdapter;
import com.sydetor.jubaochi.common.helper.IndicatorHelper;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.ui.fragment.MyBillFragment;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.PolicyFilterDialog;

import java.util.ArrayList;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyBillActivity extends BaseActivity implements MyBillFragment.BillCallback {

    @BindColor(R.color.toolbar_color)
    int bgColor;
    /**
     * Pages in tab order: index 0 is "all", 1 is "expend" and 2 is "recharge"; tabTitles, initData
     * and onPageSelected all rely on these positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentViewPageAdapter fragmentAdapter;
    @BindColor(R.color.toolbar_title_color)
    int topColor;
    private String billType;
    /**
     * Tab labels, in the same order as the pages built in initViewPager.
     */
    private String[] tabTitles = new String[]{"全部账单", "支出账单", "充值账单"};
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.viewPager_policy_list)
    ViewPager viewPagerPolicyList;

    private String productId = "";
    private String startDate = "";
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    public void initView() {
        initTopBar();
        initViewPager();
        // Runs after initViewPager, so the pager already has its adapter and pages when the
        // indicator is attached to it.
        initIndicator();
        addPageChangeListener();

    }

    /*****
     * 初始化Top栏目
     */
    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle("账单明细", topColor);
        // Adds the grey filter label on the right of the title bar; clicks on the view with id
        // id_title_right are bound to showPopupWindow.
        TitleBarManager.getInstance().setRightView(0, "筛选", getResources().getColor(R.color.c_grey), "");
    }

    /**
     * init viewPager
     */
    private void initViewPager() {
        // Cleared first, so a repeated call rebuilds the three pages instead of appending three
        // more.
        fragments.clear();
        fragments.add(createFragment("all"));
        fragments.add(createFragment("expend"));
        fragments.add(createFragment("recharge"));

        fragmentAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), fragments);
        viewPagerPolicyList.setAdapter(fragmentAdapter);
        // With three pages, a limit of 4 keeps every page alive. After a recreation the pager
        // shows the restored pages, not the ones in fragments.
        viewPagerPolicyList.setOffscreenPageLimit(4);
    }

    private void initIndicator() {
        IndicatorHelper.initIndicator4(this, magicIndicator, viewPagerPolicyList, tabTitles, 5);
    }

    private Fragment createFragment(String types) {
        MyBillFragment navigationFragment = new MyBillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billType", types);
        // The fragment reads its bill key under "billType", and the two-argument setArguments also
        // hands over this activity, which implements MyBillFragment.BillCallback.
        navigationFragment.setArguments(bundle, this);
        return navigationFragment;
    }

    /**
     * viewPager滑动
     */
    protected void addPageChangeListener() {
        viewPagerPolicyList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Logs one analytics event per tab; any position other than 0 or 1 is logged as
                // the recharge tab.
                if (position == 0) {
                    AnalyticsLogger.postBillTabAllLog();
                } else if (position == 1) {
                    AnalyticsLogger.postBillTabExpendLog();
                } else {
                    AnalyticsLogger.postBillTabRechargeLog();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 筛选账单
     */
    @OnClick(R.id.id_title_right)
    public void showPopupWindow() {

        final PolicyFilterDialog dialog = new PolicyFilterDialog();
        // The dialog gets the false flag and the shared AppData filter map, which may still hold
        // dates confirmed earlier here or on the policy screen.
        dialog.setArguments(getSupportFragmentManager(), false, AppData.getInstance().getFilterMap()).setOnCallback(new PolicyFilterDialog.Callback() {
            @Override
            public void onClickStartTime(EditText tv_start_date) {
                super.onClickStartTime(tv_start_date);
                // Each tap inflates a fresh date picker layout and passes it, with the tapped
                // field, to the base activity's showTimePopup.
                View view = LayoutInflater.from(MyBillActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                MyBillActivity.this.showTimePopup(view, tv_start_date, false);
            }

            @Override
            public void onClickEndTime(EditText tv_end_date) {
                super.onClickEndTime(tv_end_date);
                View view = LayoutInflater.from(MyBillActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                MyBillActivity.this.showTimePopup(view, tv_end_date, false);
            }


            @Override
            public void onClickConfirm(String startDate, String endDate, String searchParams) {
                super.onClickConfirm(startDate, endDate, searchParams);
                // The confirmed dates are kept on the activity and mirrored into the shared map,
                // where the next dialog opened here or on the policy screen receives them.
                MyBillActivity.this.startDate = startDate;
                MyBillActivity.this.endDate = endDate;
                Map<String, String> map = AppData.getInstance().getFilterMap();
                map.put("startDate", MyBillActivity.this.startDate);
                map.put("endDate", MyBillActivity.this.endDate);
                // This screen ignores the dialog's search text and resets the shared map's
                // searchParams entry to empty.
                map.put("searchParams", "");
                LogUtil.e("Test", "startDate=" + MyBillActivity.this.startDate + ",endDate=" + MyBillActivity.this.endDate);
                // Asks the adapter for the page at the pager's current item; every page here is a
                // MyBillFragment, so the cast holds.
                MyBillFragment fragment = (MyBillFragment) fragmentAdapter.instantiateItem(viewPagerPolicyList, viewPagerPolicyList.getCurrentItem());
                fragment.notifyDataFilter(MyBillActivity.this.startDate, MyBillActivity.this.endDate);

                dialog.dismiss();
            }
        }).show(getSupportFragmentManager());
    }


    @Override
    public void initData() {
        //默认展示全部账单
        billType = getIntent().getStringExtra("billType");
        // Null or empty falls back to "all". Example: no extra gives "all" and page 0, "expend"
        // selects page 1, "recharge" selects page 2, and any other value selects page 0.
        billType = (billType != null && billType.length() > 0) ? billType : "all";
        productId = getIntent().getStringExtra("productId");
        productId = (productId != null && productId.length() > 0) ? productId : "";

        if ("expend".equals(billType)) {
            // Depends on the adapter set in initViewPager, because a pager without an adapter
            // ignores setCurrentItem.
            viewPagerPolicyList.setCurrentItem(1);
        } else if ("recharge".equals(billType)) {
            viewPagerPolicyList.setCurrentItem(2);
        } else {
            viewPagerPolicyList.setCurrentItem(0);
        }

    }

    @Override
    public void callBack(boolean isRefresh) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected int getLayoutId() {
        return R.layout.activity_my_bill;
    }
}
