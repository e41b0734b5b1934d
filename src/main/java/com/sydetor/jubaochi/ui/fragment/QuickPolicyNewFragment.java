/*
 * Shows the signed-in user's policy list as a paged RecyclerView, with pull-to-refresh, load-more
 * and a date and keyword filter dialog. Signed-out users and empty first pages get a placeholder
 * row followed by a product row instead. PolicyPresenter answers through bindData and
 * MainPresenterImpl through onNextProc, and both report failures to onError and onComplete. The
 * fields startDate, endDate and searchParams hold the active filter and decide whether reload and
 * load-more call getFilterData or getData. loadingMore decides whether bindData appends to items
 * or replaces them, and changes to items show only once the adapter is notified.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.fragment.BaseCommonSecondFragment;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.MyPolicyDListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.adapter.QuickPolicyNewAdapter;
import com.sydetor.jubaochi.ui.home.MainContract;
import com.sydetor.jubaochi.ui.home.MainPresenterImpl;
import com.sydetor.jubaochi.ui.itemdelegate.ProductMultiItemBean2;
import com.sydetor.jubaochi.ui.policy.PolicyContract;
import com.sydetor.jubaochi.ui.policy.PolicyPresenter;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.PolicyFilterDialog;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 快速投保新样式
 */
public class QuickPolicyNewFragment extends BaseCommonSecondFragment implements PolicyContract.PolicyViewContract, MainContract.View2,
        OnRefreshListener {
    @BindView(R.id.layout_title)
    View layoutTitle;
    @BindView(R.id.recycler_view_policy)
    RecyclerView recyclerViewPolicy;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Container of the title-bar filter button; init, bindData and onError toggle its visibility,
     * and a click on it opens the filter dialog.
     */
    @BindView(R.id.id_title_right)
    RelativeLayout idTitleRight;
    @BindView(R.id.right_button)
    TextView rightButton;

    private PolicyPresenter policyPresenter;  //业务逻辑层
    private QuickPolicyNewAdapter adapter;
    private List<ProductMultiItemBean2> items;
    /**
     * Last page reply; its page number and page size drive the load-more end test and the next
     * page number requested.
     */
    private MyPolicyDListBean policyListBean;
    private MainPresenterImpl procPresenter;

    /**
     * Active filter, where empty strings mean unfiltered; they change only when a filter is
     * confirmed with an accepted range, and initData and onRefresh reset them.
     */
    private String startDate = "";
    private String endDate = "";
    private String searchParams = "";
    /**
     * True while a page after the first is pending, so bindData appends instead of replacing;
     * every first-page load sets it back to false.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_policy_new;
    }

    /**
     * Both presenters come from these hooks and are kept in fields so that the request methods and
     * onDestroy can reach them.
     */
    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createPolicyPresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createProcPresenter();
    }

    /**
     * Left empty; loading starts from onViewCreated through initData instead.
     */
    @Override
    protected void loadData() {

    }

    protected PolicyPresenter createPolicyPresenter() {
        policyPresenter = new PolicyPresenter(this);//创建业务逻辑对象
        return policyPresenter;
    }

    protected MainPresenterImpl createProcPresenter() {
        procPresenter = new MainPresenterImpl(this);
        return procPresenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before initData, because init uses items and the adapter, which
        // setupRecyclerView creates.
        initView(view);
        initData();
    }

    public void initView(View view){
        setTranslucentImageView(view);
        setToolbarColor(20);
        setupTitleBar();
        setupRecyclerView(view);
        setupListeners();
    }

    /**
     * 初始化标题
     */
    private void setupTitleBar() {
        // Binding comes first so that the title and right-view calls below act on this fragment's
        // title layout.
        TitleBarManager.getInstance().bindTopView(layoutTitle);
        TitleBarManager.getInstance().setTopTitle("快速投保", getResources().getColor(R.color.toolbar_title_color));
        TitleBarManager.getInstance().setRightView(0, "筛选", getResources().getColor(R.color.c_grey),"");
    }

    private void setupRecyclerView(View view) {
        // Status 11 is the same value bindData and onNextProc set when data arrives.
        loadDataLayout.setStatus(11);
        // The list is handed to the adapter once and afterwards only cleared and refilled,
        // followed by notifyDataSetChanged to show the change.
        items = new ArrayList<>();
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        recyclerViewPolicy.setLayoutManager(layoutManager);
        recyclerViewPolicy.setHasFixedSize(true);
        recyclerViewPolicy.setNestedScrollingEnabled(false);
        adapter = new QuickPolicyNewAdapter(items, getBaseFragmentActivity());
        recyclerViewPolicy.setAdapter(adapter);
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Any status other than 12 reloads page one: filtered when a filter is active,
                // otherwise through init, which also covers the signed-out case.
                if (status != 12) {
                    loadingMore = false;
                    if (ObjectUtils.isNotEmpty(startDate) || ObjectUtils.isNotEmpty(endDate) || ObjectUtils.isNotEmpty(searchParams)) {
                        getFilterData(1, 20, true);
                    } else {
                        init();
                    }
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request runs 2000 ms later. Both branches use the same end test as bindData:
                // page 2 of size 20 gives 40, so with 35 items loadMoreEnd marks the end, and with
                // 40 items page 3 is requested. On page 1 a short list just switches load-more
                // off.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An active filter makes the next page come from getFilterData, so later
                        // pages carry the same filter; otherwise getData is used.
                        if (ObjectUtils.isNotEmpty(startDate) || ObjectUtils.isNotEmpty(endDate) || ObjectUtils.isNotEmpty(searchParams)) {
                            // Nothing happens until a page reply has been stored.
                            if (ObjectUtils.isNotEmpty(policyListBean)) {
                                if (items.size() < policyListBean.getCurrentPageNum() * policyListBean.getPerPageSize()) {
                                    if (policyListBean.getCurrentPageNum() == 1) {
                                        adapter.setEnableLoadMore(false);
                                    } else {
                                        adapter.setEnableLoadMore(true);
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    adapter.setEnableLoadMore(true);
                                    loadingMore = true;
                                    getFilterData(policyListBean.getCurrentPageNum() + 1, 20, false);
                                }
                            }
                        } else {
                            if (ObjectUtils.isNotEmpty(policyListBean)) {
                                if (items.size() < policyListBean.getCurrentPageNum() * policyListBean.getPerPageSize()) {
                                    if (policyListBean.getCurrentPageNum() == 1) {
                                        adapter.setEnableLoadMore(false);
                                    } else {
                                        adapter.setEnableLoadMore(true);
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    adapter.setEnableLoadMore(true);
                                    loadingMore = true;
                                    getData(policyListBean.getCurrentPageNum() + 1, 20, false);
                                }
                            }
                        }
                    }
                }, 2000);
            }
        }, recyclerViewPolicy);
    }

    /**
     * Opens the filter dialog seeded from AppData's filter map; confirming writes that map and,
     * for an accepted range, reloads page one.
     */
    @OnClick({R.id.id_title_right})
    public void showPopupWindow() {
        AnalyticsLogger.postQuickPolicyFilterLog();
        final PolicyFilterDialog policyFilterDialog = new PolicyFilterDialog();
        policyFilterDialog
                .setArguments(getChildFragmentManager(), true, AppData.getInstance().getFilterMap())
                .setOnCallback(new PolicyFilterDialog.Callback() {

                    @Override
                    public void onClickStartTime(EditText etStartTime) {
                        super.onClickStartTime(etStartTime);
                        AnalyticsLogger.postQuickPolicyFilterStartLog();
                        // The start and end pickers differ only in the analytics call and in which
                        // dialog field is passed to showTimePopup, each with a freshly inflated
                        // popup view.
                        View datePickerPopView = LayoutInflater.from(getBaseFragmentActivity()).inflate(R.layout.dlg_date_select_layout, null);
                        showTimePopup(datePickerPopView, etStartTime, false);
                    }

                    @Override
                    public void onClickEndTime(EditText etEndTime) {
                        super.onClickEndTime(etEndTime);
                        AnalyticsLogger.postQuickPolicyFilterEndLog();
                        View datePickerPopView = LayoutInflater.from(getBaseFragmentActivity()).inflate(R.layout.dlg_date_select_layout, null);
                        showTimePopup(datePickerPopView, etEndTime, false);
                    }

                    @Override
                    public void onClickConfirm(String startTime, String endTime, String filter) {
                        super.onClickConfirm(startTime, endTime, filter);
                        AnalyticsLogger.postQuickPolicyFilterConfirmLog();
                        Map<String, String> filterMap = AppData.getInstance().getFilterMap();
                        filterMap.put("startDate", startTime);
                        filterMap.put("endDate", endTime);
                        filterMap.put("searchParams", filter);

                        // type records the outcome: "0" when neither date is set, "1" when at
                        // least one is set and the range is accepted, and "2" when start falls
                        // after end. For example, with only an end date type is "1", so the range
                        // is open at the start.
                        String type = null;
                        if (ObjectUtils.isNotEmpty(startTime)) {
                            if (ObjectUtils.isNotEmpty(endTime)) {
                                // Both dates are parsed as yyyy-MM-dd and compared in
                                // milliseconds; equal dates count as accepted.
                                if (TimeUtil.string2Millis(startTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                                        > TimeUtil.string2Millis(endTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))) {
                                    // An invalid range only shows a toast. No request is made, the
                                    // dialog stays open and the active filter is kept, but the
                                    // values were already written to the shared filter map above.
                                    type = "2";
                                    ToastUtils.show("终止日期必须大于起始日期！");
                                } else {
                                    type = "1";
                                }
                            } else {
                                type = "1";
                            }
                        } else {
                            if (ObjectUtils.isNotEmpty(endTime)) {
                                type = "1";
                            } else {
                                type = "0";
                            }
                        }

                        // The fields change only for an accepted filter, so after a rejected
                        // range, reload and load-more keep using the previous filter.
                        if (!"2".equals(type)) {
                            startDate = startTime;
                            endDate = endTime;
                            searchParams = filter;
                        }
                        // Types "0" and "1" act the same: reset loadingMore so the reply replaces
                        // items, request page one with the new filter, and close the dialog. With
                        // no dates and empty text all three fields are empty, yet getFilterData
                        // still runs.
                        if ("0".equals(type)) {
                            loadingMore = false;
                            LogUtil.error("Test", "startDate=" + startDate + ",endDate=" + endDate + ",searchParams=" + searchParams);
                            getFilterData(1, 20, true);
                            policyFilterDialog.dismiss();
                        } else if ("1".equals(type)) {
                            loadingMore = false;
                            LogUtil.error("Test", "startDate=" + startDate + ",endDate=" + endDate + ",searchParams=" + searchParams);
                            getFilterData(1, 20, true);
                            policyFilterDialog.dismiss();
                        } else if (!"2".equals(type)) {
                            loadingMore = false;
                            LogUtil.error("Test", "startDate=" + startDate + ",endDate=" + endDate + ",searchParams=" + searchParams);
                            getFilterData(1, 20, true);
                            policyFilterDialog.dismiss();
                        }
                    }
                })
                .show(getChildFragmentManager());
    }

    public void initData() {
        // The tab's view is made anew each time the tab is shown; it starts unfiltered, so the
        // filter fields go too and load-more stays unfiltered.
        startDate = "";
        endDate = "";
        searchParams = "";
        init();
    }

    /**
     * Starting point for an unfiltered first load; reload, refresh and initData all end here.
     */
    public void init() {
        if (AppData.getInstance().isLogin()) {
            // Signed in: the filter button is shown and page one is requested unfiltered.
            idTitleRight.setVisibility(View.VISIBLE);
            rightButton.setText("筛选");
            rightButton.setTextColor(getResources().getColor(R.color.c_grey));
            loadingMore = false;
            getData(1, 20, true);
        } else {
            // Signed out: no policy request is made. The list gets one viewType 2 row, and
            // onNextProc appends a viewType 1 row. items is cleared here without notifying, so old
            // rows stay on screen until the adapter is next notified.
            idTitleRight.setVisibility(View.INVISIBLE);
            ProductMultiItemBean2 multiItemBean = new ProductMultiItemBean2();
            multiItemBean.setViewType(2);
            items.clear();
            items.add(multiItemBean);
            getProcData();
        }
    }

    public void getProcData() {
        // These null checks make every request method do nothing after onDestroy has cleared the
        // presenters.
        if (ObjectUtils.isNotEmpty(procPresenter)){
            procPresenter.getProcList(144, false);
        }
    }

    /**
     * Unfiltered page request; its first three arguments are fixed and shared with getFilterData.
     */
    public void getData(int currentPageNum, int perPageSize, boolean isFirst) {
        if (ObjectUtils.isNotEmpty(policyPresenter)){
            policyPresenter.getPolicyList(23,
                    "K",
                    "SINGLE_PRODUCT_TYPE",
                    currentPageNum,
                    perPageSize,
                    isFirst);
        }
    }

    /**
     * Same request plus the current filter fields, which must already hold the active filter when
     * this runs.
     */
    public void getFilterData(int currentPageNum, int perPageSize, boolean isFirst) {
        if (ObjectUtils.isNotEmpty(policyPresenter)){
            policyPresenter.getPolicyList(23,
                    "K",
                    "SINGLE_PRODUCT_TYPE",
                    currentPageNum,
                    perPageSize,
                    startDate,
                    endDate,
                    searchParams,
                    isFirst);
        }
    }

    @Override
    // 下拉刷新
    public void onRefresh(RefreshLayout refreshLayout) {
        // After 2000 ms the list is emptied and the filter fields are dropped, so refresh always
        // returns to the unfiltered list; AppData's filter map keeps its entries.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                items.clear();
                adapter.notifyDataSetChanged();
                startDate = "";
                endDate = "";
                searchParams = "";
                loadingMore = false;
                init();
            }
        }, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void showLoadingView() {

    }

    @Override
    public void bindData(int what, MyPolicyDListBean bean) {
        // Every reply stops the load-more and refresh indicators before the list is rebuilt.
        loadDataLayout.setStatus(11);
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        // Stored even when null; load-more then does nothing until a non-null page arrives.
        policyListBean = bean;
        if (ObjectUtils.isNotEmpty(policyListBean)) {
            List<MyPolicyDBean> policyList = policyListBean.getEntitys();
            // A first-page load replaces the list; a load-more reply appends to it.
            if (!loadingMore) {
                items.clear();
            }
            if (ObjectUtils.isNotEmpty(policyList)) {
                // Each policy becomes one viewType 0 row.
                for (MyPolicyDBean policyDBean : policyListBean.getEntitys()) {
                    ProductMultiItemBean2 multiItemBean = new ProductMultiItemBean2();
                    multiItemBean.setViewType(0);
                    multiItemBean.setPolicyBean(policyDBean);
                    items.add(multiItemBean);
                }
                adapter.notifyDataSetChanged();
                idTitleRight.setVisibility(View.VISIBLE);
                rightButton.setText("筛选");
                rightButton.setTextColor(getResources().getColor(R.color.c_grey));
            } else if (!loadingMore) {
                if (ObjectUtils.isNotEmpty(startDate) || ObjectUtils.isNotEmpty(endDate) || ObjectUtils.isNotEmpty(searchParams)) {
                    idTitleRight.setVisibility(View.VISIBLE);
                    rightButton.setText("筛选");
                    rightButton.setTextColor(getResources().getColor(R.color.c_grey));
                } else {
                    idTitleRight.setVisibility(View.INVISIBLE);
                }
                ProductMultiItemBean2 multiItemBean = new ProductMultiItemBean2();
                multiItemBean.setViewType(2);
                items.add(multiItemBean);
                getProcData();
            }
            // Fewer items than page number times page size means no further pages. For example,
            // page 1 of size 20 with 12 items gives 12 < 20, so load-more is switched off; page 3
            // with 50 items gives 50 < 60, so loadMoreEnd marks the end. Placeholder rows count
            // toward items.
            if (items.size() < policyListBean.getCurrentPageNum() * policyListBean.getPerPageSize()) {
                if (policyListBean.getCurrentPageNum() == 1) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onNextProc(int what, ProductInfoListBean productInfoListBean) {
        // Products arrive as one viewType 1 row appended after the rows already in items, so it
        // follows the placeholder row; loadMoreEnd(true) ends paging for this list.
        loadDataLayout.setStatus(11);
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        ProductMultiItemBean2 multiItemBean2 = new ProductMultiItemBean2();
        multiItemBean2.setViewType(1);
        multiItemBean2.setProcList(productInfoListBean.getEntitys());
        items.add(multiItemBean2);
        adapter.notifyDataSetChanged();
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onError(int what, @NonNull Throwable e) {
        // Only IllegalStateException messages are inspected. A JSON body whose status is "401"
        // signs the user out, opens the login screen and calls menuClick(0), and the cast requires
        // the host to be MainActivity. An empty message shows a toast, and any other message
        // passes without notice.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    if (jsonObject != null) {
                        if (jsonObject.getString("status")!=null &&"401".equals(jsonObject.getString("status"))) {
                            AppData.getInstance().logout();
                            Intent intent = new Intent(getBaseFragmentActivity(), LoginNewActivity.class);
                            startActivity(intent);
                            ((MainActivity) getBaseFragmentActivity()).menuClick(0);
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
        // The indicators stop on every error, and the filter button is hidden even while a filter
        // is active.
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        idTitleRight.setVisibility(View.INVISIBLE);
        // The error page replaces the list only when it holds at most one row, such as the
        // signed-out placeholder: status 14 for unknown-host, connect or timeout failures, and 13
        // for any other error. When real rows are shown, the list stays.
        if (items.size() <= 1) {
            if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int what) {
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onNextFunction(int what, List<MainFunctionBean> functionBeanList) {

    }

    @Override
    public void onNextLoop(int what, MainLoopInfoListBean mainLoopInfoListBean) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are disposed and the fields cleared, so the guarded request methods
        // stop issuing calls.
        if (ObjectUtils.isNotEmpty(policyPresenter)){
            policyPresenter.stopDispose();
        }
        policyPresenter = null;
        if (ObjectUtils.isNotEmpty(procPresenter)){
            procPresenter.stopDispose();
        }
        procPresenter = null;
    }
}
