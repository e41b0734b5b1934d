/*
 * Shows one user's bill records as a paged, pull-to-refresh list, optionally filtered by type and
 * date. Requests go through a BillListPresenter, and results come back through onNext, onError and
 * onComplete. These callbacks fill the shared bills list and set the load-more footer and the
 * empty or error status of loadDataLayout. The isLoadingMore flag is set before each request and
 * tells onNext whether to replace the list or append to it. The stored filter fields decide
 * whether later pages are fetched filtered or unfiltered.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.fragment.BaseCommonFragment;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.MyBillBean;
import com.sydetor.jubaochi.entity.MyBillListBean;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.adapter.MyBillAdapter;
import com.sydetor.jubaochi.ui.billlist.BillListContract;
import com.sydetor.jubaochi.ui.billlist.BillListPresenter;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表
 */
public class MyBillFragment extends BaseCommonFragment implements BillListContract.BillListView, OnRefreshListener {

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.xlv_bill_list)
    RecyclerView xlvBillList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter; onNext clears it before a replacing result and appends
     * to it after a load-more result.
     */
    private List<MyBillBean> bills = new ArrayList<>();
    private MyBillAdapter adapter;
    /**
     * Set true just before a load-more request and false before each refresh, reload, first load
     * or filter request; onNext appends when true and replaces when false.
     */
    private boolean isLoadingMore = false;
    /**
     * Read from the "billType" key only in setArguments(Bundle, BillCallback), then mapped to the
     * changeType sent with every request.
     */
    private String billType;
    private BillListPresenter presenter;
    /**
     * Last page result; its page number and page size drive the load-more decision in both the
     * listener and onNext.
     */
    private MyBillListBean billListBean;
    /**
     * Set by notifyDataFilter and emptied again by getData; the load-more listener checks them to
     * choose between getData and getDataFilter for the next page.
     */
    private String filterType = "";
    private String filterDate = "";
    private BillCallback callback;

    public MyBillFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the same BillListPresenter that createPresenter stores in presenter, so the base
     * class and this fragment work with one instance.
     */
    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createPresenter();
    }

    /**
     * billType is read only here, so arguments supplied through the plain setArguments leave it
     * null, and requests then go out with an empty changeType.
     */
    public void setArguments(Bundle bundle, BillCallback callback) {
        super.setArguments(bundle);
        this.callback = callback;
        if (bundle != null) {
            billType = bundle.getString("billType");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews creates the adapter before the listeners are attached; initListeners calls
        // setOnLoadMoreListener on that adapter and needs it to exist.
        initViews();
        initListeners();
        initStatus();
    }

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }


    protected void initViews() {
        // initRecyclerView has to come first because initListeners dereferences the adapter it
        // creates.
        initRecyclerView();
        initData();
        initListeners();
        initStatus();
    }

    protected int getLayoutResId() {
        return R.layout.fragment_my_bill;
    }

    protected BillListPresenter createPresenter() {
        presenter = new BillListPresenter(this);
        return presenter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 存入一个占位值
        outState.putString("KEY", "WBUG_VALUE");
        super.onSaveInstanceState(outState);
    }

    private void initStatus() {

    }

    private void initData() {

    }

    private void initRecyclerView() {
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        xlvBillList.setLayoutManager(layoutManager);
        // The adapter wraps the bills list object itself, so clear and addAll on bills followed by
        // notifyDataSetChanged update the screen; assigning a new list to bills would leave the
        // adapter showing the old one.
        adapter = new MyBillAdapter(R.layout.item_my_bill, bills);
        xlvBillList.setAdapter(adapter);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Reload is ignored in status 12, the state onNext and onComplete set for an empty
                // list with the reload button hidden; any other status reloads the first
                // unfiltered page in replace mode.
                if (status != 12) {
                    isLoadingMore = false;
                    getData(1, 20, true);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The unfiltered branch runs when ObjectUtils reports both stored filters empty;
                // otherwise the next page is fetched with the stored filters. Nothing happens
                // before the first result arrives, because billListBean is still null.
                if (!ObjectUtils.isNotEmpty(filterType) && !ObjectUtils.isNotEmpty(filterDate)) {
                    if (ObjectUtils.isNotEmpty(billListBean)) {
                        // This compares the rows held with the number of full pages. For example,
                        // at page 2 with size 20, 33 rows means the server ran short, so paging
                        // ends, while 40 rows asks for page 3. A short first page disables load
                        // more instead of showing the end footer.
                        if (bills.size() < billListBean.getCurrentPageNum() * billListBean.getPerPageSize()) {
                            if (billListBean.getCurrentPageNum() == 1) {
                                adapter.setEnableLoadMore(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                                adapter.loadMoreEnd();
                            }
                        } else {
                            adapter.setEnableLoadMore(true);
                            isLoadingMore = true;
                            getData(billListBean.getCurrentPageNum() + 1, 20, false);
                        }
                    }
                } else {
                    if (ObjectUtils.isNotEmpty(billListBean)) {
                        if (bills.size() < billListBean.getCurrentPageNum() * billListBean.getPerPageSize()) {
                            if (billListBean.getCurrentPageNum() == 1) {
                                adapter.setEnableLoadMore(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                                adapter.loadMoreEnd();
                            }
                        } else {
                            adapter.setEnableLoadMore(true);
                            isLoadingMore = true;
                            getDataFilter(filterType, filterDate, billListBean.getCurrentPageNum() + 1, 20, false);
                        }
                    }
                }
            }
        }, xlvBillList);
    }

    @Override
    protected void loadData() {
        // This hook comes from the base fragment. It resets to replace mode and asks for page 1,
        // but skips the request while the fragment is not attached to an activity.
        isLoadingMore = false;
        if (isAdded()) {
            getData(1, 20, true);
        }

    }

    public void getData(final int currentPage, final int pageSize, final boolean isRefresh) {
        // An unfiltered request drops the stored filters, so load-more pages stay unfiltered too.
        filterType = "";
        filterDate = "";
        // Maps billType to the change type sent to the server: "expend" sends "2", "recharge"
        // sends "1", and anything else sends an empty string.
        String changeType = "";
        if ("expend".equals(billType)) {
            changeType = "2";
        } else if ("recharge".equals(billType)) {
            changeType = "1";
        }
        presenter.getData(51, changeType, currentPage, pageSize, isRefresh);
    }

    public void getDataFilter(String filterType, String filterDate, final int currentPage, final int pageSize, final boolean isRefresh) {
        // Sends the filters it is given without storing them; only notifyDataFilter saves them for
        // later load-more pages.
        String changeType = "";
        if ("expend".equals(billType)) {
            changeType = "2";
        } else if ("recharge".equals(billType)) {
            changeType = "1";
        }
        presenter.getDataFilter(296, changeType, filterType, filterDate, currentPage, pageSize, isRefresh);
    }

    public void notifyDataFilter(String filterType, String filterDate) {
        // Applies a new filter: stores both values so load-more keeps using them, switches to
        // replace mode and requests the first filtered page.
        isLoadingMore = false;
        this.filterType = filterType;
        this.filterDate = filterDate;
        getDataFilter(filterType, filterDate, 1, 20, true);
    }


    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // The request starts 2000 ms after the pull, and the presenter check covers a run after
        // onDestroy has cleared it. Pull-to-refresh reloads unfiltered data and passes false for
        // isRefresh, unlike the first load and the reload button.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter == null) {
                    return;
                }
                isLoadingMore = false;
                getData(1, 20, false);
            }
        }, 2000);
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
    public void onNext(int type, MyBillListBean myBillBean) {
        // Stops the refresh header and the load-more footer first, so both indicators end even
        // when the result is empty or null.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        if (!isLoadingMore) {
            bills.clear();
        }
        billListBean = myBillBean;
        if (ObjectUtils.isNotEmpty(billListBean)) {
            if (ObjectUtils.isNotEmpty(billListBean.getEntitys())) {
                bills.addAll(billListBean.getEntitys());
            }
            // Uses the same rows-versus-full-pages rule as the load-more listener, but here it
            // only sets the footer state and starts no request.
            if (bills.size() < billListBean.getCurrentPageNum() * billListBean.getPerPageSize()) {
                if (billListBean.getCurrentPageNum() == 1) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.setEnableLoadMore(true);
            }
        }
        // An empty list shows status 12 with the no-bills text and a hidden reload button; any
        // rows show status 11.
        if (bills.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的账单");
        } else {
            loadDataLayout.setStatus(11);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int type, @NonNull Throwable e) {
        // Only IllegalStateException is inspected. A JSON message with status "401" logs out and
        // opens the login screen, an empty message shows a failure toast, and any other message
        // shows nothing.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject obj = JSON.parseObject(e.getMessage());
                    if (obj != null && obj.getString("status") != null) {
                        if ("401".equals(obj.getString("status"))) {
                            AppData.getInstance().logout();
                            startActivity(new Intent(getBaseFragmentActivity(), LoginNewActivity.class));
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        // Rows already on screen stay. Only an empty list switches to an error status: 14 for an
        // unknown host, refused connection or timeout, and 13 for anything else.
        if (bills.size() <= 0) {
            if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int type) {
        // Ends both indicators and reapplies the same empty-or-list status as onNext.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        if (bills.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的账单");
        } else {
            loadDataLayout.setStatus(11);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter and clears the field, which the delayed refresh runnable checks
        // before sending a request.
        presenter.stopDispose();
        presenter = null;
    }

    /**
     * Listener with one boolean argument, supplied and stored through setArguments(Bundle,
     * BillCallback).
     */
    public interface BillCallback {
        void callBack(boolean arg);
    }
}
