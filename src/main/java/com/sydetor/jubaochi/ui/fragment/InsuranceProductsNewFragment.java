/*
 * Shows insurance products as three swipeable tabs, each a MainHomeListNewFragment built for one
 * product type, with a filter popup above them. Tapping the filter text opens the popup, resets
 * the paging parameters and asks ProcFilterPresenter for the filter options of the current tab.
 * When they arrive in onNext, the options are turned into list items and the popup is refreshed
 * and dropped below the indicator bar. Reset or submit in the popup sends the chosen parameters to
 * the list fragment on the current tab. Request failures go to onError, where a 401 status logs
 * the user out.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.adapter.FragmentViewPageAdapter;
import com.sydetor.jubaochi.common.base.fragment.BaseCommonFragment;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.helper.IndicatorHelper;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;
import com.sydetor.jubaochi.entity.ProductFilterValueBean;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.callback.ProcFilterCallback;
import com.sydetor.jubaochi.ui.itemdelegate.ProductsFilterMultiItemBean;
import com.sydetor.jubaochi.ui.procfilter.ProcFilterContract;
import com.sydetor.jubaochi.ui.procfilter.ProcFilterPresenter;
import com.sydetor.jubaochi.ui.widget.filter.ProductsFilterPopup;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 产品
 */
public class InsuranceProductsNewFragment extends BaseCommonFragment implements ProcFilterCallback
        , ProcFilterContract.ProcFilterViewContract {

    private static final String TAG = "MainFragment";

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.txt_filter)
    TextView txtFilter;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.ll_magic)
    LinearLayout llMagic;

    /**
     * Built by initViewPager in the same order as tabTitles and tabTypes, so a pager position
     * indexes all three.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    private FragmentViewPageAdapter pagerAdapter;

    private ProductsFilterPopup filterPopup;

    /**
     * Rebuilt on every onNext and handed to the popup; besides one entry per filter type it always
     * ends with a single entry of view type 1.
     */
    private List<ProductsFilterMultiItemBean> filterItems = new ArrayList<>();

    /**
     * Reused across popups: each tap on the filter text clears it and refills the paging defaults
     * before the request goes out.
     */
    private HashMap<String, String> filterParams = new HashMap<>();

    /**
     * Titles and the product-type keys that follow are matched by index; position 0 is the
     * single-ticket tab, 1 the annual tab and 2 the employer tab.
     */
    private String[] tabTitles = {"单票", "年单", "雇主"};

    private String[] tabTypes = {"SINGLE_PRODUCT_TYPE", "ANNUAL_PRODUCT_TYPE", "GROUP_PRODUCT_TYPE"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_products;
    }

    @Override
    public void showLoadingView() {

    }

    public void initView() {

    }

    @Override
    protected void initListener() {

    }

    public void initData(View v) {

    }

    @Override
    protected BasePresenter2 createPresenter() {
        return buildPresenter();
    }

    private ProcFilterPresenter productsPresenter;

    protected ProcFilterPresenter buildPresenter() {
        // Kept in a field so filter can request options and onDestroy can stop it; the presenter
        // reports back to this fragment through the view contract.
        productsPresenter = new ProcFilterPresenter(this);
        return productsPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews must run before setupPageListener, because the listener is added to the
        // viewPager that initViews configures.
        super.onViewCreated(view, savedInstanceState);
        //初始化视图
        initViews(view);
        //初始化监听
        setupPageListener();
        //初始化数据
        initData(getRootView());
    }

    private void initViews(View view) {
        initTitle();
        setupBaseViews(view);
        initViewPager();
        initMagicIndicator();
    }

    private void setupBaseViews(View view) {
        initRootView(view);
        initSpacing(20);
    }

    public void initTitle() {
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("保险产品", getResources().getColor(R.color.toolbar_title_color));
    }

    private void initViewPager() {
        // Clearing first keeps the list at exactly three pages if this runs again.
        tabFragments.clear();
        tabFragments.add(newTabFragment(tabTypes[0]));
        tabFragments.add(newTabFragment(tabTypes[1]));
        tabFragments.add(newTabFragment(tabTypes[2]));
        pagerAdapter = new FragmentViewPageAdapter(getChildFragmentManager(), tabFragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 4 keeps every tab fragment alive, so switching tabs keeps
        // each list's state.
        viewPager.setOffscreenPageLimit(4);
    }

    private Fragment newTabFragment(String tabType) {
        return MainHomeListNewFragment.newInstance(tabType);
    }

    private void initMagicIndicator() {
        IndicatorHelper.initIndicator4(getBaseFragmentActivity(), magicIndicator, viewPager, tabTitles, 5);
    }

    /**
     * 初始化页面切换监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow tabTitles order; any other position logs nothing.
                switch (position) {
                    case 0://单票
                        AnalyticsLogger.postProductTabSingleLog();
                        break;
                    case 1://年单
                        AnalyticsLogger.postProductTabAnnualLog();
                        break;
                    case 2://雇主
                        AnalyticsLogger.postProductTabGroupLog();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 上拉筛选
     */
    @OnClick(R.id.txt_filter)
    public void filter(View view) {
        // The popup is created before the request is sent, so filterPopup already exists when
        // onNext fills and shows it.
        AnalyticsLogger.postProductFilterLog();
        showFilterPopup();
        // Every tap sends a new filter from the first page: isMax "0", pageIndex "1" and pageSize
        // "20".
        filterParams.clear();
        filterParams.put("isMax", "0");
        filterParams.put("pageIndex", "1");
        filterParams.put("pageSize", "20");
        // Options are fetched for the current tab's product type; passing false asks the presenter
        // not to show its loading indicator.
        productsPresenter.getProcFilter(290, tabTypes[viewPager.getCurrentItem()], false);
    }

    private void showFilterPopup() {
        // Each call builds a new popup whose callback is this fragment; onNext and
        // onProcFilterSubmit then work on this newest instance.
        filterPopup = ProductsFilterPopup.create(getBaseFragmentActivity())
                .setArguments(filterItems, filterParams)
                .setAnimationStyle(R.style.TopPopAnim)
                .setCallback(this)
                .apply();
    }


    /**
     * Reset and submit both forward the parameters to the list fragment at the current pager
     * position, which the adapter's instantiateItem returns; the cast holds because every page is
     * a MainHomeListNewFragment.
     */
    @Override
    public void onProcFilterReset(HashMap<String, String> params) {
        ((MainHomeListNewFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem())).notifyDataFilter(params);
        LogUtil.error("------map", params.toString());
    }

    @Override
    public void onProcFilterSubmit(HashMap<String, String> params) {
        ((MainHomeListNewFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem())).notifyDataFilter(params);
        LogUtil.error("------map1", params.toString());
        // Only submit closes the popup; a reset leaves it open for further choices.
        filterPopup.dismiss();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onNext(int type, List<ProductFilterTypeBean> beans) {
        // Cleared even when beans is empty, so a response with no filter types leaves just the
        // trailing type-1 item.
        filterItems.clear();
        if (ObjectUtils.isNotEmpty(beans)) {
            for (ProductFilterTypeBean bean : beans) {
                // Each type gets an "unlimited" choice inserted first and marked checked. Example:
                // a type with server values A and B becomes [unlimited, A, B], with unlimited
                // preselected.
                ProductFilterValueBean valueBean = new ProductFilterValueBean();
                valueBean.setValue("不限");
                valueBean.setCheck(true);
                List<ProductFilterValueBean> subBeans = new ArrayList<>();
                subBeans.add(valueBean);
                subBeans.addAll(bean.getInfo());
                bean.setInfo(subBeans);
                ProductsFilterMultiItemBean itemBean = new ProductsFilterMultiItemBean();
                itemBean.setViewType(0);
                itemBean.setBean(bean);
                filterItems.add(itemBean);
            }
        }
        // Appended after the loop whatever came back: two filter types give three items, the last
        // being type 1.
        ProductsFilterMultiItemBean itemBean = new ProductsFilterMultiItemBean();
        itemBean.setViewType(1);
        filterItems.add(itemBean);
        // The popup created in filter is refreshed with the new items and the current parameters
        // before being dropped below the indicator bar.
        filterPopup.setArguments(filterItems, filterParams);
        filterPopup.showAsDropDown(llMagic, 0, 0);
    }

    @Override
    public void onComplete(int type) {

    }

    @Override
    public void onError(int type, @NonNull Throwable throwable) {
        // Only IllegalStateException is handled; other throwable types and non-JSON messages
        // produce no feedback.
        if (throwable instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                // The message is expected to carry a JSON body; a "status" field equal to the
                // string "401" logs the user out and opens the login screen.
                if (AppUtils.isJson(throwable.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(throwable.getMessage());
                    if (jsonObject != null) {
                        if (jsonObject.getString("status") != null) {
                            if ("401".equals(jsonObject.getString("status"))) {
                                AppData.getInstance().logout();
                                startActivity(new Intent(getBaseFragmentActivity(), LoginNewActivity.class));
                            }
                        }
                    }
                }
            } else {
                // The generic failure toast appears only when the IllegalStateException has no
                // message.
                ToastUtils.show("请求失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's work is stopped before the field is cleared, so no result is delivered
        // once the fragment is gone.
        productsPresenter.stopDispose();
        productsPresenter = null;
    }
}
