/*
 * Paged list of people of one type, fetched through AddCustomerPresenterImpl, from which the user
 * picks one entry to send back to the caller. The type, the title name and the caller's position
 * come from intent extras. Pages of 20 are requested from initData, from pull-to-refresh, from the
 * reload button and from scrolling to the end. Replies land in onNext, onError and onComplete,
 * which merge them into the shared customers list and set the refresh, load-more and
 * LoadDataLayout states. The loadingMore flag decides whether a reply appends or replaces, and
 * picking a row posts it on the event bus and closes the screen.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.AddCustomerBean;
import com.sydetor.jubaochi.entity.AddCustomerListBean;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.adapter.AddCustomerListAdapter;
import com.sydetor.jubaochi.ui.customerlist.AddCustomerContract;
import com.sydetor.jubaochi.ui.customerlist.AddCustomerPresenterImpl;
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

public class AddCustomerInfoActivity extends BaseCommonActivity
    implements AddCustomerContract.AddCustomerView,OnRefreshListener{

  private AddCustomerPresenterImpl presenter;
  private String name;
  private String type;
  /**
   * Index handed in by the caller, or -1 when absent, and sent back unchanged in the event along
   * with the chosen entry.
   */
  private int position;
  private AddCustomerListAdapter adapter;
  @BindView(R.id.layout_title)
  View topView;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.loadDataLayout)
  LoadDataLayout loadDataLayout;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  /**
   * Backing list shared with the adapter. It is only cleared and added to in place, never
   * replaced, so notifyDataSetChanged sees every change.
   */
  private List<AddCustomerBean> customers=new ArrayList<>();
  /**
   * 是否为加载更多（加载更多时不清空已有数据）
   */
  private boolean loadingMore=false;
  /**
   * Last page reply; its currentPageNum and perPageSize decide whether more pages exist.
   */
  private AddCustomerListBean pageData;
  @Override
  protected BasePresenter2 createPresenter() {
    return initPresenter();
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_costomer_info);
  }

  @Override
  public void initView() {
    position=getIntent().getIntExtra("position",-1);
    type=getIntent().getStringExtra("type");
    name=getIntent().getStringExtra("name");
    initTitle();
    initRecyclerView();
    initListeners();
  }

  public void initTitle() {
    StatusBarUtil2.bcak(this);
    TitleBarManager.getInstance().bindTopView(topView);
    TitleBarManager.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
    TitleBarManager.getInstance().setTopTitle(name+"信息", getResources().getColor(R.color.toolbar_title_color));
  }

  private void initRecyclerView() {
    // Status 11 is the one set whenever the list has rows, so the screen starts in that state
    // before the first reply arrives.
    loadDataLayout.setStatus(11);
    WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
    adapter=new AddCustomerListAdapter(R.layout.item_add_customer,customers);
    recyclerView.setAdapter(adapter);

    adapter.loadMoreComplete();
  }

  private void initListeners() {
    refreshLayout.setOnRefreshListener(this);

    loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
      @Override
      public void onReload(View view, int status) {
        // Status 12 is set only for an empty list, so tapping the empty view does not refetch; any
        // other status restarts from page 1 with a fresh list.
        if (status != 12) {
          loadingMore=false;
          getData(1,20,true);
        }
      }
    });

    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        LogUtil.e("","-------------------LoadMore-----------------");
        // Nothing happens until the first reply has set pageData.
        if (ObjectUtils.isNotEmpty(pageData)) {
          // 已加载条数不足整页，说明没有更多数据
          if (customers.size() < pageData.getCurrentPageNum() * pageData
              .getPerPageSize()) {
            // Example with 20 per page: on page 1 with 12 rows, 12 < 20, so load-more is switched
            // off. On page 2 with 35 rows, 35 < 40, so loadMoreEnd marks the end. With exactly 40
            // rows the else branch asks for page 3.
            if (pageData.getCurrentPageNum() == 1){
              adapter.setEnableLoadMore(false);
            }else {
              adapter.setEnableLoadMore(true);
              adapter.loadMoreEnd();
            }
          } else {
            adapter.setEnableLoadMore(true);
            // Set before the request so that onNext appends the new page instead of clearing the
            // list.
            loadingMore=true;
            getData(pageData.getCurrentPageNum() + 1, 20,false);
          }
        }
      }
    },recyclerView);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Leaves only the tapped row checked.
        for (int i=0;i<customers.size();i++){
          AddCustomerBean addCustomerBean=customers.get(i);
          if (i==position){
            addCustomerBean.setChecked(true);
          }else {
            addCustomerBean.setChecked(false);
          }
        }
        adapter.notifyDataSetChanged();
        // The event carries the outer position field from the intent, not the tapped index; the
        // chosen bean identifies the selection.
        EventBusPoster.postAddCustomerEventBus(customers.get(position),AddCustomerInfoActivity.this.position);
        finish();
      }
    });
  }

  @Override
  public void initData() {
    loadingMore=false;
    getData(1,20,true);
  }

  /**
   * Calls are dropped once onDestroy has cleared the presenter. First loads, refreshes and reloads
   * pass true for isShowLoading; load-more passes false.
   */
  public void getData(int page,int pageSize,boolean isShowLoading){
    if (ObjectUtils.isNotEmpty(presenter)){
      presenter.getAddCustomer(293,type,page,pageSize,isShowLoading);
    }
  }

  protected AddCustomerPresenterImpl initPresenter() {
    presenter=new AddCustomerPresenterImpl(this);
    return presenter;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // The reload is posted 2000 ms later on the refresh layout's view and always restarts at page
    // 1 with the list replaced.
    refreshLayout.getLayout().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadingMore=false;
        getData(1,20,true);
      }
    },2000);
  }

  @Override
  public void onComplete(int requestCode) {
    // Closes both spinners whatever the outcome, then picks the empty or list status from the rows
    // now held.
    refreshLayout.finishRefresh();
    adapter.loadMoreComplete();
    if(customers.size()<=0){
      loadDataLayout.setStatus(12);
      loadDataLayout.setReloadBtnVisible(false);
      loadDataLayout.setReloadClickArea(21);
      loadDataLayout.setEmptyText("您还没有相关的人员");
    }else {
      loadDataLayout.setStatus(11);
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
  public void showLoadingView() {
    loadDataLayout.setStatus(10);
  }

  @Override
  public void onNext(int requestCode, AddCustomerListBean addCustomerListBean) {
    refreshLayout.finishRefresh();
    adapter.loadMoreComplete();
    // Page 1 replies replace the list; load-more replies append to it.
    if (!loadingMore) {
      customers.clear();
    }
    pageData=addCustomerListBean;
    if(ObjectUtils.isNotEmpty(pageData)){
      if(ObjectUtils.isNotEmpty(pageData.getEntitys())){
        for(int i=0;i<pageData.getEntitys().size();i++){
          AddCustomerBean addCustomerBean=pageData.getEntitys().get(i);
          addCustomerBean.setChecked(false);
          customers.add(addCustomerBean);
        }
        // After any reply that brings rows, row 0 of the whole list is checked, on later pages
        // too.
        customers.get(0).setChecked(true);
      }
      // Same full-page test as the load-more listener: fewer rows than currentPageNum ×
      // perPageSize means the last page came back short.
      if (customers.size() < pageData.getCurrentPageNum() * pageData
          .getPerPageSize()) {
        if (pageData.getCurrentPageNum() == 1){
          adapter.setEnableLoadMore(false);
        }else {
          adapter.setEnableLoadMore(true);
          adapter.loadMoreEnd();
        }
      } else {
        adapter.setEnableLoadMore(true);
      }
    }
    // An empty list shows the empty view without a reload button. This includes a null reply on
    // page 1, which clears the rows and skips the page logic.
    if(customers.size()<=0){
      loadDataLayout.setStatus(12);
      loadDataLayout.setReloadBtnVisible(false);
      loadDataLayout.setReloadClickArea(21);
      loadDataLayout.setEmptyText("您还没有相关的人员");
    }else {
      loadDataLayout.setStatus(11);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onError(int requestCode, @NonNull Throwable e) {
    // A JSON message with status 401 logs out and opens login, and an empty message shows a toast;
    // all other errors fall through to the status handling below.
    if (e instanceof IllegalStateException) {
      if (ObjectUtils.isNotEmpty(e.getMessage())) {
        if (AppUtils.isJson(e.getMessage())) {
          JSONObject json = JSON.parseObject(e.getMessage());
          if (json != null) {
            if (json.getString("status") != null) {
              if ("401".equals(json.getString("status"))) {
                AppData.getInstance().logout();
                startActivity(new Intent(this,LoginNewActivity.class));
              }
            }
          }
        }
      } else {
        ToastUtils.show("请求失败");
      }
    }
    adapter.loadMoreComplete();
    refreshLayout.finishRefresh();
    // The error status replaces the list only when no rows are loaded; rows already shown stay
    // visible.
    if(customers.size()<=0){
      // 网络异常与其他错误显示不同的状态
      if (e instanceof UnknownHostException || e instanceof ConnectException
          || e instanceof SocketTimeoutException) {
        loadDataLayout.setStatus(14);
      } else {
        loadDataLayout.setStatus(13);
      }
    }
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    // The check covers a presenter that was never created, so teardown does not fail on it.
    if (ObjectUtils.isNotEmpty(presenter)){
      presenter.stopDispose();
    }
    presenter=null;
  }

}
