/*
 * Shows a paged list of policies in a RecyclerView with pull-to-refresh, load-more and optional
 * keyword, type and status filtering, and sends each row action to a detail, declare, modify,
 * replace or download screen. Three presenters are built through the base fragment's create hooks,
 * each with this fragment as its view. List results come back through bindData, onError and
 * onComplete, which update policyList, the adapter and the LoadDataLayout status. isLoadingMore
 * decides whether a returned page replaces or extends policyList, and the three filter fields
 * decide whether page requests go through the plain or the filtered query. Download callbacks turn
 * a file URL into a file name for the file presenter, and nextDownload opens a URL as an image or
 * a PDF.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.fragment.BaseCommonThirdFragment;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.MyPolicyDListBean;
import com.sydetor.jubaochi.ui.activity.DeclareHistoryListActivity;
import com.sydetor.jubaochi.ui.activity.DeclareOpActivity;
import com.sydetor.jubaochi.ui.activity.ImageViewActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceDetailNewActivity;
import com.sydetor.jubaochi.ui.activity.InsureBuyNpDeclareDetailActivity;
import com.sydetor.jubaochi.ui.activity.InsureBuyNpDetailActivity;
import com.sydetor.jubaochi.ui.activity.InsureBuyNpGroupDetailActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.PdfViewActivity;
import com.sydetor.jubaochi.ui.activity.PeopleReplaceActivity;
import com.sydetor.jubaochi.ui.activity.PeopleReplaceHistoryListActivity;
import com.sydetor.jubaochi.ui.adapter.MyPolicyAdapter;
import com.sydetor.jubaochi.ui.declare.DeclareDownloadPresenter;
import com.sydetor.jubaochi.ui.declare.FileDownloadContract;
import com.sydetor.jubaochi.ui.declare.FileDownloadPresenter;
import com.sydetor.jubaochi.ui.declare.PolicyDownloadContract;
import com.sydetor.jubaochi.ui.declare.PolicyDownloadPresenter;
import com.sydetor.jubaochi.ui.policy.PolicyContract;
import com.sydetor.jubaochi.ui.policy.PolicyPresenter;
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
 * 我的保单
 */

public class MyPolicyNewFragment extends BaseCommonThirdFragment implements MyPolicyAdapter.PolicyCallback, FileDownloadContract.View2, PolicyDownloadContract.View2, PolicyContract.PolicyViewContract, OnRefreshListener {

    @BindView(R.id.recycler_view_policy)
    RecyclerView recyclerViewPolicy;
    private MyPolicyAdapter policyAdapter;
    /**
     * Backing list handed to policyAdapter at construction; it is cleared and refilled in place so
     * the adapter keeps the same reference, and notifyDataSetChanged then redraws it.
     */
    private List<MyPolicyDBean> policyList = new ArrayList<>();
    /**
     * Only the first entry is read, by onDownloadCallBack, to stop a policy in that status from
     * being downloaded.
     */
    private String[] statusNames = {"WAIT_FOR_PAY","PAYED","PROCESSING","AUDIT","FAILED","SUCCESS","MODIFYED"};
    private PolicyPresenter listPresenter;
    private FileDownloadPresenter filePresenter;
    private PolicyDownloadPresenter downloadPresenter;
    private DeclareDownloadPresenter statusPresenter;
    /**
     * Last page object returned by the server; its page number and page size drive the load-more
     * decisions in both bindData and the load-more listener. It is null until the first page
     * arrives, and load-more requests do nothing while it is null.
     */
    private MyPolicyDListBean policyListBean;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private String singleFlag;
    private String productType;
    int pageOffset = 0;

    /**
     * Set by notifyDataFilter. While ObjectUtils reports all three as empty, reload and load-more
     * use the plain query; otherwise they use the filtered query with these values. onRefresh and
     * reloadRefresh reset them to empty.
     */
    private String filterKeyword = "";
    private String filterProductType = "";
    private String filterStatus = "";

    /**
     * 记录是否在加载更多
     */
    private boolean isLoadingMore = false;

    /**
     * Each base fragment hook creates one presenter and also stores it in its own field, so the
     * fragment can call that presenter directly later.
     */
    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createListPresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createFilePresenterImpl();
    }

    @Override
    protected BasePresenter2 createThirdPresenter() {
        return createDownloadPolicyPresenter();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            singleFlag = args.getString("isSingle");
            productType = args.getString("productType");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY", "WBUG_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_policy;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews builds policyAdapter, which the listeners and bindData use, so it must run
        // before loadFirstPage issues the first request.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners();
        loadFirstPage();
    }

    /**
     * @name 创建保单列表查询接口服务
     */
    protected PolicyPresenter createListPresenter() {
        listPresenter = new PolicyPresenter(this);
        return listPresenter;
    }

    /**
     * @name 创建保单电子附件接口服务
     */
    protected FileDownloadPresenter createFilePresenterImpl() {
        filePresenter = new FileDownloadPresenter(this);
        return filePresenter;
    }

    /**
     * @name 创建保单下载接口服务
     */
    protected PolicyDownloadPresenter createDownloadPolicyPresenter() {
        downloadPresenter = new PolicyDownloadPresenter(this);
        return downloadPresenter;
    }

    protected void initViews(View view) {
        initRecyclerView();
        initListeners();
    }

    /**
     * @name 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Starts in status 11, the same status bindData sets when the list has items. The adapter
        // wraps policyList itself, so later changes to that list appear after a notify.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewPolicy.setLayoutManager(manager);
        policyAdapter = new MyPolicyAdapter(R.layout.item_my_policy, policyList, this);
        recyclerViewPolicy.setAdapter(policyAdapter);
        policyAdapter.loadMoreComplete();
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // Reload is ignored in status 12, the status set together with the empty-list
                // text. Any other status restarts from page 1 and replaces the list, using the
                // plain or filtered query according to the current filter fields.
                if (status != 12) {
                    isLoadingMore = false;
                    if (!ObjectUtils.isNotEmpty(filterKeyword) && !ObjectUtils.isNotEmpty(filterProductType) && !ObjectUtils.isNotEmpty(filterStatus)) {
                        requestPolicyPage(1, 20, true);
                    } else {
                        getFilterData(filterKeyword, filterProductType, filterStatus, 1, 20, true);
                    }
                }
            }
        });
        policyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtil.error("", "-------------------LoadMore-----------------");
                // Both branches run the same page test and differ only in which query fetches the
                // next page: plain when no filter is set, filtered otherwise.
                if (!ObjectUtils.isNotEmpty(filterKeyword) && !ObjectUtils.isNotEmpty(filterProductType) && !ObjectUtils.isNotEmpty(filterStatus)) {
                    if (ObjectUtils.isNotEmpty(policyListBean)) {
                        // Fewer items held than pages times page size means the last page was
                        // short. Example: after page 2 with page size 20, holding 35 items gives
                        // 35 < 40, so loadMoreEnd marks the end. On page 1, holding 12 items hides
                        // load-more. Holding exactly 40 requests page 3.
                        if (policyList.size() < policyListBean.getCurrentPageNum() * policyListBean.getPerPageSize()) {
                            if (policyListBean.getCurrentPageNum() == 1) {
                                policyAdapter.setEnableLoadMore(false);
                            } else {
                                policyAdapter.setEnableLoadMore(true);
                                policyAdapter.loadMoreEnd();
                            }
                        } else {
                            policyAdapter.setEnableLoadMore(true);
                            // Set before the request so that bindData appends the next page
                            // instead of clearing the list.
                            isLoadingMore = true;
                            requestPolicyPage(policyListBean.getCurrentPageNum() + 1, 20, false);
                        }
                    }
                } else {
                    if (ObjectUtils.isNotEmpty(policyListBean)) {
                        if (policyList.size() < policyListBean.getCurrentPageNum() * policyListBean.getPerPageSize()) {
                            if (policyListBean.getCurrentPageNum() == 1) {
                                policyAdapter.setEnableLoadMore(false);
                            } else {
                                policyAdapter.setEnableLoadMore(true);
                                policyAdapter.loadMoreEnd();
                            }
                        } else {
                            policyAdapter.setEnableLoadMore(true);
                            isLoadingMore = true;
                            getFilterData(filterKeyword, filterProductType, filterStatus, policyListBean.getCurrentPageNum() + 1, 20, false);
                        }
                    }
                }
            }
        }, recyclerViewPolicy);
    }

    /**
     * @name 加载首页
     */
    private void loadFirstPage() {
        // Resetting the flag makes the first page replace the list; isAdded keeps the request from
        // going out when the fragment is not attached.
        isLoadingMore = false;
        if (isAdded()) {
            requestPolicyPage(1, 20, true);
        }
    }

    /**
     * @name 保单列表查询
     */
    private void requestPolicyPage(int pageIndex, int pageSize, boolean isRefresh) {
        // Does nothing when listPresenter is null, as it is after onDestroy.
        if (ObjectUtils.isNotEmpty(listPresenter)) {
            listPresenter.getPolicyList(23, "U", productType, pageIndex, pageSize, isRefresh);
        }
    }

    /**
     * @name 过滤条件框
     */
    public void notifyDataFilter(String key, String typeFilter, String statusFilter) {
        // Stores the new filter values so later load-more and reload calls keep the same filter,
        // then starts again from page 1, replacing the list.
        isLoadingMore = false;
        filterKeyword = key;
        filterProductType = typeFilter;
        filterStatus = statusFilter;
        getFilterData(filterKeyword, filterProductType, filterStatus, 1, 20, true);
    }

    /**
     * @name 按条件进行过滤
     */
    public void getFilterData(String key, String typeFilter, String statusFilter, int pageIndex, int pageSize, boolean isRefresh) {
        //按条件进行过滤
        if (ObjectUtils.isNotEmpty(listPresenter)) {
            // Uses request id 35 instead of the 23 of the plain query and adds the three filter
            // values; the fragment's productType is still sent.
            listPresenter.getPolicyList(35, "U", productType, pageIndex, pageSize, key, typeFilter, statusFilter, isRefresh);
        }
    }

    /**
     * @name 下拉刷新数据
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After a 2000 ms delay, the list is emptied and redrawn, the filters are dropped and page
        // 1 of the plain query is requested, so a pull-to-refresh always leaves filtered mode.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                policyList.clear();
                policyAdapter.notifyDataSetChanged();
                filterKeyword = "";
                filterProductType = "";
                filterStatus = "";
                isLoadingMore = false;
                requestPolicyPage(1, 20, true);
            }
        }, 2000);
    }

    /**
     * @name 加载loading dialog
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    /**
     * @name 隐藏loading dialog
     */
    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoadingView() {
        loadDataLayout.setStatus(10);
    }

    @Override
    public void bindData(int requestId, MyPolicyDListBean bean) {
        // Stops both the pull-to-refresh and the load-more indicators first, whatever the page
        // contains.
        if (ObjectUtils.isNotEmpty(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        policyAdapter.loadMoreComplete();

        // isLoadingMore is set only by the load-more listener, so first-page, reload, filter and
        // refresh results all replace the list.
        if (!isLoadingMore) {
            //如果不是加载更多，清除原有数据
            policyList.clear();
        }
        policyListBean = bean;
        if (ObjectUtils.isNotEmpty(policyListBean)) {
            if (ObjectUtils.isNotEmpty(policyListBean.getEntitys())) {
                policyList.addAll(policyListBean.getEntitys());
            }
            // Same test as the load-more listener, using the combined list size. Example: page 1
            // with page size 20 returning 8 entries gives 8 < 20, so load-more is hidden. Page 3
            // bringing the total to 60 keeps load-more enabled for page 4.
            if (policyList.size() < policyListBean.getCurrentPageNum() * policyListBean.getPerPageSize()) {
                if (policyListBean.getCurrentPageNum() == 1) {//第一页不满一页时，隐藏加载更多
                    policyAdapter.setEnableLoadMore(false);
                } else {
                    policyAdapter.setEnableLoadMore(true);
                    policyAdapter.loadMoreEnd();//显示没有更多
                }
            } else {
                policyAdapter.setEnableLoadMore(true);
            }
        }
        // An empty list after binding switches to status 12 with the empty text and no reload
        // button; that status also makes the reload listener ignore taps.
        if (policyList.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的保单");
        } else {
            loadDataLayout.setStatus(11);
        }
        policyAdapter.notifyDataSetChanged();
    }

    @Override
    public void nextDownload(String url) {
        startUrl(url);
    }

    public void startUrl(String url) {
        // A run of word characters, a dot, then an image extension, matched anywhere in the URL
        // and ignoring case. For example, a URL ending in scan.PNG opens in ImageViewActivity,
        // while one ending in policy.pdf goes to PdfViewActivity.
        String file_regex = "[\\w]+[\\.]("
                + "jpeg|gif|jpg|png"
                + ")";
        Pattern pattern = Pattern.compile(file_regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        boolean isImage = matcher.find();
        if (isImage) {
            ImageViewActivity.show(getBaseFragmentActivity(), url);
        } else {
            PdfViewActivity.show(getBaseFragmentActivity(), url);
        }
    }

    @Override
    public void nextPolicyDownload(String url) {
        if (ObjectUtils.isNotEmpty(url)) {
            // If nothing matches, the name stays policy_. Otherwise the last match replaces it
            // entirely, with no prefix. For example, a URL ending in files/abc.pdf gives abc.pdf,
            // whereas onNPDownloadCallBack would give policy_abc.pdf.
            String fileName = "policy_";
            //1、过滤掉请求链接前面的字符，提取文件名称
            String file_regex = "[\\w]+[\\.]("
                    + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc"
                    + ")";
            Pattern pattern = Pattern.compile(file_regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            while (matcher.find()) {
                fileName = matcher.group();
            }
            //2、encode url
            String downUrl = AppUtils.encodeUrl(url);
            //3、下载文件
            filePresenter.downloadFile(68, downUrl, fileName, true);
        } else {
            ToastUtils.show("保单生成失败，请联系客服！");
        }
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        // An IllegalStateException whose message is JSON with status "401" logs the user out and
        // opens the login screen. The same exception with an empty message only shows a toast.
        // Other exceptions skip straight to the cleanup below.
        if (e instanceof IllegalStateException){
            if (ObjectUtils.isNotEmpty(e.getMessage())){
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject dataJson = JSON.parseObject(e.getMessage());
                    if (dataJson != null) {
                        String status = dataJson.getString("status");
                        if (status != null && "401".equals(status)) {
                            AppData.getInstance().logout();
                            startActivity(new Intent(getBaseFragmentActivity(), LoginNewActivity.class));
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
        // Indicators are stopped for every error, so a failed page never leaves the list stuck in
        // a loading state.
        policyAdapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        if (policyList.size() <= 0) {
            // The status is changed only when nothing is listed yet. Unknown host, refused
            // connection and timeout give status 14, and any other error gives 13; existing items
            // stay on screen.
            if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int requestCode) {
        // Repeats the empty or content status choice from bindData, so the layout matches
        // policyList however the request ended.
        refreshLayout.finishRefresh();
        policyAdapter.loadMoreComplete();
        if (policyList.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的保单");
        } else {
            loadDataLayout.setStatus(11);
        }
    }

    @Override
    public void onDeclareCallBack(MyPolicyDBean bean, int position) {
        startActivity(new Intent(getBaseFragmentActivity(), DeclareOpActivity.class)
                .putExtra("origin", "declare")
                .putExtra("MyPolicyDBean", bean)
        );
    }

    @Override
    public void onIntentNPCallBack(MyPolicyDBean bean, int position) {
        AnalyticsLogger.postMyPolicyListLog(position, bean.getId());
        // Group products go to the group detail screen first. Otherwise isOp "1" selects the
        // declare detail screen, and any other value the plain detail screen.
        if ("GROUP_PRODUCT_TYPE".equals(bean.getProductType())) {
            //团体险
            startActivity(new Intent(getBaseFragmentActivity(), InsureBuyNpGroupDetailActivity.class).putExtra("MyPolicyDBean", bean));
        } else if ("1".equals(bean.getIsOp())) {
            startActivity(new Intent(getBaseFragmentActivity(), InsureBuyNpDeclareDetailActivity.class).putExtra("MyPolicyDBean", bean));
        } else {
            startActivity(new Intent(getBaseFragmentActivity(), InsureBuyNpDetailActivity.class).putExtra("MyPolicyDBean", bean));
        }
    }

    @Override
    public void onIntentCallBack(MyPolicyDBean bean, int position) {
        AnalyticsLogger.postMyPolicyListLog(position, bean.getId());
        startActivity(new Intent(getBaseFragmentActivity(), InsuranceDetailNewActivity.class).putExtra("MyPolicyDBean", bean));
    }

    @Override
    public void onModifyCallBack(MyPolicyDBean bean, int position) {
        // A policy already in MODIFYED status cannot start another update. Otherwise the purchase
        // screen opens in update mode with the policy's id, product, rate, status and minimum pay.
        if ("MODIFYED".equals(bean.getStatus())){
            ToastUtils.show("您已有一个更新操作在加急处理中");
        } else {
            startActivity(new Intent(getBaseFragmentActivity(), InsuranceBuyNewActivity.class)
                    .putExtra("policyId", bean.getId())
                    .putExtra("origin", "update")
                    .putExtra("productType", bean.getProductType())
                    .putExtra("productCode", bean.getProductCode())
                    .putExtra("policyRate", bean.getPolicyRate())
                    .putExtra("policyStatus", bean.getStatus())
                    .putExtra("minPolicyPay", bean.getMinPolicyPay())
            );
        }
    }

    @Override
    public void onDownloadCallBack(MyPolicyDBean bean, int position, ImageView imageView, FrameLayout layout) {
        // A policy in the first statusNames entry is stopped with a toast asking for payment; any
        // other status requests the policy file under request id 280.
        if (statusNames[0].equals(bean.getStatus())){
            ToastUtils.show("暂未出单，请立即支付");
        } else {
            downloadPresenter.getDownLoadPolicy(280, bean.getId(), true);
        }
    }

    @Override
    public void onNPDownloadCallBack(MyPolicyDBean bean, int position, ImageView download, FrameLayout progressParent) {
        // Uses the row's own file URL instead of a server request; a missing URL shows the same
        // failure toast as nextPolicyDownload.
        if (ObjectUtils.isNotEmpty(bean.getFileUrl())) {
            StringBuilder fileNameBuild = new StringBuilder("policy_");
            //1、过滤掉请求链接前面的字符，提取文件名称
            String file_regex = "[\\w]+[\\.]("
                    + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc"
                    + ")";
            Pattern pattern = Pattern.compile(file_regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(bean.getFileUrl());
            // As in nextPolicyDownload, the last match follows the prefix. For example
            // ".../a.pdf" gives "policy_a.pdf".
            while (matcher.find()) {
                // Trimming back to the prefix length makes each match replace the previous one
                // instead of appending to it.
                fileNameBuild.setLength("policy_".length());
                fileNameBuild.append(matcher.group());
            }
            //2、encode url
            String downUrl = AppUtils.encodeUrl(bean.getFileUrl());
            //3、下载文件
            filePresenter.downloadFile(68, downUrl, fileNameBuild.toString(), true);
        } else {
            ToastUtils.show("保单生成失败，请联系客服！");
        }
    }

    @Override
    public void onReplaceCallBack(MyPolicyDBean bean, int position) {
        startActivity(new Intent(getBaseFragmentActivity(), PeopleReplaceActivity.class).putExtra("MyPolicyDBean", bean));
    }

    @Override
    public void onReplaceCallBack(MyPolicyDBean bean, int position, String payFlag) {
        // Same screen as the two-argument overload, with payFlag added as an extra.
        startActivity(new Intent(getBaseFragmentActivity(), PeopleReplaceActivity.class).putExtra("MyPolicyDBean", bean).putExtra("payFlag", payFlag));
    }

    @Override
    public void onReplaceHistoryCallBack(MyPolicyDBean bean, int position) {
        startActivity(new Intent(getBaseFragmentActivity(), PeopleReplaceHistoryListActivity.class).putExtra("MyPolicyDBean", bean));
    }

    @Override
    public void onDeclareHistoryCallBack(MyPolicyDBean bean, int position) {
        startActivity(new Intent(getBaseFragmentActivity(), DeclareHistoryListActivity.class).putExtra("MyPolicyDBean", bean));
    }

    @Override
    public void onCancleCallBack(MyPolicyDBean bean, int position) {
    }

    public void reloadRefresh() {
        if (ObjectUtils.isNotEmpty(listPresenter)) {
            // This requests unfiltered page 1 and clears the filter fields.
            filterKeyword = "";
            filterProductType = "";
            filterStatus = "";
            isLoadingMore = false;
            requestPolicyPage(1, 20, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and clears the list and download presenters; requestPolicyPage and getFilterData
        // check listPresenter, so any later list request does nothing.
        listPresenter.stopDispose();
        listPresenter = null;
        downloadPresenter.stopDispose();
        downloadPresenter = null;
    }

    @Override
    protected void loadData() {
    }
}
