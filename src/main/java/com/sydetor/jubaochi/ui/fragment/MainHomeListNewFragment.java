/*
 * Shows a paged product list for one payment type, with pull-to-refresh, load-more and a reload or
 * empty state. lazyLoad, called by reload and refresh, resets the request to page 1, and
 * notifyDataFilter replaces the request parameters with caller filters. Both send the request
 * through loadProducts to ProductPresenter. onNext wraps each product as view type 1, keeps one
 * footer item of view type 2 at the end of the list, and either clears or appends depending on
 * loadingMore. Tapping a product row logs it and opens WebViewToInsureActivity.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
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
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.fragment.BaseCommonFragment;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.ProductInfoBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.callback.ScrollFinishCallback;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewToInsureActivity;
import com.sydetor.jubaochi.ui.adapter.ProductListAdapter;
import com.sydetor.jubaochi.ui.product.ProductContract;
import com.sydetor.jubaochi.ui.product.ProductPresenter;
import com.sydetor.jubaochi.ui.itemdelegate.ProductMultiItemBean;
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
import java.util.HashMap;
import java.util.List;

/**
 * 主要功能：主要产品界面
 */

public class MainHomeListNewFragment extends BaseCommonFragment implements ProductContract.ProductView, OnRefreshListener {
    /**
     * Log tag for this fragment.
     */
    private static final String TAG = "MainFragment";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    /**
     * Built over products, which holds product rows and the footer item together.
     */
    private ProductListAdapter adapter;
    /**
     * Last page response; its page number and per-page size drive load-more.
     */
    private ProductInfoListBean productList;
    private List<ProductMultiItemBean> products = new ArrayList<>();
    private Integer[] icons = new Integer[]{R.drawable.ic_main_product_low_rate,R.drawable.ic_main_product_claim_quick,R.drawable.ic_main_product_insure_large};
    private ProductPresenter presenter;
    /**
     * One map holds every request parameter; lazyLoad, load-more and notifyDataFilter all change
     * it before loadProducts, with page values stored as strings.
     */
    private HashMap<String,String> params = new HashMap<>();
    private ScrollFinishCallback finishCallback;
    /**
     * A single instance of view type 2, removed before a following page is appended and added
     * again at the end, so the list never holds two of it.
     */
    private ProductMultiItemBean footerItem;
    private static final String ARG_TYPE = "param1";
    /**
     * Payment type from the arguments, written into the "payType" parameter.
     */
    private String type;
    /**
     * True when the pending response should be appended rather than replace the list.
     */
    private boolean loadingMore = false;

    @Override
    protected BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    /**
     * Only stores the callback.
     */
    public void setOnFinishCallBack(ScrollFinishCallback callBack){
        this.finishCallback = callBack;
    }

    public static MainHomeListNewFragment newInstance(String type) {
        MainHomeListNewFragment fragment = new MainHomeListNewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
    }

    public String getType() {
        return type;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because setupListeners attaches listeners to the adapter it
        // creates.
        initViews(view);
        setupListeners();
        initData();
    }

    //-----------------------------------logic handle---------------------------------------------

    protected ProductPresenter newPresenter() {
        presenter = new ProductPresenter(this);
        return presenter;
    }

    //-----------------------------------UI handle------------------------------------------------
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home_list;
    }


    private void initViews(View view) {
        initHeader(view);
        setupRecyclerView(view);
    }

    private void initHeader(View inflate) {
    }

    private void setupRecyclerView(View view) {
        // Starts in status 11, the same status onNext sets whenever rows exist.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ProductListAdapter(products,view.getContext());
        recyclerView.setAdapter(adapter);
        footerItem = new ProductMultiItemBean();
        footerItem.setViewType(2);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setupListeners() {
        refreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Status 12, the empty state, does not reload; any other status runs lazyLoad.
                if (status != 12) {
                    lazyLoad();
                }
            }
        });



        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtil.e("","-------------------LoadMore-----------------");
                if(ObjectUtils.isNotEmpty(productList)){
                    // Here products still includes the footer. With 20 per page: page 1 with 20
                    // rows gives 21 ≥ 20, so page 2 is requested; page 1 with 5 gives 6 < 20, so
                    // load-more is turned off; page 2 with 10 gives 31 < 40, so loading ends.
                    if(products.size()<productList.getCurrentPageNum()*productList.getPerPageSize()){
                        if(productList.getCurrentPageNum()==1){
                            adapter.setEnableLoadMore(false);
                        }else{
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreEnd();
                        }
                    }else{
                        adapter.setEnableLoadMore(true);
                        loadingMore = true;
                        // Advances only the page index and keeps every other parameter from the
                        // last request.
                        params.put("pageIndex",""+(productList.getCurrentPageNum()+1));
                        loadProducts(false);
                    }
                }
            }
        }, recyclerView);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only product rows (type 1) react; the footer is ignored.
                if(products.get(position).getItemType() == 1) {
                    AnalyticsLogger.postProductListLog(position,products.get(position).getBean().getId());
                    // The page address ends with the product id and product type separated by "/",
                    // and is passed to the activity along with the product bean.
                    String url = "http://m.shop.example/#/"+products.get(position).getBean().getProductId()+
                            "/"+products.get(position).getBean().getProductType();
                    startActivity(new Intent(getBaseFragmentActivity(),WebViewToInsureActivity.class).putExtra("ProductInfoBean",products.get(position).getBean()).putExtra("loadUrl",url));
                }

            }
        });
    }


    //-----------------------------------logic handle---------------------------------------------
    @Override
    protected void lazyLoad(){
        // Overwrites the paging and type keys but does not clear the map, so filter keys left by
        // notifyDataFilter stay in later requests.
        params.put("isMax","0");
        params.put("payType",type);
        params.put("pageIndex","1");
        params.put("pageSize","20");
        loadingMore =false;
        // The request is skipped while the fragment is detached, but params are still reset.
        if(isAdded()){
            loadProducts(true);
        }
    }

    private void loadProducts(boolean isFirst) {
        if(ObjectUtils.isNotEmpty(presenter)){
            presenter.getProcList(144,params,isFirst);
        }
    }

    /**
     * Writes "payType" into the caller's map as well, then replaces this map's contents with it.
     * No page index is added unless the caller supplies one, and loadingMore is false so the
     * response replaces the list.
     */
    public void notifyDataFilter(HashMap<String,String> params){
        loadingMore =false;
        this.params.clear();
        params.put("payType",type);
        this.params.putAll(params);
        loadProducts(true);
    }


    //回调会拿到服务器请求成功返回的,字段参数Bean对象
    @Override
    public void onNext(int requestCode, ProductInfoListBean productListBean) {
        // Both the refresh indicator and the load-more state are ended before the rows are
        // rebuilt.
        this.productList = productListBean;
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        if(!loadingMore){
            products.clear();
        }else{
            // On a following page only the old footer is removed, so new rows are appended after
            // the existing products.
            products.remove(footerItem);
        }
        if(ObjectUtils.isNotEmpty(productList)&&ObjectUtils.isNotEmpty(productList.getEntitys())){
            for(ProductInfoBean bean:productList.getEntitys()){
                ProductMultiItemBean item = new ProductMultiItemBean();
                item.setViewType(1);
                item.setBean(bean);
                products.add(item);
            }
            // The footer is not in the list at this point, unlike in the load-more listener. Page
            // 1 with 20 rows gives 20, which is not below 20, so load-more stays on.
            if(products.size()<productList.getCurrentPageNum()*productList.getPerPageSize()){
                if(productList.getCurrentPageNum()==1){
                    adapter.setEnableLoadMore(false);
                }else{
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreEnd();
                }
            }else{
                adapter.setEnableLoadMore(true);
            }
            // Added only when the response has entities, so an empty result leaves no footer and
            // reaches the empty state below.
            products.add(footerItem);
        }
        // Empty gives status 12 with the reload button hidden and the no-products text.
        if(products.size()<=0){
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的产品");
        }else {
            loadDataLayout.setStatus(11);
        }
        adapter.notifyDataSetChanged();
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
    public void onError(int requestCode, @NonNull Throwable e) {
        // Same handling as the detail list: "401" in a JSON message logs out and opens login, an
        // empty message shows a toast, and other messages show nothing.
        if(e instanceof IllegalStateException){
            if(ObjectUtils.isNotEmpty(e.getMessage())){
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    if(jsonObject!=null&&jsonObject.getString("status")!=null){
                        if("401".equals(jsonObject.getString("status"))){//如果是登陆失效，去掉登陆的标志，并弹出登陆页面
                            AppData.getInstance().logout();
                            startActivity(new Intent(getBaseFragmentActivity(), LoginNewActivity.class));
                        }
                    }
                }
            }else{
                ToastUtils.show("请求失败");
            }
        }
        adapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        // Rows already shown stay in place; an error status is set only when the list is empty,
        // with 14 for network failures and 13 for others.
        if(products.size()<=0){
            if(e instanceof UnknownHostException||e instanceof ConnectException||e instanceof SocketTimeoutException){
                loadDataLayout.setStatus(14);
            }else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int requestCode) {
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }

    public void initData() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads page 1 (lazyLoad) 2000 ms after the pull. The refresh indicator is closed by
        // finishRefresh in the request callbacks.
        refreshlayout.getLayout().postDelayed(new Runnable() {

            @Override

            public void run() {
                lazyLoad();
            }
        }, 2000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopDispose();
        presenter = null;
    }
}
