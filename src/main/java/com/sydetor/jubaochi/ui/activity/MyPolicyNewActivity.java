/*
 * Lists the user's policies in three tabs: single, employer and annual. Each tab is a
 * MyPolicyNewFragment given a product type and an isSingle flag. currentFragment tracks the
 * visible page; it starts at page 0 and then follows onPageSelected and the origin extra read in
 * initData. The filter dialog's dates and search text go into the shared AppData filter map, are
 * checked as a date range, and reach only currentFragment. The activity is registered on EventBus
 * from onCreate to onDestroy, and its subscribers reload a fixed tab when a replace, cancel or
 * declare event reports success.
 */
package com.sydetor.jubaochi.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.base.adapter.FragmentViewPageAdapter;
import com.sydetor.jubaochi.common.helper.IndicatorHelper;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.event.InsureBuyNPDetailEvent;
import com.sydetor.jubaochi.event.DeclareOPEvent;
import com.sydetor.jubaochi.event.PeopleReplaceEvent;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.fragment.MyPolicyNewFragment;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.PolicyFilterDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Policy list with three product-type tabs. It also listens on EventBus so the group tab reloads
 * after replace or cancel actions, and the annual tab after a declaration.
 */
public class MyPolicyNewActivity extends BaseActivity {


    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentViewPageAdapter fragmentAdapter;
    private String origin;
    /**
     * The page that filter results go to, kept in step with the pager by initViewPager,
     * onPageSelected and initData.
     */
    private MyPolicyNewFragment currentFragment;
    /**
     * Indicator labels in page order; index 1 is the group product tab and index 2 the annual one,
     * and both the event handlers and initData rely on these positions.
     */
    private static final String[] tabTitles = new String[]{"单票", "雇主", "年单"};
    //筛选保单
    private String startDate = "";
    private String endDate = "";
    private String searchParams = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registered right after the layout is set and unregistered in onDestroy, so events are
        // delivered only while the activity exists.
        EventBusPoster.register(this);
    }

    @Override
    public void initView() {
        initTopBar();
        initViewPager();
        initIndicator();
        addPageChangeListener();
    }

    /*****
     * 初始化Top栏目
     */
    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("我的保单", getResources().getColor(R.color.toolbar_title_color));
        TitleBarManager.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        TitleBarManager.getInstance().setRightView(R.color.transparent, "筛选", getResources().getColor(R.color.c_grey), "");
    }

    /**
     * init viewPager
     */
    private void initViewPager() {
        fragments.clear();
        // Only the single tab gets "Y" for isSingle; the group and annual tabs get "N".
        fragments.add(createFragment("SINGLE_PRODUCT_TYPE", "Y"));
        fragments.add(createFragment("GROUP_PRODUCT_TYPE", "N"));
        fragments.add(createFragment("ANNUAL_PRODUCT_TYPE", "N"));
        fragmentAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 4 is above the two neighbours any page can have, so all three pages stay
        // attached once created.
        mViewPager.setOffscreenPageLimit(4);
        // The page listener is added only later in initView, so the starting page is recorded here
        // by hand.
        currentFragment = (MyPolicyNewFragment) fragments.get(0);
    }

    @NonNull
    private MyPolicyNewFragment createFragment(String productType, String isSingle) {
        MyPolicyNewFragment navigationFragment = new MyPolicyNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isSingle", isSingle);
        bundle.putString("productType", productType);
        navigationFragment.setArguments(bundle);
        return navigationFragment;
    }

    private void initIndicator() {
        IndicatorHelper.initIndicator4(this, magicIndicator, mViewPager, tabTitles, 5);
    }

    protected void addPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions map one to one onto fragments; any position beyond 1 counts as the
                // annual tab for both logging and currentFragment.
                if (position == 0) {
                    AnalyticsLogger.postMyPolicySingleLog();
                    currentFragment = (MyPolicyNewFragment) fragments.get(0);
                } else if (position == 1) {
                    AnalyticsLogger.postMyPolicyGroupLog();
                    currentFragment = (MyPolicyNewFragment) fragments.get(1);
                } else {
                    AnalyticsLogger.postMyPolicyAnnualLog();
                    currentFragment = (MyPolicyNewFragment) fragments.get(2);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 筛选保单
     */
    @OnClick(R.id.id_title_right)
    public void showPopupWindow() {
        AnalyticsLogger.postMyPolicyFilterLog();
        final PolicyFilterDialog dialog = new PolicyFilterDialog();
        // The dialog gets true here, where the bill screen passes false, together with the shared
        // AppData filter map.
        dialog.setArguments(getSupportFragmentManager(), true, AppData.getInstance().getFilterMap()).setOnCallback(new PolicyFilterDialog.Callback() {
            @Override
            public void onClickStartTime(EditText tv_start_date) {
                super.onClickStartTime(tv_start_date);
                View view = LayoutInflater.from(MyPolicyNewActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                MyPolicyNewActivity.this.showTimePopup(view, tv_start_date, false);
            }

            @Override
            public void onClickEndTime(EditText tv_end_date) {
                super.onClickEndTime(tv_end_date);
                View view = LayoutInflater.from(MyPolicyNewActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                MyPolicyNewActivity.this.showTimePopup(view, tv_end_date, false);
            }


            @Override
            public void onClickConfirm(String startDate, String endDate, String searchParams) {
                super.onClickConfirm(startDate, endDate, searchParams);
                MyPolicyNewActivity.this.startDate = startDate;
                MyPolicyNewActivity.this.endDate = endDate;
                MyPolicyNewActivity.this.searchParams = searchParams;
                // The map is written before the range check below, so it keeps the entered dates
                // even when the range is rejected.
                Map<String, String> map = AppData.getInstance().getFilterMap();
                map.put("startDate", MyPolicyNewActivity.this.startDate);
                map.put("endDate", MyPolicyNewActivity.this.endDate);
                map.put("searchParams", MyPolicyNewActivity.this.searchParams);
                // 0:未选日期 1:日期有效 2:起始日期晚于终止日期
                String type = "0";
                // Classifies the input as "0" (no date), "1" (usable) or "2" (start after end); a
                // single filled date counts as usable without any comparison.
                if (ObjectUtils.isNotEmpty(startDate)) {
                    if (ObjectUtils.isNotEmpty(endDate)) {
                        // Both dates are parsed as yyyy-MM-dd in the device's default locale and
                        // compared as milliseconds. Example: equal start and end dates give equal
                        // stamps, so the range is accepted; a start one day after the end gives
                        // the larger stamp and type "2".
                        long stamp1 = TimeUtil.string2Millis(MyPolicyNewActivity.this.startDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        long stamp2 = TimeUtil.string2Millis(MyPolicyNewActivity.this.endDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        if (stamp1 > stamp2) {
                            type = "2";
                            ToastUtils.show("终止日期必须大于起始日期！");
                        } else {
                            type = "1";
                        }
                    } else {
                        type = "1";
                    }
                } else {
                    if (ObjectUtils.isNotEmpty(endDate)) {
                        type = "1";
                    } else {
                        type = "0";
                    }
                }
                // Types "0" and "1" both refilter currentFragment and close the dialog, while "2"
                // only shows the toast above and leaves the dialog open.
                if ("0".equals(type)) {
                    if (currentFragment != null) {
                        currentFragment.notifyDataFilter(MyPolicyNewActivity.this.startDate, MyPolicyNewActivity.this.endDate, MyPolicyNewActivity.this.searchParams);
                    }
                    dialog.dismiss();
                } else if ("1".equals(type)) {
                    if (currentFragment != null) {
                        currentFragment.notifyDataFilter(MyPolicyNewActivity.this.startDate, MyPolicyNewActivity.this.endDate, MyPolicyNewActivity.this.searchParams);
                    }
                    dialog.dismiss();
                } else if ("2".equals(type)) {


                } else {
                    if (currentFragment != null) {
                        currentFragment.notifyDataFilter(MyPolicyNewActivity.this.startDate, MyPolicyNewActivity.this.endDate, MyPolicyNewActivity.this.searchParams);
                    }
                    dialog.dismiss();
                }
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void initData() {
        // "G" opens the group tab and "N" the annual tab; a missing, empty or other value leaves
        // the page 0 set in initViewPager. currentFragment is set here as well as by the page
        // listener.
        origin = getIntent().getStringExtra("origin");
        if (ObjectUtils.isNotEmpty(origin)) {
            if ("G".equals(origin)) {
                mViewPager.setCurrentItem(1);
                currentFragment = (MyPolicyNewFragment) fragments.get(1);
            } else if ("N".equals(origin)) {
                mViewPager.setCurrentItem(2);
                currentFragment = (MyPolicyNewFragment) fragments.get(2);
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the reload below runs where views may be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPeopleReplaceEvent(PeopleReplaceEvent event) {
        if (event.isPeopleReplace()) {
            // The replace and cancel events refresh the group tab at index 1, the declare event the
            // annual tab at index 2, whichever tab is visible.
            MyPolicyNewFragment fragment = (MyPolicyNewFragment) fragments.get(1);
            fragment.reloadRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setInsureBuyNPDetailEvent(InsureBuyNPDetailEvent event) {
        // Only a successful cancel reloads the group tab; other events of this type are ignored.
        if (event.isCancleSuccess()) {
            MyPolicyNewFragment fragment = (MyPolicyNewFragment) fragments.get(1);
            fragment.reloadRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeclareOPEvent(DeclareOPEvent event) {
        // A failed declaration leaves the annual tab as it is.
        if (event.isDeclareSuccess()) {
            MyPolicyNewFragment fragment = (MyPolicyNewFragment) fragments.get(2);
            fragment.reloadRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBusPoster.unregister(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_my_policy_new;
    }
}
