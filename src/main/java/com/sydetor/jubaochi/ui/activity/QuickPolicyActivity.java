/*
 * Shows a paged list of policy records with pull-to-refresh, load-more and a date and keyword
 * filter dialog, and shows a product list instead when there are no records or no login. initData,
 * a reload or a refresh asks policyPresenter for page 1. bindData then turns each returned entity
 * into a view-type-0 item in policyItems, which the adapter renders, and uses the response's page
 * fields to decide whether more pages can load. The fields startDate, endDate and searchParams are
 * shared state: while any of them is non-empty, load-more goes through getFilterData instead of
 * getData. An empty result adds a view-type-2 item and asks procPresenter for products, which
 * onNextProc appends as a view-type-1 item.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.MyPolicyDListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.adapter.QuickPolicyNewAdapter;
import com.sydetor.jubaochi.ui.itemdelegate.ProductMultiItemBean2;
import com.sydetor.jubaochi.ui.home.MainContract;
import com.sydetor.jubaochi.ui.home.MainPresenterImpl;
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
 * 快速投保(单产品投保)
 **/
public class QuickPolicyActivity extends BaseCommonSecondActivity implements PolicyContract.PolicyViewContract, MainContract.View2 , OnRefreshListener {

    @BindView(R.id.recycler_view_policy)
    RecyclerView recyclerViewPolicy;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.id_title_right)
    RelativeLayout idTitleRight;
    @BindView(R.id.layout_title)
    View topView;
    @BindView(R.id.right_button)
    TextView rightButton;

    /**
     * Fetches the policy pages; its results arrive in bindData, onError and onComplete.
     */
    private PolicyPresenter policyPresenter;
    /**
     * Fetches the product list shown when there are no policies; its result arrives in onNextProc.
     */
    private MainPresenterImpl procPresenter;
    private QuickPolicyNewAdapter adapter;
    /**
     * This list instance is handed to the adapter at construction and is afterwards only cleared
     * or appended to, never reassigned, so every change is followed by an adapter notify call.
     */
    private List<ProductMultiItemBean2> policyItems;
    /**
     * Holds the last page response; its current page number and page size drive every load-more
     * decision.
     */
    private MyPolicyDListBean policyListBean;
    private String startDate = "";
    /**
     * Empty means no bound. A non-empty start date, end date or keyword switches load-more to the
     * filtered request.
     */
    private String endDate = "";
    private String searchParams = "";

    /**
     * True only while an appended page is requested; when false, bindData clears policyItems
     * before adding the new page, so the page replaces the list instead of extending it.
     */
    private boolean loadingMore = false;


    /**
     * Both factories also store the presenter in a field, because the data methods call through
     * those fields.
     */
    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createProcPresenter();
    }

    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createPolicyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_policy_new);
        StatusBarUtil2.bcak(this);
    }

    /**
     * initRecyclerView must run before initListeners, because initListeners attaches the load-more
     * listener to the adapter created there.
     */
    @Override
    public void initView() {
        initTitle();
        initRecyclerView();
        initListeners();
    }

    public void initTitle() {
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("快速投保", getResources().getColor(R.color.toolbar_title_color));
        TitleBarManager.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        TitleBarManager.getInstance().setRightView(0, "筛选", getResources().getColor(R.color.c_grey), "");
    }

    private void initRecyclerView() {
        // Status 11 is the same status that bindData sets after every successful response.
        loadDataLayout.setStatus(11);
        policyItems = new ArrayList<>();
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewPolicy.setLayoutManager(layoutManager);
        recyclerViewPolicy.setHasFixedSize(true);
        recyclerViewPolicy.setNestedScrollingEnabled(false);
        adapter = new QuickPolicyNewAdapter(policyItems, this);
        recyclerViewPolicy.setAdapter(adapter);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        // A reload is ignored while the layout reports status 12; otherwise it starts again from
        // an unfiltered page 1.
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                if (status != 12) {
                    loadingMore = false;
                    getData(1, 20, true);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Any active filter keeps paging on the filtered query. Otherwise the next page
                // would come from the unfiltered list and mix with the filtered results already
                // shown.
                if (ObjectUtils.isNotEmpty(startDate) || ObjectUtils.isNotEmpty(endDate) || ObjectUtils.isNotEmpty(searchParams)) {
                    if (ObjectUtils.isNotEmpty(policyListBean)) {
                        // A page shorter than the page size ends paging. For example, on page 2
                        // with 20 per page, 35 items is fewer than 40, so the adapter shows its
                        // end state. With 40 items, page 3 is requested. On page 1, a short list
                        // simply turns load-more off.
                        if (policyItems.size() < (policyListBean.getCurrentPageNum() * policyListBean.getPerPageSize())) {
                            if (policyListBean.getCurrentPageNum() == 1) {
                                adapter.setEnableLoadMore(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                                adapter.loadMoreEnd();
                            }
                        } else {
                            adapter.setEnableLoadMore(true);
                            loadingMore = true;
                            // The next page number comes from the response, but the size is always
                            // 20, whatever perPageSize the server reported.
                            getFilterData(policyListBean.getCurrentPageNum() + 1, 20, false);
                        }
                    }
                } else {
                    if (ObjectUtils.isNotEmpty(policyListBean)) {
                        if (policyItems.size() < (policyListBean.getCurrentPageNum() * policyListBean.getPerPageSize())) {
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
        }, recyclerViewPolicy);
    }

    /**
     * Opens the filter dialog, pre-filled from the shared filter map in AppData, so earlier
     * choices reappear each time it opens.
     */
    @OnClick(R.id.id_title_right)
    public void showPopupWindow() {
        AnalyticsLogger.postQuickPolicyFilterLog();
        PolicyFilterDialog popup = new PolicyFilterDialog();
        popup.setArguments(getSupportFragmentManager(), true, AppData.getInstance().getFilterMap()).setOnCallback(new PolicyFilterDialog.Callback() {
            @Override
            public void onClickStartTime(EditText editText) {
                super.onClickStartTime(editText);
                AnalyticsLogger.postQuickPolicyFilterStartLog();
                View popupView = LayoutInflater.from(QuickPolicyActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                // The inflated date layout and the dialog's field go to showTimePopup, which fills
                // the chosen date into that field.
                showTimePopup(popupView, editText, false);
            }

            @Override
            public void onClickEndTime(EditText editText) {
                super.onClickEndTime(editText);
                AnalyticsLogger.postQuickPolicyFilterEndLog();
                View popupView = LayoutInflater.from(QuickPolicyActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                showTimePopup(popupView, editText, false);
            }

            @Override
            public void onClickConfirm(String beginTime, String endTime, String keyword) {
                super.onClickConfirm(beginTime, endTime, keyword);
                AnalyticsLogger.postQuickPolicyFilterConfirmLog();
                // The map is updated before validation, so even a rejected range is shown again
                // the next time the dialog opens.
                Map<String, String> tempMap = AppData.getInstance().getFilterMap();
                tempMap.put("startDate", beginTime);
                tempMap.put("endDate", endTime);
                tempMap.put("searchParams", keyword);
                // Classifies the choice: "0" means no dates, "1" means usable dates and "2" means
                // the start date is after the end date.
                String unlawful = "0";//表示未选择日期
                if (ObjectUtils.isNotEmpty(beginTime)) {
                    if (ObjectUtils.isNotEmpty(endTime)) {
                        // Dates are parsed as yyyy-MM-dd, and the order is checked only when both
                        // are set. Equal dates pass, because only a strictly later start is
                        // rejected.
                        long starttime = TimeUtil.string2Millis(beginTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        long endtime = TimeUtil.string2Millis(endTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        if (starttime > endtime) {
                            unlawful = "2";//表示日期选择不合法
                            ToastUtils.show("终止日期必须大于起始日期！");
                        } else {
                            unlawful = "1";//表示已选择日期且合法
                        }
                    } else {
                        unlawful = "1";//表示已选择日期且合法
                    }
                } else {
                    if (ObjectUtils.isNotEmpty(endTime)) {
                        unlawful = "1";//表示已选择日期且合法
                    } else {
                        unlawful = "0";//表示未选择日期
                    }
                }
                // Both "0" and "1" reload filtered page 1 and close the dialog. For "2" the dialog
                // stays open, and startDate, endDate and searchParams keep their previous values.
                if (!"2".equals(unlawful)) {
                    startDate = beginTime;
                    endDate = endTime;
                    searchParams = keyword;
                }
                // Every result except "2" takes the same path: a fresh, non-appending request for
                // filtered page 1, then the dialog closes.
                if ("0".equals(unlawful)) {
                    loadingMore = false;
                    LogUtil.e("Test", "startDate=" + startDate + ",endDate=" + endDate + ",searchParams=" + searchParams);
                    getFilterData(1, 20, true);
                    popup.dismiss();
                } else if ("1".equals(unlawful)) {
                    loadingMore = false;
                    LogUtil.e("Test", "startDate=" + startDate + ",endDate=" + endDate + ",searchParams=" + searchParams);
                    getFilterData(1, 20, true);
                    popup.dismiss();
                } else if ("2".equals(unlawful)) {
                    // 日期不合法时保持对话框打开
                } else {
                    loadingMore = false;
                    LogUtil.e("Test", "startDate=" + startDate + ",endDate=" + endDate + ",searchParams=" + searchParams);
                    getFilterData(1, 20, true);
                    popup.dismiss();
                }
            }
        }).show(getSupportFragmentManager());
    }

    protected PolicyPresenter createPolicyPresenter() {
        policyPresenter = new PolicyPresenter(this);
        return policyPresenter;
    }

    protected MainPresenterImpl createProcPresenter() {
        procPresenter = new MainPresenterImpl(this);
        return procPresenter;
    }

    /**
     * When logged in, the filter button is shown and the first unfiltered page is requested. When
     * not logged in, the button is hidden and the screen goes straight to the placeholder plus the
     * product list.
     */
    @Override
    public void initData() {
        if (AppData.getInstance().isLogin()) {
            idTitleRight.setVisibility(View.VISIBLE);
            rightButton.setText("筛选");
            rightButton.setTextColor(getResources().getColor(R.color.c_grey));
            loadingMore = false;
            getData(1, 20, true);
        } else {
            idTitleRight.setVisibility(View.INVISIBLE);
            ProductMultiItemBean2 bean = new ProductMultiItemBean2();
            bean.setViewType(2);
            // The view-type-2 item goes in before the product request, so the product item from
            // onNextProc lands after it.
            policyItems.add(bean);
            getProcData();
        }
    }

    public void getProcData() {
        // The null checks here and in getData and getFilterData make calls after onDestroy do
        // nothing, because onDestroy nulls the presenters.
        if (ObjectUtils.isNotEmpty(procPresenter))
            procPresenter.getProcList(144, false);
    }

    /**
     * Forwards the page arguments together with fixed request values. The last flag is passed
     * through to the presenter as given.
     */
    public void getData(int pageIndex, int pageSize, boolean bl) {
        if (ObjectUtils.isNotEmpty(policyPresenter))
            policyPresenter.getPolicyList(23, "K", "SINGLE_PRODUCT_TYPE", pageIndex, pageSize, bl);
    }

    /**
     * Same request as getData, plus the current filter fields, so those fields must be updated
     * before this is called.
     */
    public void getFilterData(int pageIndex, int pageSize, boolean bl) {
        if (ObjectUtils.isNotEmpty(policyPresenter))
            policyPresenter.getPolicyList(23, "K", "SINGLE_PRODUCT_TYPE", pageIndex, pageSize, startDate, endDate, searchParams, bl);
    }

    /**
     * After a 2-second delay, drops every filter and all items, then reloads unfiltered page 1 as
     * a replacement.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                policyItems.clear();
                startDate = "";
                endDate = "";
                searchParams = "";
                loadingMore = false;
                getData(1, 20, true);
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

    /**
     * Each response first resets the layout status and ends both the load-more and the
     * pull-to-refresh indicators, whichever of them started the request.
     */
    @Override
    public void bindData(int downloadCode, MyPolicyDListBean data) {
        loadDataLayout.setStatus(11);
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        policyListBean = data;
        if (ObjectUtils.isNotEmpty(policyListBean)) {
            List<MyPolicyDBean> arrayList = policyListBean.getEntitys();
            // A page-1 load replaces the list; an appended page keeps the earlier items.
            if (!loadingMore) {
                policyItems.clear();
            }
            if (ObjectUtils.isNotEmpty(arrayList)) {
                for (MyPolicyDBean bean : policyListBean.getEntitys()) {
                    ProductMultiItemBean2 itemBean = new ProductMultiItemBean2();
                    itemBean.setViewType(0);
                    itemBean.setPolicyBean(bean);
                    policyItems.add(itemBean);
                }
                adapter.notifyDataSetChanged();
                idTitleRight.setVisibility(View.VISIBLE);
                rightButton.setText("筛选");
                rightButton.setTextColor(getResources().getColor(R.color.c_grey));
            } else {
                // With a filter active, the filter button stays visible so the empty filtered
                // result can be changed. With no filter, an empty list hides the button.
                if (ObjectUtils.isNotEmpty(startDate) || ObjectUtils.isNotEmpty(endDate) || ObjectUtils.isNotEmpty(searchParams)) {
                    idTitleRight.setVisibility(View.VISIBLE);
                    rightButton.setText("筛选");
                    rightButton.setTextColor(getResources().getColor(R.color.c_grey));
                } else {
                    idTitleRight.setVisibility(View.INVISIBLE);
                }
                // An empty page adds the placeholder item and fetches products, so an empty result
                // ends up showing products.
                ProductMultiItemBean2 bean = new ProductMultiItemBean2();
                bean.setViewType(2);
                policyItems.add(bean);
                getProcData();
            }
            // This is the same rule as in the load-more listener. Fewer items than page number
            // times page size means no further page. Page 1 then disables load-more, and later
            // pages show the end state.
            if (policyItems.size() < (policyListBean.getCurrentPageNum() * policyListBean.getPerPageSize())) {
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
    public void onError(int downloadCode, @NonNull Throwable throwable) {
        // Only an IllegalStateException is inspected here. A JSON message with status "401" logs
        // the user out and opens the login screen, and an empty message shows a generic failure
        // toast.
        if (throwable instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                if (AppUtils.isJson(throwable.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(throwable.getMessage());
                    if (null != jsonObject && null != jsonObject.getString("status") && "401".equals(jsonObject.getString("status"))) {
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
        // Ends both loading indicators, so a failed load-more or refresh does not stay spinning.
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        // Any error hides the filter button, even when earlier items remain on screen.
        idTitleRight.setVisibility(View.INVISIBLE);
        // The error view is used only when nothing is shown. Unknown-host, connect and timeout
        // errors get status 14, and every other error gets status 13.
        if (policyItems.size() <= 0) {
            if ((throwable instanceof UnknownHostException) || (throwable instanceof ConnectException) || (throwable instanceof SocketTimeoutException)) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onNextFunction(int i, List<MainFunctionBean> list) {

    }

    /**
     * Ends both indicators again in case no data or error callback did.
     */
    @Override
    public void onComplete(int downloadCode) {
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onNextProc(int downloadCode, ProductInfoListBean data) {
        // The whole product list goes into one view-type-1 item. loadMoreEnd(true) then ends
        // paging, so no policy page is requested below the products.
        ProductMultiItemBean2 bean = new ProductMultiItemBean2();
        bean.setViewType(1);
        bean.setProcList(data.getEntitys());
        policyItems.add(bean);
        adapter.notifyDataSetChanged();
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onNextLoop(int i, MainLoopInfoListBean mainLoopInfoListBean) {

    }

    @Override
    public void showLoadingView() {

    }

    /**
     * Stops each presenter's pending work, then clears the fields, so that the null-guarded data
     * methods stop calling them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ObjectUtils.isNotEmpty(policyPresenter))
            policyPresenter.stopDispose();
        policyPresenter = null;
        if (ObjectUtils.isNotEmpty(procPresenter))
            procPresenter.stopDispose();
        procPresenter = null;
    }
}
