/*
 * Shows the list of update records for one policy, passed in through the launching Intent, as a
 * paged list with pull-to-refresh and load-more. initData reads the policy and asks
 * InsuranceUpdatePresenter for page 1. The presenter answers through onNext, onError and
 * onComplete, which fill the shared updates list, stop the refresh and load-more spinners, and set
 * the LoadDataLayout status. The loadingMore flag is the one piece of state passed between
 * callbacks. It is set before each request and tells onNext whether to append the returned page or
 * replace the list.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.InsuranceUpdateBean;
import com.sydetor.jubaochi.entity.InsuranceUpdateListBean;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.ui.adapter.PolicyUpdateListAdapter;
import com.sydetor.jubaochi.ui.insuranceupdate.InsuranceUpdateContract;
import com.sydetor.jubaochi.ui.insuranceupdate.InsuranceUpdatePresenter;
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
 * 保险更新信息
 */
public class PolicyUpdateListActivity extends BaseCommonActivity implements InsuranceUpdateContract.InsuranceUpdateView, OnRefreshListener {

    @BindView(R.id.title_layout)
    View titleLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built on this same list instance, so the callbacks change it in place and
     * then call notifyDataSetChanged to redraw.
     */
    private List<InsuranceUpdateBean> updates = new ArrayList<>();
    /**
     * True only while a load-more request is in flight. Every page-1 path (first load, reload,
     * pull-to-refresh) resets it to false first, so that onNext clears the old rows instead of
     * appending to them.
     */
    private boolean loadingMore = false;
    /**
     * Last page the presenter returned. Its page number and page size decide whether another page
     * can exist.
     */
    private InsuranceUpdateListBean updatePage;
    /**
     * Read from the Intent in initData. Its id goes with every request, so it must be set before
     * getData runs.
     */
    private MyPolicyDBean policy;
    private PolicyUpdateListAdapter adapter;
    private InsuranceUpdatePresenter presenter;

    @Override
    protected BasePresenter2 createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_update_list);
    }

    @Override
    public void initView() {
        initTopBar();
        initRecyclerView();
        setListeners();
    }

    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(titleLayout);
        TitleBarManager.getInstance().setTopTitle("更新记录", getResources().getColor(R.color.toolbar_title_color));
    }

    private void initRecyclerView() {
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager2 = new WrapContentLinearLayoutManager(this, 1, false);
        xRecyclerView.setLayoutManager(layoutManager2);
        // The adapter gets a reference to updates, not a copy of its contents.
        adapter = new PolicyUpdateListAdapter(R.layout.item_policy_update_list, updates);
        xRecyclerView.setAdapter(adapter);
    }

    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Status 12 is the value onNext and onComplete set when the list is empty. For
                // that status a reload is ignored; any other status reloads page 1 with the
                // progress dialog.
                if (status != 12) {
                    loadingMore = false;
                    getData(1, 20, true);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载更多
                if (ObjectUtils.isNotEmpty(updatePage)) {
                    // If fewer items are held than pages times page size, the last page came back
                    // short and nothing more exists. For example, with a page size of 20, page 2
                    // and 35 items, 35 < 40, so loading stops; with 40 items, page 3 is requested.
                    if (updates.size() < updatePage.getCurrentPageNum() * updatePage.getPerPageSize()) {
                        // A short first page hides the load-more footer completely. On later pages
                        // the adapter shows its end-of-list state instead.
                        if (updatePage.getCurrentPageNum() == 1) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.setEnableLoadMore(true);
                        loadingMore = true;
                        // loadingMore is set so that onNext appends this page to the rows already
                        // shown.
                        getData(updatePage.getCurrentPageNum() + 1, 20, false);
                    }
                }
            }
        }, xRecyclerView);
    }

    /**
     * 获取数据
     */
    public void getData(int pageNum, int pageSize, boolean showLoading) {
        // Does nothing once onDestroy has cleared the presenter, so a delayed refresh that fires
        // after the activity is destroyed cannot make a request.
        if (ObjectUtils.isNotEmpty(presenter))
            presenter.getData(85, policy.getId(), pageNum, pageSize, showLoading);
    }

    protected InsuranceUpdatePresenter initPresenter() {
        presenter = new InsuranceUpdatePresenter(this);
        return presenter;
    }

    @Override
    public void initData() {
        // If the caller did not put a MyPolicyDBean under this key, policy stays null and the
        // getData call below fails on policy.getId().
        policy = (MyPolicyDBean) getIntent().getSerializableExtra("MyPolicyDBean");
        loadingMore = false;
        getData(1, 20, true);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits one second before reloading page 1 without the progress dialog. finishRefresh is
        // only called later, from the presenter callbacks.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                getData(1, 20, false);
            }
        }, 1000);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void showLoadingView() {
        loadDataLayout.setStatus(10);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onNext(int type, InsuranceUpdateListBean updatePage) {
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        // For first loads and refreshes the list is replaced, not appended to.
        if (!loadingMore) {
            // 设置为准备加载状态,清除数据
            updates.clear();
        }
        this.updatePage = updatePage;
        if (ObjectUtils.isNotEmpty(this.updatePage)) {
            if (ObjectUtils.isNotEmpty(this.updatePage.getEntitys())) {
                updates.addAll(this.updatePage.getEntitys());
            }
            // Applies the same end-of-data rule as the load-more listener, now to the page that
            // just arrived. Example: page 1 with 7 items and a page size of 20 gives 7 < 20, so
            // load-more is disabled.
            if (updates.size() < this.updatePage.getCurrentPageNum() * this.updatePage.getPerPageSize()) {//到底了
                if (this.updatePage.getCurrentPageNum() == 1) {//总长度小于pagesize，不显示到底了
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.setEnableLoadMore(true);
            }
        }
        // An empty result switches the layout to status 12, hides the image and reload button, and
        // shows the empty text.
        if (updates.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的更新");
        } else {
            loadDataLayout.setStatus(11);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int type, @NonNull Throwable t) {
        // A JSON error message whose "status" is "401" logs the user out and opens the login
        // screen. An IllegalStateException with an empty message only shows a toast.
        if (t instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(t.getMessage())) {
                if (AppUtils.isJson(t.getMessage())) {
                    JSONObject object = JSON.parseObject(t.getMessage());
                    if (object != null && object.getString("status") != null && "401".equals(object.getString("status"))) {
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
        // Both spinners are stopped on any error, so the user can pull or scroll to try again.
        adapter.loadMoreComplete();//加载更多请求失败
        refreshLayout.finishRefresh();
        // Error statuses replace the list only when nothing has been loaded yet. Unknown-host,
        // connect and timeout exceptions get status 14; all other errors get status 13.
        if (updates.size() <= 0) {
            if (t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketTimeoutException) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int type) {
        // Sets the same empty or filled status as onNext, but leaves the empty image's visibility
        // unchanged.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        if (updates.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的更新");
        } else {
            loadDataLayout.setStatus(11);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the presenter after stopping it is what makes the guard in getData skip any
        // later requests.
        presenter.stopDispose();
        presenter = null;
    }
}
