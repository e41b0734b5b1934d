/*
 * Lists saved contacts in two tabs, policy holders and insured people. Each tab is a
 * MyPolicyContactListFragment made from a type key. initView sets the title, builds the pager and
 * adapter, and then attaches the indicator, passing this activity as its ClickCallback.
 * onClickCallBack switches to the requested tab and asks that tab's fragment to add a contact.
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
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.ui.callback.ClickCallback;
import com.sydetor.jubaochi.ui.fragment.MyPolicyContactListFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyPolicyContactActivity extends BaseActivity implements ClickCallback {

    @BindView(R.id.title_layout)
    View titleLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentViewPageAdapter fragmentAdapter;
    /**
     * Labels match the page order in initPager: index 0 is "policyHolder" and index 1 is
     * "byPolicyHolder".
     */
    private static final String[] tabTitles = new String[]{"投保人", "被保人"};
    private String placeholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_policy_contact);
    }

    @Override
    public void initView() {
        initTopBar();
        initPager();
        initIndicator();
    }

    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(titleLayout);
        TitleBarManager.getInstance().setTopTitle("常用投/被保人", getResources().getColor(R.color.toolbar_title_color));
    }

    /*****
     * 初始化pager相关
     */
    private void initPager() {
        fragments.add(getFragments("policyHolder"));
        fragments.add(getFragments("byPolicyHolder"));
        fragmentAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);
    }

    public Fragment getFragments(String types) {
        // Each page is built by the fragment's newInstance factory from the type key.
        return MyPolicyContactListFragment.newInstance(types);
    }

    /*****
     * 初始化切换头部
     */
    private void initIndicator() {
        // The last argument hands this activity to the helper as its ClickCallback.
        IndicatorHelper.initIndicator6(this, magicIndicator, mViewPager, tabTitles, 5, this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallBack(int position) {
        LogUtil.e("--------------", "-----------");
        // setCurrentItem changes the current item at once, so getCurrentItem below reads back
        // position and addContact runs on the page just selected. Both pages are
        // MyPolicyContactListFragment, so the cast holds.
        mViewPager.setCurrentItem(position);
        ((MyPolicyContactListFragment) fragmentAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).addContact();
    }
}
