/*
 * Shows a paged list of people for one category inside a scrollable parent. onCreate reads the
 * arguments packed by newInstance. Once the view exists, the list is set up and page 1 is
 * requested through ReplacePeoplePresenter, and results come back through the ReplacePeopleView
 * callbacks onNext, onError and onComplete. The adapter's backing list replacePeople is shared by
 * those callbacks, and loadingMore decides whether a response replaces the rows or is appended to
 * them. Entries whose status is "INVALID" are never shown.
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
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.fragment.BaseCommonFragment;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleBean;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.adapter.InsureNpDetailReplaceAdapter;
import com.sydetor.jubaochi.ui.replacepeople.ReplacePeoplePresenter;
import com.sydetor.jubaochi.ui.replacepeople.ReplacePeopleContract;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.sydetor.jubaochi.ui.widget.scrollablelayout.ScrollableLayout;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class InsureBuyGroupDetailFragment extends BaseCommonFragment implements ReplacePeopleContract.ReplacePeopleView,ScrollableLayout.ScrollableView{

    /**
     * Built over replacePeople, so every change to that list must be followed by a notify call for
     * the rows to update.
     */
    private InsureNpDetailReplaceAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Last page response received; its current page number, per-page size and entity count decide
     * whether another page is requested.
     */
    private ReplacePeopleListBean replaceList;
    private PeopleTypeListBean peopleType;
    private int index;
    private int argNumber;
    private String argName;
    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place and
     * must not be reassigned.
     */
    private List<ReplacePeopleBean> replacePeople = new ArrayList<>();
    private ReplacePeoplePresenter presenter;
    /**
     * Set true just before a following page is requested and false before any page-1 request;
     * onNext keeps the existing rows only while it is true.
     */
    private boolean loadingMore = false;
    /**
     * Bundle keys shared by newInstance and onCreate; ARG_TYPE carries argNumber and ARG_BEAN the
     * PeopleTypeListBean.
     */
    private static final String ARG_INDEX = "param1";
    private static final String ARG_BEAN = "param2";
    private static final String ARG_TYPE = "param3";
    private static final String ARG_NAME = "param4";



    /**
     * Goes through newPresenter so the presenter field is filled as well, which getData depends
     * on.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    /**
     * The values travel in the fragment's arguments Bundle, so they are read again from there
     * after the fragment is recreated; peopleType is stored with putSerializable.
     */
    public static InsureBuyGroupDetailFragment newInstance( int index ,String name, PeopleTypeListBean peopleType, int argNumber) {
        InsureBuyGroupDetailFragment fragment = new InsureBuyGroupDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        args.putSerializable(ARG_BEAN, peopleType);
        args.putInt(ARG_TYPE, argNumber);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, with index 0 and peopleType null.
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_INDEX);
            peopleType = (PeopleTypeListBean) getArguments().getSerializable(ARG_BEAN);
            argNumber = getArguments().getInt(ARG_TYPE);
            argName = getArguments().getString(ARG_NAME);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    //-----------------------------------UI handle------------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replace_people;
    }

    /**
     * Order matters: the adapter must exist before setupListeners attaches the load-more listener,
     * and both must be in place before the first page is requested.
     */
    protected void initViews(View view) {
        setupRecyclerView();
        setupListeners();
        loadFirstPage();
    }

    private void setupRecyclerView() {
        // Starts in status 11, the same status onNext sets whenever rows exist.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new InsureNpDetailReplaceAdapter(R.layout.item_insure_np_detail_replace, replacePeople);
        recyclerView.setAdapter(adapter);
    }


    private void setupListeners() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Reload is ignored in status 12, which is set when a load ends with no rows; in
                // any other status page 1 is fetched again and replaces the list.
                if (status != 12) {
                    loadingMore =false;
                    getData(1,20,true);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(ObjectUtils.isNotEmpty(replaceList)&&ObjectUtils.isNotEmpty(replaceList.getEntitys())){
                    // Uses the raw entity count of the last response, before "INVALID" rows are
                    // dropped. With 20 per page: page 1 returning 7 turns load-more off, page 3
                    // returning 7 ends it, and page 2 returning 20 requests page 3.
                    if(replaceList.getEntitys().size()<replaceList.getPerPageSize()){
                        if(replaceList.getCurrentPageNum()==1){
                            adapter.setEnableLoadMore(false);
                        }else{
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreEnd();
                        }
                    }else{
                        adapter.setEnableLoadMore(true);
                        loadingMore = true;
                        getData(replaceList.getCurrentPageNum()+1,20,false);
                    }
                }
            }
        }, recyclerView);


    }

    private void loadFirstPage() {
        // Skipped when the fragment is not attached to an activity.
        if(isAdded()){
            loadingMore =false;
            getData(1,20,true);
        }
    }

    //-----------------------------------logic handle---------------------------------------------
    public void getData(int pageNo, int pageSize, boolean isFirst) {
        if(ObjectUtils.isNotEmpty(presenter)){
            presenter.getReplacePeopleList(134,index,peopleType.getId(),argName,pageNo,pageSize,isFirst);
        }
    }


    protected ReplacePeoplePresenter newPresenter() {
        presenter = new ReplacePeoplePresenter(this);
        return presenter;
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
    public void onNext(int requestCode, ReplacePeopleListBean replaceListBean) {
        // Ends the adapter's load-more state first, even when the response holds no rows.
        adapter.loadMoreComplete();
        this.replaceList = replaceListBean;
        // A page-1 response, whether from the first load or a reload, replaces the rows.
        if(!loadingMore){
            replacePeople.clear();
        }
        if(ObjectUtils.isNotEmpty(replaceList)){
            if(ObjectUtils.isNotEmpty(replaceListBean.getEntitys())){
                for(ReplacePeopleBean bean:replaceListBean.getEntitys()){
                    // Entries with status "INVALID" are skipped, so the visible count can be lower
                    // than the page's entity count.
                    if(!("INVALID".equals(bean.getStatus()))){
                        replacePeople.add(bean);
                    }
                }
            }
            if(ObjectUtils.isNotEmpty(replaceList.getEntitys())){
                // Same paging rule as the load-more listener, applied to the page that just
                // arrived so the footer state matches it.
                if(replaceListBean.getEntitys().size()<replaceList.getPerPageSize()){
                    if(replaceList.getCurrentPageNum()==1){
                        adapter.setEnableLoadMore(false);
                    }else{
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreEnd();
                    }
                }else{
                    adapter.setEnableLoadMore(true);
                }
            }
        }
        // Empty after filtering gives status 12 with the reload button hidden, so the reload
        // listener leaves this state alone.
        if(replacePeople.size()<=0){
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
        // Only an IllegalStateException is inspected. A JSON message whose "status" is "401" logs
        // the user out and opens LoginNewActivity, an empty message shows a toast, and other
        // messages show nothing.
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
        // The list keeps its rows on failure; an error status is shown only when nothing is
        // displayed, with 14 for host, connect and timeout failures and 13 for the rest.
        if(replacePeople.size()<=0){
            if(e instanceof UnknownHostException||e instanceof ConnectException||e instanceof SocketTimeoutException){
                loadDataLayout.setStatus(14);
            }else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int requestCode) {
        adapter.loadMoreComplete();
        if(replacePeople.size()<=0){
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的人员");
        }else {
            loadDataLayout.setStatus(11);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops the presenter's work and drops it, so any later getData call does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopDispose();
        presenter = null;
    }

    /**
     * Hands the RecyclerView to the enclosing ScrollableLayout as its scrolling child.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
