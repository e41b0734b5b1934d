/*
 * Shows the declaration records of one policy as a paged list with pull-to-refresh, load-more, an
 * empty or error placeholder, and per-item edit and download actions. The policy arrives as the
 * "MyPolicyDBean" extra in initData. getData then asks listPresenter for 20-item pages under
 * request id 129, and onNext either replaces the list or, when loadingMore is set, appends to it,
 * then decides whether another page may exist. downloadPresenter fetches a record's file under id
 * 132, and downLoadDeclare opens the returned path as an image or a PDF. The screen is on the
 * event bus from onCreate to onDestroy, and a successful edit event reloads page 1.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.entity.DecalreDetailBean;
import com.sydetor.jubaochi.entity.DecalreDetailListBean;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.PeopleReplaceNumListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.event.DeclareOPEvent;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.adapter.InsureNpDetailDeclareAdapter;
import com.sydetor.jubaochi.ui.declare.DeclareContract;
import com.sydetor.jubaochi.ui.declare.DeclareDownloadPresenter;
import com.sydetor.jubaochi.ui.orderdetail.OrderDetailContract;
import com.sydetor.jubaochi.ui.orderdetail.OrderDetailPresenter;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 申报记录
 */
public class DeclareHistoryListActivity extends BaseCommonSecondActivity implements OrderDetailContract.OrderDetailView,
        DeclareContract.View2, InsureNpDetailDeclareAdapter.DeclareListener, OnRefreshListener {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter. It is only cleared and refilled in place, never
     * reassigned, so the adapter always sees the same instance.
     */
    private List<DecalreDetailBean> declares = new ArrayList<>();
    /**
     * Last page response. Its page number and page size decide whether another page can be
     * requested.
     */
    private DecalreDetailListBean declarePage;
    /**
     * Tells onNext to append (true, load-more) or replace (false: first load, refresh, reload,
     * edit event). Every caller of getData sets it just before the call.
     */
    private boolean loadingMore = false;//是否加载更多
    /**
     * Read from the intent in initData; getData does nothing while it is missing.
     */
    private MyPolicyDBean policy;
    private InsureNpDetailDeclareAdapter adapter;
    private OrderDetailPresenter listPresenter;
    private DeclareDownloadPresenter downloadPresenter;

    @Override
    protected BasePresenter2 createFirstPresenter() {
        // The presenters are built through the base class hooks. The fields keep typed references
        // for the list, download and dispose calls below.
        listPresenter = new OrderDetailPresenter(this);
        return listPresenter;
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        downloadPresenter = new DeclareDownloadPresenter(this);
        return downloadPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declare_history_list);
        // Paired with the unregister in onDestroy, so setDeclareOPEvent receives edit results only
        // while this screen exists.
        EventBusPoster.register(this);
    }

    @Override
    public void initView() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("申报记录", getResources().getColor(R.color.toolbar_title_color));

        // Starts in the same status that showEmptyOrList uses when the list has items.
        loadDataLayout.setStatus(11);
        // Orientation 1 is the vertical constant of LinearLayoutManager, and false means the list
        // is not reversed.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, 1, false));
        adapter = new InsureNpDetailDeclareAdapter(R.layout.item_declare_history_list, declares, this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                if (status != 12) {//不是空布局
                    // Any status other than the empty one reloads page 1 with the loading
                    // indicator and replaces the list.
                    loadingMore = false;
                    getData(1, 20, true);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no page yet, no request has answered, so nothing is loaded.
                if (ObjectUtils.isNotEmpty(declarePage)) {
                    // A list shorter than page number × page size means the last page is already
                    // in. For example, after page 2 at 20 per page, 35 items (< 40) ends loading,
                    // while 40 items asks for page 3. When that short page is page 1, load-more is
                    // switched off instead of showing the end state.
                    if (declares.size() < declarePage.getCurrentPageNum() * declarePage.getPerPageSize()) {
                        if (declarePage.getCurrentPageNum() == 1) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.setEnableLoadMore(true);
                        loadingMore = true;
                        // Always asks for 20 per page, the same size every other getData caller
                        // uses, so the page arithmetic above stays consistent.
                        getData(declarePage.getCurrentPageNum() + 1, 20, false);
                    }
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A quick second tap is filtered so the detail screen opens only once.
                if (!AppUtils.isFastDoubleClick()) {
                    startActivity(new Intent(DeclareHistoryListActivity.this, DeclareOpDetailActivity.class)
                            .putExtra("DecalreDetailBean", declares.get(position))
                            .putExtra("MyPolicyDBean", policy));
                }
            }
        });
    }

    @Override
    public void initData() {
        policy = (MyPolicyDBean) getIntent().getSerializableExtra("MyPolicyDBean");
        loadingMore = false;
        getData(1, 20, true);
    }

    /**
     * 获取申报列表
     */
    public void getData(int pageNum, int pageSize, boolean showLoading) {
        // Skips silently when the presenter has been nulled in onDestroy or when no policy was
        // passed.
        if (ObjectUtils.isNotEmpty(listPresenter) && ObjectUtils.isNotEmpty(policy)) {
            // The policy id is sent as a string. 129 is the request id that onError and onComplete
            // filter on.
            listPresenter.getDeclareList(129, policy.getId() + "", pageNum, pageSize, showLoading);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits one second before quietly reloading page 1. The refresh animation is ended in
        // onNext, onError or onComplete.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                getData(1, 20, false);
            }
        }, 1000);
    }

    @Override
    public void onDeclareUpdate(DecalreDetailBean bean, int position) {
        // Opens the edit screen in "update" mode with the record and the policy. The list reloads
        // only when a successful DeclareOPEvent arrives.
        startActivity(new Intent(this, DeclareOpActivity.class)
                .putExtra("origin", "update")
                .putExtra("DecalreDetailBean", bean)
                .putExtra("MyPolicyDBean", policy));
    }

    @Override
    public void onDeclareDownload(DecalreDetailBean bean, int position, TextView textView, ImageView imageView) {
        // Builds the name from the policy's file name and the record's task id. For example, "A"
        // and task 7 give declare_A_7.pdf.
        String fileName = "declare_" + policy.getFileUrlName() + "_" + bean.getTaskId() + ".pdf";
        // Request id 132. downLoadDeclare receives the path of the file to open.
        downloadPresenter.downLoadDeclare(132, fileName, bean.getId(), true);
    }

    @Override
    public void downLoadDeclare(String filePath) {
        // Looks for word characters, a dot and jpeg, gif, jpg or png anywhere in the path, because
        // it uses find rather than matches. So both "a/b.png" and "x.jpg.pdf" open as images. The
        // match is case-sensitive, so "B.PNG" goes to the PDF viewer.
        Matcher matcher = Pattern.compile("[\\w]+[\\.](" + "jpeg|gif|jpg|png" + ")").matcher(filePath);
        if (matcher.find()) {
            ImageViewActivity.show(this, filePath);
        } else {
            PdfViewActivity.show(this, filePath);
        }
    }

    @Override
    public void onNext(int requestId, DecalreDetailListBean data) {
        // Ends both the refresh and the load-more indicators, whichever of them started the
        // request.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        // Without loadingMore the response replaces the list; with it, the new page is appended to
        // the existing records.
        if (!loadingMore) {
            declares.clear();
        }
        declarePage = data;
        if (ObjectUtils.isNotEmpty(declarePage)) {
            if (ObjectUtils.isNotEmpty(declarePage.getEntitys())) {
                declares.addAll(declarePage.getEntitys());
            }
            // Same end-of-data test as the load-more listener. For example, page 1 with 12 items
            // of 20 disables load-more, page 3 with 47 of 60 shows the end state, and 60 of 60
            // keeps it enabled.
            if (declares.size() < declarePage.getCurrentPageNum() * declarePage.getPerPageSize()) {
                if (declarePage.getCurrentPageNum() == 1) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.setEnableLoadMore(true);
            }
        }
        // A null page leaves whatever the list holds, which is empty unless this was a load-more,
        // and the placeholder is judged from that.
        showEmptyOrList();
        adapter.notifyDataSetChanged();
    }

    private void showEmptyOrList() {
        // With no records it switches to the empty status (12, which the reload listener ignores)
        // and shows only the text. Otherwise it shows the list.
        if (declares.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有申报记录");
        } else {
            loadDataLayout.setStatus(11);
        }
    }

    /**
     * These callbacks come with the order-detail view interface; this screen uses only the
     * declaration-list one.
     */
    @Override
    public void onNext(int requestId, CustomerOrderBean data) {
    }

    @Override
    public void onNext(int requestId, PeopleReplaceNumListBean data) {
    }

    @Override
    public void onNext(int requestId, ReplacePeopleListBean data) {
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
    public void onError(int requestId, @NonNull Throwable t) {
        // Only IllegalStateException messages reach the user. A JSON body with status "401" logs
        // out and opens the login screen, other text is toasted, and an empty message gives a
        // generic failure toast.
        if (t instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(t.getMessage())) {
                if (AppUtils.isJson(t.getMessage())) {
                    JSONObject object = JSON.parseObject(t.getMessage());
                    if (object != null && "401".equals(object.getString("status"))) {
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                } else {
                    ToastUtils.show(t.getMessage());
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
        // Errors from other requests, such as the download, stop here. Only the list request
        // resets the indicators and the placeholder.
        if (requestId != 129) {
            return;
        }
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        // The error placeholder appears only when nothing is on screen, so a failed refresh or
        // page keeps the shown items. Unknown host, refused connection and timeout get status 14;
        // other errors get 13.
        if (declares.size() <= 0) {
            if (t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketTimeoutException) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int requestId) {
        // Acts only for the list request, ending both indicators and recomputing the placeholder
        // from the current list.
        if (requestId != 129) {
            return;
        }
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        showEmptyOrList();
    }

    /**
     * 修改申报后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeclareOPEvent(DeclareOPEvent event) {
        // Only a successful edit reloads page 1, without the loading indicator. The annotation
        // delivers the event on the main thread.
        if (event.isDeclareSuccess()) {
            loadingMore = false;
            getData(1, 20, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops edit events from reaching a destroyed screen. Nulling listPresenter
        // makes any later getData call a no-op.
        EventBusPoster.unregister(this);
        listPresenter.stopDispose();
        listPresenter = null;
    }
}
