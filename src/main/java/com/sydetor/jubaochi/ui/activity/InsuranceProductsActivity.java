/*
 * Shows insurance products in three swipeable pages, one per product type code, under a tab
 * indicator, with a filter dropdown over the current page. A click on the filter text rebuilds the
 * popup, resets paging parameters and asks the presenter for the filter options of the current
 * page's type. The popup appears only when those options arrive in onNext. Reset and submit from
 * the popup pass the chosen parameter map to the fragment on the current page, and only submit
 * closes the popup. Errors whose JSON message has status "401" log the user out and open the login
 * screen.
 */
package com.sydetor.jubaochi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.base.adapter.FragmentViewPageAdapter;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.helper.IndicatorHelper;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;
import com.sydetor.jubaochi.entity.ProductFilterValueBean;
import com.sydetor.jubaochi.ui.adapter.ProductsFilterAdapter;
import com.sydetor.jubaochi.ui.callback.ProcFilterCallback;
import com.sydetor.jubaochi.ui.fragment.MainHomeListNewFragment;
import com.sydetor.jubaochi.ui.itemdelegate.ProductsFilterMultiItemBean;
import com.sydetor.jubaochi.ui.procfilter.ProcFilterContract;
import com.sydetor.jubaochi.ui.procfilter.ProcFilterPresenter;
import com.sydetor.jubaochi.ui.widget.popup.base.FilterPopup;
import com.sydetor.jubaochi.ui.widget.filter.ProductsFilterPopup;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InsuranceProductsActivity extends BaseCommonActivity implements ProcFilterContract.ProcFilterViewContract, ProcFilterCallback {

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.ll_magic)
    LinearLayout llMagic;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.txt_filter)
    TextView txtFilter;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Holds the three page fragments, index-aligned with indicatorTitles and productTypes.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentViewPageAdapter fragmentAdapter;
    /**
     * Set by initFilterPopup on each filter click. onNext and onProcFilterSubmit use it, so both
     * rely on filter() having run first.
     */
    private ProductsFilterPopup filterBuilder;
    /**
     * Rows for the popup, rebuilt in onNext: one row per filter group plus one trailing row.
     */
    private List<ProductsFilterMultiItemBean> filterItems = new ArrayList<>();
    /**
     * Query parameters handed to the popup. filter() resets them to the first page on every click.
     */
    private HashMap<String, String> filterParams = new HashMap<>();
    private ProductsFilterAdapter filterAdapter;
    private FilterPopup filterPopup;
    private RecyclerView recyclerView;

    private String[] indicatorTitles = new String[]{"单票", "年单", "雇主"};
    /**
     * Entry i is the type code for page i, so viewPager.getCurrentItem() picks the code sent with
     * a filter request.
     */
    private String[] productTypes = new String[]{"SINGLE_PRODUCT_TYPE", "ANNUAL_PRODUCT_TYPE", "GROUP_PRODUCT_TYPE"};


    @Override
    protected BasePresenter2 createPresenter() {
        // Returns the instance also stored in procFilterPresenter, so the presenter given to the
        // base class is the same one that filter() and onDestroy use.
        return createProcFilterPresenter();
    }

    private ProcFilterPresenter procFilterPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_products);
        StatusBarUtil2.bcak(this);
    }

    protected ProcFilterPresenter createProcFilterPresenter() {
        procFilterPresenter = new ProcFilterPresenter(this);
        return procFilterPresenter;
    }

    /**
     * The pager gets its adapter before initIndicator runs, and initIndicator is handed that same
     * pager together with the three titles.
     */
    @Override
    public void initView() {

        initTitle();

        initViewPager();

        initIndicator();
    }

    public void initTitle() {
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("保险产品", getResources().getColor(R.color.toolbar_title_color));
    }

    private void initViewPager() {

        // Clearing first keeps the list at three fragments if this method runs again.
        fragments.clear();
        fragments.add(createFragment(productTypes[0])); //单票
        fragments.add(createFragment(productTypes[1])); //年单
        fragments.add(createFragment(productTypes[2])); //雇主

        fragmentAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 4 is above the three pages, so every page stays alive. After a recreation
        // the pager shows the restored pages, not the ones in fragments.
        viewPager.setOffscreenPageLimit(4); // 最多缓存页面数
    }

    private Fragment createFragment(String category) {
        return MainHomeListNewFragment.newInstance(category);
    }

    private void initIndicator() {
        IndicatorHelper.initIndicator4(this, magicIndicator, viewPager, indicatorTitles, 5);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addPageListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        AnalyticsLogger.postProductTabSingleLog();
                        break;
                    case 1:
                        AnalyticsLogger.postProductTabAnnualLog();
                        break;
                    case 2:
                        AnalyticsLogger.postProductTabGroupLog();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.txt_filter)
    public void filter(View view) {
        AnalyticsLogger.postProductFilterLog();
        // The popup is built from the previous filterItems; onNext rebuilds the rows and passes
        // them in again before showing it.
        initFilterPopup();

        // Every click drops earlier parameters and starts again at page 1 of 20 rows, with isMax
        // "0".
        filterParams.clear();
        filterParams.put("isMax", "0");
        filterParams.put("pageIndex", "1");
        filterParams.put("pageSize", "20");

        // Tags the request with 290 and sends the visible page's type code; the result arrives in
        // onNext or onError.
        procFilterPresenter.getProcFilter(290, productTypes[viewPager.getCurrentItem()], false);
    }

    /**
     * Builds a new popup on each call, with the top drop animation and this activity as the
     * callback for reset and submit.
     */
    private void initFilterPopup() {
        filterBuilder = ProductsFilterPopup.create(this)
                .setArguments(filterItems, filterParams)
                .setAnimationStyle(R.style.TopPopAnim)
                .setCallback(this)
                .apply();
    }

    @Override
    public void onProcFilterReset(HashMap<String, String> map) {
        // Gets the fragment at the current position from the adapter. Every page made in
        // initViewPager is a MainHomeListNewFragment, so the cast holds. Reset leaves the popup
        // open.
        MainHomeListNewFragment fragment = (MainHomeListNewFragment) fragmentAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        fragment.notifyDataFilter(map);
        LogUtil.e("------map", map.toString());
    }

    @Override
    public void onProcFilterSubmit(HashMap<String, String> map) {
        MainHomeListNewFragment fragment = (MainHomeListNewFragment) fragmentAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        fragment.notifyDataFilter(map);
        LogUtil.e("------map1", map.toString());
        // Only submit closes the popup, after the page has received the map.
        filterBuilder.dismiss();
    }

    @Override
    public void initData() {

    }

    /**
     * Turns each option group into a row of view type 0 whose values start with a checked "不限"
     * entry, then adds one row of type 1. For example, two groups with 3 and 2 values give three
     * rows: groups of 4 and 3 values, then the trailing row. Null or empty data leaves only the
     * trailing row. Each group's getInfo() must be non-null for addAll.
     */
    @Override
    public void onNext(int code, List<ProductFilterTypeBean> data) {
        filterItems.clear();
        if (ObjectUtils.isNotEmpty(data)) {
            for (ProductFilterTypeBean bean : data) {
                ProductFilterValueBean item = new ProductFilterValueBean();
                item.setValue("不限");
                item.setCheck(true);
                List<ProductFilterValueBean> list = new ArrayList<>();
                list.add(item);
                list.addAll(bean.getInfo());
                bean.setInfo(list);

                ProductsFilterMultiItemBean itemBean = new ProductsFilterMultiItemBean();
                itemBean.setViewType(0);
                itemBean.setBean(bean);
                filterItems.add(itemBean);
            }
        }
        ProductsFilterMultiItemBean itemBean = new ProductsFilterMultiItemBean();
        itemBean.setViewType(1);
        filterItems.add(itemBean);

        // Hands the rebuilt rows to the popup created in filter() and drops it below the indicator
        // row.
        filterBuilder.setArguments(filterItems, filterParams);
        filterBuilder.showAsDropDown(llMagic, 0, 0);
    }

    @Override
    public void onError(int code, @NonNull Throwable t) {
        // Only IllegalStateException is handled; any other throwable is ignored. A non-empty JSON
        // message with status "401" logs out and opens login. Other statuses and non-JSON messages
        // do nothing, and an empty message shows a failure toast.
        if (t instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(t.getMessage())) {
                if (AppUtils.isJson(t.getMessage())) {
                    JSONObject jsONString = JSON.parseObject(t.getMessage());
                    if (jsONString != null && jsONString.getString("status") != null) {
                        if ("401".equals(jsONString.getString("status"))) {
                            AppData.getInstance().logout();
                            startActivity(new Intent(this, LoginNewActivity.class));
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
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
    public void onComplete(int code) {

    }

    @Override
    public void showLoadingView() {

    }

    /**
     * Stops the presenter's work after the base teardown, then drops the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        procFilterPresenter.stopDispose();
        procFilterPresenter = null;
    }

}
