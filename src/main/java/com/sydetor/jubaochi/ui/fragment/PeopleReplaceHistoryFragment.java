/*
 * Shows a paged list of change-history records for one order and lets the user open a record's
 * attached file. The order id and type arrive through setArguments, and onViewCreated builds the
 * list and its listeners before requesting page 1 of 20 rows. Responses reach onNext, which
 * replaces or appends to historyList depending on the shared loadingMore flag set by whichever
 * caller sent the request, then decides whether load-more stays available. Tapping an item's child
 * view downloads its file through the second presenter, and nextDownload sends the resulting URL
 * to an image or PDF viewer. onError and onComplete stop the refresh and load-more indicators and
 * set the placeholder state when the list is empty.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.fragment.BaseCommonSecondFragment;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ReplaceHistoryBean;
import com.sydetor.jubaochi.entity.ReplaceHistoryListBean;
import com.sydetor.jubaochi.ui.activity.ImageViewActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.PdfViewActivity;
import com.sydetor.jubaochi.ui.adapter.ReplaceHistoryListAdapter;
import com.sydetor.jubaochi.ui.declare.FileDownloadContract;
import com.sydetor.jubaochi.ui.declare.FileDownloadPresenter;
import com.sydetor.jubaochi.ui.replacehistory.ReplaceHistoryContract;
import com.sydetor.jubaochi.ui.replacehistory.ReplaceHistoryPresenter;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 变更内容
 */
public class PeopleReplaceHistoryFragment extends BaseCommonSecondFragment implements FileDownloadContract.View2, OnRefreshListener, ReplaceHistoryContract.ReplaceHistoryView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.recycler_view)
    RecyclerView xRecyclerView;

    /**
     * Set only in setArguments; without a bundle, orderId stays 0 and type stays null, and both
     * are passed unchanged to every history request.
     */
    private int orderId;
    private String type;

    private ReplaceHistoryListAdapter listAdapter;
    /**
     * The adapter is built on this same list instance, so it is only cleared or appended in place
     * and then notifyDataSetChanged is called; assigning a new list would detach it from the
     * adapter.
     */
    private List<ReplaceHistoryBean> historyList = new ArrayList<ReplaceHistoryBean>();
    /**
     * The last page response; the load-more callback reads its page number and page size, and does
     * nothing while it is null.
     */
    private ReplaceHistoryListBean listBean;
    private ReplaceHistoryPresenter historyPresenter;
    private FileDownloadPresenter downloadPresenter;
    /**
     * Each caller sets this just before getData, and onNext reads it when the response arrives; a
     * stale true would make a refresh append page 1 again.
     */
    private boolean loadingMore = false;//是否加载更多  true(是加载更多)  false（刷新或者正常请求数据）

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replace_history_list;
    }

    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createHistoryPresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createDownloadPresenter();
    }

    @Override
    public void setArguments(Bundle args) {
        // Arguments are read here rather than in onCreate, so they must be set before
        // onViewCreated builds the adapter with type.
        super.setArguments(args);
        if (args != null) {
            orderId = args.getInt("orderId");
            type = args.getString("type");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: it creates listAdapter, and the load-more and item-click
        // listeners are attached to that adapter.
        initView();
        initData();
    }

    public void initView() {
        initRecyclerView();
        initListeners();
    }

    private void initRecyclerView() {
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), 1, false);
        xRecyclerView.setLayoutManager(layoutManager);
        listAdapter = new ReplaceHistoryListAdapter(R.layout.item_replace_history_list, historyList, type);
        xRecyclerView.setAdapter(listAdapter);
    }

    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);

        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // A reload restarts from page 1 with the loading indicator shown, and clears
                // loadingMore so the old rows are replaced.
                if (status != 12) {//不是空布局
                    loadingMore = false;
                    getData(1, 20, true);
                }
            }
        });

        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (ObjectUtils.isNotEmpty(listBean)) {
                    // Worked example: on page 2 with 20 per page, 40 rows are expected; with 35
                    // the last page was short, so no page 3 is requested. With exactly 40, page 3
                    // is requested, so a final full page costs one extra request.
                    if (historyList.size() < listBean.getCurrentPageNum() * listBean.getPerPageSize()) {
                        if (listBean.getCurrentPageNum() == 1) {
                            //不显示加载更多
                            listAdapter.setEnableLoadMore(false);
                        } else {
                            //没有更多数据
                            listAdapter.setEnableLoadMore(true);
                            listAdapter.loadMoreEnd();
                        }

                    } else {
                        //可以显示加载更多
                        listAdapter.setEnableLoadMore(true);
                        // Appending request, sent without the loading indicator.
                        loadingMore = true;
                        getData(listBean.getCurrentPageNum() + 1, 20, false);
                    }
                }
            }
        }, xRecyclerView);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes historyList directly, the list the adapter was built on.
                String fileUrl = historyList.get(position).getFileUrl();
                if (ObjectUtils.isNotEmpty(fileUrl)) {
                    String fileName = "policy_";
                    String patternTxt = "[\\w]+[\\.](" + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc" + ")";
                    Pattern p = Pattern.compile(patternTxt, Pattern.CASE_INSENSITIVE);
                    Matcher mTxt = p.matcher(fileUrl);
                    // The last match wins, so for a URL containing "a.pdf" followed by "b.png" the
                    // name becomes "b.png"; with no match it stays "policy_". Matching ignores
                    // case.
                    while (mTxt.find()) {
                        fileName = mTxt.group();
                    }
                    // The file name is taken from the raw URL before encoding, and only the
                    // encoded URL is passed to the download.
                    fileUrl = AppUtils.encodeUrl(fileUrl);
                    // When the download succeeds, the presenter calls back into nextDownload.
                    downloadPresenter.downloadFile(68, fileUrl, fileName, true);
                } else {
                    ToastUtils.show("暂无批单文件！");
                }
            }
        });
    }

    public void initData() {
        loadingMore = false;
        getData(1, 20, true);
    }

    /**
     * 根据条件查询数据
     */
    public void getData(int pageNum, int pageSize, boolean showLoading) {
        // This does nothing until createFirstPresenter has created the presenter, and nothing again
        // after onDestroy clears it.
        if (ObjectUtils.isNotEmpty(historyPresenter)) {
            historyPresenter.getReplaceHistoryList(85, orderId, type, pageNum, pageSize, showLoading);
        }
    }


    protected ReplaceHistoryPresenter createHistoryPresenter() {
        // Kept in a field so getData can reach it; passing this makes the fragment receive onNext,
        // onError and onComplete.
        historyPresenter = new ReplaceHistoryPresenter(this);
        return historyPresenter;
    }

    protected FileDownloadPresenter createDownloadPresenter() {
        downloadPresenter = new FileDownloadPresenter(this);
        return downloadPresenter;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 is requested again after a 2000 ms delay and without the loading indicator; the
        // pull indicator stays until onNext, onError or onComplete calls finishRefresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                getData(1, 20, false);
            }
        }, 2000L);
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

    /**
     * 展示数据
     */
    @Override
    public void onNext(int requestCode, ReplaceHistoryListBean data) {
        // Both indicators are stopped before anything else, whatever the response holds.
        refreshLayout.finishRefresh();
        listAdapter.loadMoreComplete();
        if (!loadingMore) {//刷新或者重新加载数据
            historyList.clear();
        }
        listBean = data;
        // A null response leaves listBean null, which makes the load-more callback do nothing
        // until a non-null page arrives; on a refresh the list has already been cleared, so the
        // empty state follows.
        if (ObjectUtils.isNotEmpty(listBean)) {
            if (ObjectUtils.isNotEmpty(listBean.getEntitys())) {//请求成功后添加数据
                historyList.addAll(listBean.getEntitys());
            }

            // The same test as in the load-more callback, run on the new total after appending, so
            // the adapter's load-more state matches the rows now shown.
            if (historyList.size() < listBean.getCurrentPageNum() * listBean.getPerPageSize()) {
                if (listBean.getCurrentPageNum() == 1) {
                    //不显示加载更多
                    listAdapter.setEnableLoadMore(false);
                } else {
                    //没有更多数据
                    listAdapter.setEnableLoadMore(true);
                    listAdapter.loadMoreEnd();
                }

            } else {
                //可以显示加载更多
                listAdapter.setEnableLoadMore(true);
            }
        }

        // Checked after the merge, so an empty first page or an empty refresh shows the empty text
        // with no image and no reload button.
        if (historyList.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的更新");
        } else {
            loadDataLayout.setStatus(11);
        }
        listAdapter.notifyDataSetChanged();
    }


    @Override
    public void nextDownload(String fileUrl) {
        // Receives the downloaded file's URL from the download presenter.
        startUrl(fileUrl);
    }

    public void startUrl(String fileUrl) {
        // The extension is searched anywhere in the URL, in any case. Image types open the image
        // viewer, and every other URL, including one with no extension, opens the PDF viewer.
        String patternTxt = "[\\w]+[\\.](" + "jpeg|gif|jpg|png" + ")";
        Pattern p = Pattern.compile(patternTxt, Pattern.CASE_INSENSITIVE);
        Matcher mTxt = p.matcher(fileUrl);
        if (mTxt.find()) {
            ImageViewActivity.show(getBaseFragmentActivity(), fileUrl);
        } else {
            PdfViewActivity.show(getBaseFragmentActivity(), fileUrl);
        }
    }


    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        // Only an IllegalStateException message is parsed as JSON; a status of "401" logs the user
        // out and opens the login screen. Other statuses and non-JSON messages produce no
        // feedback, an empty message shows a toast, and other exception types show nothing here.
        if (throwable instanceof IllegalStateException) {//自定义异常
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                String result = throwable.getMessage();
                if (AppUtils.isJson(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject != null) {
                        if (jsonObject.getString("status") != null) {
                            if ("401".equals(jsonObject.getString("status"))) {
                                AppData.getInstance().logout();//请求失败 登录失效
                                startActivity(new Intent(getBaseFragmentActivity(), LoginNewActivity.class));
                            }
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
        // Indicators are stopped for every error so the user can try again.
        listAdapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        // The placeholder changes only when nothing is listed, so rows already shown stay visible
        // after a failed refresh or load-more. Unknown host, connection and timeout failures get
        // one status, and all other errors another.
        if (historyList.size() <= 0) {
            if (throwable instanceof UnknownHostException || throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }

    }

    @Override
    public void onComplete(int requestCode) {
        // Unlike onNext, this empty branch does not hide the empty image.
        refreshLayout.finishRefresh();
        listAdapter.loadMoreComplete();
        if (historyList.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的更新");
        } else {
            loadDataLayout.setStatus(11);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field makes getData a no-op afterwards, so a delayed refresh runnable that
        // fires after destruction sends no request.
        historyPresenter.stopDispose();
        historyPresenter = null;
    }

    @Override
    protected void loadData() {
    }

}
