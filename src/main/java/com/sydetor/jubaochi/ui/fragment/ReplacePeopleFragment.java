/*
 * Shows one people category as a paged RecyclerView list and tracks local changes in two maps,
 * addMap and updateMap, each keyed by a row's createTime string. newInstance stores four
 * arguments, and onCreate reads them back. onViewCreated builds the adapter, attaches the
 * listeners and asks the presenter for page 1. The presenter answers through onNext, onError and
 * onComplete, which rebuild peopleList and set the LoadDataLayout status. The modify and delete
 * dialogs change the same bean objects and maps and report through DeleteModifyCallback. A host
 * reads the two maps through getAddMap and getUpdateMap.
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
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.fragment.BaseCommonFragment;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.entity.PeopleTypeBean;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleBean;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.callback.DeleteModifyCallback;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.adapter.ReplacePeopleListAdapter;
import com.sydetor.jubaochi.ui.replacepeople.ReplacePeopleContract;
import com.sydetor.jubaochi.ui.replacepeople.ReplacePeoplePresenter;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.AddReplacePeopleDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog2;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 替换人员列表页面
 */

public class ReplacePeopleFragment extends BaseCommonFragment implements ReplacePeopleListAdapter.ChildClickListener, ReplacePeopleContract.ReplacePeopleView {

    /**
     * Filled in by ReplacePeopleFragment_ViewBinding, which resolves the same id from the picture
     * library's R class.
     */
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * The index argument, forwarded unchanged as the second argument of every list request.
     */
    private int type;

    private ReplacePeopleListAdapter adapter;
    /**
     * The most recent page response. The load-more listener reads its entity count, page size and
     * page number, and does nothing while this is still null.
     */
    private ReplacePeopleListBean replacePeopleList;
    private ReplacePeoplePresenter presenter;
    private static final String ARG_INDEX = "param1";
    private static final String ARG_LIST_BEAN = "param2";
    private static final String ARG_KEY = "param3";
    private static final String ARG_POSITION = "param4";
    /**
     * The category sent with each request. Its group limit list turns a group-limit id into a
     * selectPosition index, so it must be non-null before getData runs.
     */
    private PeopleTypeListBean peopleTypeList;
    private DeleteModifyCallback callback;
    /**
     * This fragment's own position as passed to newInstance. It is the value handed to the
     * callback, and is distinct from a row index.
     */
    private int position;
    /**
     * The key argument, passed through to the presenter unchanged.
     */
    private String paramText;

    /**新增的map**/
    private Map<String, ReplacePeopleBean> addMap = new HashMap<>();
    /**修改的map**/
    private Map<String, ReplacePeopleBean> updateMap = new HashMap<>();
    /**人员数据*/
    private List<ReplacePeopleBean> peopleList = new ArrayList<>();
    /**所有人员数据*/
    private List<ReplacePeopleBean> allPeopleList = new ArrayList<>();

    /**
     * 是否加载更多
     */
    private boolean loadingMore = false;

    /**
     * Left empty; loading starts from onViewCreated instead.
     */
    protected void initData() {

    }

    /**
     * The base class obtains its presenter here. newPresenter also keeps the typed reference that
     * getData and onDestroy use.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (ObjectUtils.isNotEmpty(args)) {
            ReplacePeopleBean bean = (ReplacePeopleBean) args.getSerializable("ReplacePeopleBean");
            if (ObjectUtils.isNotEmpty(bean)) {
                bean.setCreateTime(TimeUtil.getNowString());
                bean.setDelete(true);
                addMap.put(bean.getCreateTime(), bean);
                peopleList.add(bean);
                if (peopleList.size() <= 0){
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setReloadBtnVisible(false);
                    loadDataLayout.setReloadClickArea(21);
                    loadDataLayout.setEmptyText("您还没有相关的人员");
                }else {
                    loadDataLayout.setStatus(11);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * modify, delete and onNext call the callback without checking it, so it must be set before
     * rows load or are edited.
     */
    public void setCallback(DeleteModifyCallback callback) {
        this.callback = callback;
    }

    /**
     * The fragment's position is stored with the other arguments and is later echoed back in every
     * callback.
     */
    public static ReplacePeopleFragment newInstance(int index, String key, PeopleTypeListBean peopleTypeBean, int position) {
        ReplacePeopleFragment fragment = new ReplacePeopleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_INDEX, index);
        bundle.putSerializable(ARG_LIST_BEAN, peopleTypeBean);
        bundle.putString(ARG_KEY, key);
        bundle.putInt(ARG_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replace_people;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_INDEX);
            peopleTypeList = (PeopleTypeListBean) getArguments().getSerializable(ARG_LIST_BEAN);
            position = getArguments().getInt(ARG_POSITION);
            paramText = getArguments().getString(ARG_KEY);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListeners();
        loadFirstPage();
    }

    protected void initView(View view) {
        initRecyclerView();
    }

    protected ReplacePeoplePresenter newPresenter() {
        presenter = new ReplacePeoplePresenter(this);
        return presenter;
    }

    private void initRecyclerView() {
        // The adapter wraps peopleList itself, not a copy. Every later change to that list only
        // appears after notifyDataSetChanged.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReplacePeopleListAdapter(R.layout.item_replace_people_list, getBaseFragmentActivity(), peopleList,this);
        recyclerView.setAdapter(adapter);
        adapter.loadMoreComplete();
    }

    private void initListeners() {
        // A reload restarts from page 1 as a first-page load, which clears peopleList and both
        // maps in onNext. It is skipped while the status is 12, the value set whenever peopleList
        // is empty.
        loadDataLayout.setOnReloadListener((view, status) -> {
            //重新加载
            if (status != 12) {
                loadingMore = false;
                getData(1, 20, true);
            }
        });
        // The decision is based on the last response. For example, with a page size of 20, a page
        // 2 that returned 20 entities requests page 3. A page that returned 7 entities ends
        // loading more, or disables it if that page was page 1. This mirrors the check in onNext.
        adapter.setOnLoadMoreListener(() -> {
            if(ObjectUtils.isNotEmpty(replacePeopleList)){
                if(ObjectUtils.isNotEmpty(replacePeopleList.getEntitys())){
                    if (replacePeopleList.getEntitys().size() < replacePeopleList.getPerPageSize()) {
                        if(replacePeopleList.getCurrentPageNum()==1){
                            adapter.setEnableLoadMore(false);
                        }else {
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.setEnableLoadMore(true);
                        loadingMore = true;
                        getData(replacePeopleList.getCurrentPageNum() + 1, 20, false);
                    }
                }
            }
        }, recyclerView);
    }

    private void loadFirstPage() {
        loadingMore = false;
        getData(1, 20, true);
    }

    /**
     * Callers pass a page number, starting at 1, as offset, always with limit 20. load is true
     * only for first-page loads. Nothing is sent once onDestroy has cleared the presenter.
     */
    public void getData(int offset, int limit, boolean load) {
        if (ObjectUtils.isNotEmpty(presenter)) {
            presenter.getReplacePeopleList(134,type,peopleTypeList.getId(),
                    paramText, offset, limit,load);
        }
    }

    @Override
    public void onChildClickModify(@NonNull ReplacePeopleBean bean, int position) {
        new AddReplacePeopleDialog().setArguments(getChildFragmentManager(), getBaseFragmentActivity(), bean, peopleTypeList)
                .setOnCallback(new AddReplacePeopleDialog.Callback() {
                    @Override
                    public void onClickConfirm(String name, String idCard, int newPosition) {
                        super.onClickConfirm(name, idCard, newPosition);
                        if (!AppUtils.isFastDoubleClick()) {
                            // containsValue matches the bean among the map's values, and the
                            // following lookups then use the bean's createTime as the key. Only
                            // the addMap branch notifies the callback here.
                            if(addMap.containsValue(bean)){
                                addMap.get(bean.getCreateTime()).setName(name);
                                addMap.get(bean.getCreateTime()).setIdCard(idCard);
                                addMap.get(bean.getCreateTime()).setPayStatus("1");
                                addMap.get(bean.getCreateTime()).setGroupLimitId(peopleTypeList.getGroupInsuranceProductLimitList().get(newPosition).getId());
                                addMap.get(bean.getCreateTime()).setSelectPosition(newPosition);
                                addMap.get(bean.getCreateTime()).setNickName(peopleTypeList.getGroupInsuranceProductLimitList().get(newPosition).getNickName());
                                callback.onModifyBack(ReplacePeopleFragment.this.position);
                            }else if(updateMap.containsValue(bean)){
                                updateMap.get(bean.getCreateTime()).setName(name);
                                updateMap.get(bean.getCreateTime()).setIdCard(idCard);
                                updateMap.get(bean.getCreateTime()).setPayStatus("1");
                                updateMap.get(bean.getCreateTime()).setGroupLimitId(peopleTypeList.getGroupInsuranceProductLimitList().get(newPosition).getId());
                                updateMap.get(bean.getCreateTime()).setSelectPosition(newPosition);
                                updateMap.get(bean.getCreateTime()).setSelectPosition(newPosition);
                                updateMap.get(bean.getCreateTime()).setNickName(peopleTypeList.getGroupInsuranceProductLimitList().get(newPosition).getNickName());
                            }else {
                                // A server row edited for the first time gets a fresh createTime
                                // and payStatus "1" and joins updateMap under that new key. It is
                                // not added to addMap.
                                bean.setCreateTime(TimeUtil.getNowString());
                                bean.setGroupLimitId(peopleTypeList.getGroupInsuranceProductLimitList().get(newPosition).getId());
                                bean.setSelectPosition(newPosition);
                                bean.setNickName(peopleTypeList.getGroupInsuranceProductLimitList().get(newPosition).getNickName());
                                bean.setPayStatus("1");
                                updateMap.put(bean.getCreateTime(),bean);
                            }
                            // peopleList is updated by the adapter position, separately from the
                            // map entry found above.
                            peopleList.get(position).setIdCard(idCard);
                            peopleList.get(position).setName(name);
                            peopleList.get(position).setGroupLimitId(peopleTypeList.getGroupInsuranceProductLimitList().get(newPosition).getId());
                            peopleList.get(position).setSelectPosition(newPosition);
                            peopleList.get(position).setNickName(peopleTypeList.getGroupInsuranceProductLimitList().get(newPosition).getNickName());
                            // Once peopleList is known to be non-empty, the layout is switched
                            // back to status 11 before the adapter refreshes.
                            if (peopleList.size() <= 0) {
                                loadDataLayout.setStatus(12);
                                loadDataLayout.setReloadBtnVisible(false);
                                loadDataLayout.setReloadClickArea(21);
                                loadDataLayout.setEmptyText("您还没有相关的人员");
                            } else {
                                loadDataLayout.setStatus(11);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                    }
                }).show(getChildFragmentManager());

    }

    @Override
    public void onChildClickDelete(@NonNull ReplacePeopleBean bean, int position) {
        RxDialog2 rxDialog = new RxDialog2(getBaseFragmentActivity());
        rxDialog.getTitleView().setText("温馨提示");
        rxDialog.getContentView().setText("您确定要删除吗？");
        rxDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isFastDoubleClick()) {
                    // The row is removed from peopleList by adapter position and from addMap by
                    // its createTime key. updateMap is left unchanged.
                    peopleList.remove(position);
                    addMap.remove(bean.getCreateTime());
                    if (peopleList.size() <= 0) {
                        loadDataLayout.setStatus(12);
                        loadDataLayout.setReloadBtnVisible(false);
                        loadDataLayout.setReloadClickArea(21);
                        loadDataLayout.setEmptyText("您还没有相关的人员");
                    } else {
                        loadDataLayout.setStatus(11);
                    }
                    adapter.notifyDataSetChanged();
                    callback.onDeleteCallBack(ReplacePeopleFragment.this.position);
                    rxDialog.cancel();
                }
            }
        });
        rxDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.cancel();
            }
        });
        rxDialog.show();

    }

    /**
     * Returns the live map, not a copy, so host code sees later edits and the clearing done by
     * first-page loads.
     */
    public Map<String, ReplacePeopleBean> getAddMap() {
        return addMap;
    }

    /**
     * Returns the live map, which is cleared on first-page reloads.
     */
    public Map<String, ReplacePeopleBean> getUpdateMap(){
        return updateMap;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    /**
     * Uses the layout's own status 10, while showLoading uses the base fragment's progress dialog.
     */
    @Override
    public void showLoadingView() {
        loadDataLayout.setStatus(10);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Applies one page of results. The first page (loadingMore false) clears peopleList, addMap
     * and updateMap, but never allPeopleList. Rows whose status is "INVALID" are skipped
     * everywhere. Locally added rows are appended after the server rows.
     */
    @Override
    public void onNext(int tag, @NonNull ReplacePeopleListBean replacePeopleListList) {
        // The adapter's load-more state is reset before processing, so a new scroll can trigger
        // the next page.
        adapter.loadMoreComplete();
        replacePeopleList = replacePeopleListList;
        // Only a first-page load clears the lists. On a load-more page, rows and map entries from
        // earlier pages stay in place.
        if(!loadingMore){
            peopleList.clear();
            addMap.clear();
            updateMap.clear();
        }
        if(ObjectUtils.isNotEmpty(replacePeopleList)){
            if(ObjectUtils.isNotEmpty(replacePeopleListList.getEntitys())){
                // allPeopleList is only ever added to. onError checks it to decide whether an
                // error replaces the list view.
                for (ReplacePeopleBean bean : replacePeopleListList.getEntitys()){
                    if(!"INVALID".equals(bean.getStatus())){
                        allPeopleList.add(bean);
                    }
                }
                for(int i = 0; i < replacePeopleListList.getEntitys().size();i++){
                    final ReplacePeopleBean bean = replacePeopleListList.getEntitys().get(i);
                    if(!"INVALID".equals(bean.getStatus())){
                        bean.setDelete(false);
                        // The server payStatus is copied into updateParentStatus before any local
                        // edit can set payStatus to "1".
                        if(ObjectUtils.isNotEmpty(bean.getPayStatus())){
                            bean.setUpdateParentStatus(bean.getPayStatus());
                        }
                        List<PeopleTypeBean> list = peopleTypeList.getGroupInsuranceProductLimitList();
                        // selectPosition is set to the index in the category list whose id equals
                        // the row's group limit id. If several match, the last one wins.
                        for(int j = 0; j < list.size();j++){
                            if(bean.getGroupLimitId()==list.get(j).getId()){
                                bean.setSelectPosition(j);
                            }
                        }
                        // Rows with payStatus "1" get a fresh createTime, made unique by their id, as
                        // their map key. Without updateParentId they go to addMap and are shown
                        // through the addAll below.
                        // With one they go to updateMap and are shown in server order.
                        if("1".equals(bean.getPayStatus())){
                            bean.setCreateTime(TimeUtil.getNowString() + "-" + bean.getId());
                            if (!ObjectUtils.isNotEmpty(bean.getUpdateParentId())) {
                                bean.setDelete(true);
                                addMap.put(bean.getCreateTime(), bean);
                            }else {
                                updateMap.put(bean.getCreateTime(), bean);
                                peopleList.add(bean);
                            }
                        }else {
                            peopleList.add(bean);
                        }
                    }
                }
                // Moves every addMap row to the end of peopleList. Removing them first stops rows
                // kept from earlier pages being listed twice after a load-more page.
                peopleList.removeAll(addMap.values());
                peopleList.addAll(addMap.values());
                // Example with a page size of 20: 20 entities keep load more enabled; 7 entities
                // on page 1 disable it; 7 entities on a later page mark the end.
                if (replacePeopleListList.getEntitys().size() < replacePeopleList.getPerPageSize()) {
                    if(replacePeopleList.getCurrentPageNum()==1){
                        adapter.setEnableLoadMore(false);
                    }else {
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.setEnableLoadMore(true);
                }
            }
        }
        // The status depends on peopleList, not on the response, so a page made up only of INVALID
        // rows still shows the status 12 layout.
        if(peopleList.size() <= 0){
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的人员");
        }else {
            loadDataLayout.setStatus(11);
        }
        // The callback receives the count of added rows and this fragment's position, and only
        // when that count is above zero.
        if(ObjectUtils.isNotEmpty(addMap)){
            callback.onModifyBack(addMap.size(),position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int tag, @NonNull Throwable throwable) {
        if (loadingMore) {
            adapter.loadMoreFail();
        }
        // An IllegalStateException with a JSON message whose "status" is "401" logs the user out
        // and opens the login screen. One with an empty message shows a toast instead.
        if(throwable instanceof IllegalStateException){
            if(ObjectUtils.isNotEmpty(throwable.getMessage())){
                if(AppUtils.isJson(throwable.getMessage())){
                    JSONObject object = JSON.parseObject(throwable.getMessage());
                    if (object != null) {
                        if(object.getString("status") != null){
                            if("401".equals(object.getString("status"))){
                                AppData.getInstance().logout();
                                Intent intent = new Intent(getBaseFragmentActivity(), LoginNewActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }else {
                ToastUtils.show("请求失败");
            }
        }
        // The error status replaces the list only when no valid row has ever arrived. Once any
        // page has loaded, errors leave the current list on screen.
        if (allPeopleList.size() <= 0) {
            if (throwable instanceof UnknownHostException || throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
                //网络错误
                loadDataLayout.setStatus(14);
            } else {
                //其它错误
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int tag) {
        adapter.loadMoreComplete();
        if(peopleList.size() <= 0){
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopDispose();
        presenter = null;
    }

}
