/*
 * Sets up the title bar in initView(). initData() then builds one PeopleReplaceHistoryFragment per
 * type, giving each the policy's id as "orderId" and its type. The pages sit in a ViewPager driven
 * by a tab indicator with the matching titles.
 */
package com.sydetor.jubaochi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.base.adapter.FragmentViewPageAdapter;
import com.sydetor.jubaochi.common.helper.IndicatorHelper;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.ui.fragment.PeopleReplaceHistoryFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;

/**
 * 雇主保单人员变更记录：新增人员与替换人员各一页
 */
public class PeopleReplaceHistoryListActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * 顺序与 types 一致
     */
    private static final String[] tabTitles = new String[]{"新增人员", "替换人员"};
    /**
     * Type codes sent to each page; index i pairs with tabTitles[i], so both arrays must change
     * together.
     */
    private static final String[] types = new String[]{"1", "2"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyPolicyDBean policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_replace_history_list);
    }

    @Override
    public void initView() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("变更记录", getResources().getColor(R.color.toolbar_title_color));
        TitleBarManager.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
    }

    @Override
    public void initData() {
        policy = (MyPolicyDBean) getIntent().getSerializableExtra("MyPolicyDBean");
        // Cleared first so that calling initData() again rebuilds the pages instead of adding
        // more.
        fragments.clear();
        for (String type : types) {
            PeopleReplaceHistoryFragment fragment = new PeopleReplaceHistoryFragment();
            Bundle bundle = new Bundle();
            // Without a MyPolicyDBean extra, both pages get orderId 0.
            bundle.putInt("orderId", policy != null ? policy.getId() : 0);
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mViewPager.setAdapter(new FragmentViewPageAdapter(getSupportFragmentManager(), fragments));
        // With only two pages, a limit of 2 keeps both pages alive whichever tab is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        IndicatorHelper.initIndicator4(this, magicIndicator, mViewPager, tabTitles, 5);
    }
}
