/*
 * Shows a paged, pull-to-refresh list of contacts of one type and lets rows be added, edited and
 * deleted in place. One presenter loads pages, and the second sends add, update and delete
 * requests. Each action request carries a type code, and onNext(int, String) switches on that code
 * to apply the server's answer to the row that started it. The deletingBean, updatingBean and
 * addingBean fields hold those rows while their requests are in flight. Paging follows the size of
 * the last page received, and an unsaved new row at the top keeps load more switched off.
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
import com.sydetor.jubaochi.common.base.fragment.BaseCommonSecondFragment;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.KeyboardUtil;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.AddCustomerBean;
import com.sydetor.jubaochi.entity.AddCustomerListBean;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.adapter.PolicyContactListAdapter;
import com.sydetor.jubaochi.ui.contact.ContactContract;
import com.sydetor.jubaochi.ui.contact.ContactPresenter;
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

public class MyPolicyContactListFragment extends BaseCommonSecondFragment
        implements PolicyContactListAdapter.OnContactActionListener, ContactContract.View2, AddCustomerContract.AddCustomerView, OnRefreshListener {

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private PolicyContactListAdapter contactAdapter;
    /**
     * Set from the param1 argument in onCreate; it is sent with every page request and copied onto
     * each row that addContact creates.
     */
    private String contactType;
    /**
     * Loads pages with request type 293; results arrive in onNext(int, AddCustomerListBean).
     */
    private AddCustomerPresenterImpl listPresenter;
    /**
     * Sends add (294), update (295) and delete (292) requests, whose results arrive in onNext(int,
     * String) tagged with that type.
     */
    private ContactPresenter contactPresenter;
    private boolean isLoadingMore = false;
    private List<AddCustomerBean> contacts = new ArrayList<>();
    /**
     * Last page result; its entity count, page size and page number drive paging in both the
     * load-more listener and onNext.
     */
    private AddCustomerListBean customerListBean;

    /**
     * Each field holds one row with an action in flight so the matching result can change that
     * row. A second action of the same kind before the first answers replaces the stored row.
     */
    private AddCustomerBean deletingBean;
    private AddCustomerBean updatingBean;
    private AddCustomerBean addingBean;

    public MyPolicyContactListFragment() {
        // Required empty public constructor
    }

    /**
     * The base class gets the list presenter as its first presenter and the contact presenter as
     * its second; each creator also stores its instance in a field.
     */
    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createListPresenter();
    }


    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createContactPresenter();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    /**
     * Stores the contact type under ARG_PARAM1 in the arguments bundle, where onCreate reads it
     * back into contactType.
     */
    public static MyPolicyContactListFragment newInstance(String param1) {
        MyPolicyContactListFragment fragment = new MyPolicyContactListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contactType = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: setupViews creates the adapter that initListeners attaches load-more
        // to, and only then is the first page requested.
        setupViews(view);
        initListeners();
        loadFirstPage(view);
    }

    private void setupViews(View view) {
        initAdapter(view);
    }

    private void initAdapter(View view) {
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter shares the contacts list, and this fragment receives its confirm, update and
        // delete callbacks.
        contactAdapter = new PolicyContactListAdapter(R.layout.item_policy_contact_list, contacts, this);
        recyclerView.setAdapter(contactAdapter);
        contactAdapter.loadMoreComplete();
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Status 12 is the empty-list state with the reload button hidden; reload from any
                // other status requests page 1 in replace mode.
                if (status != 12) {
                    isLoadingMore = false;
                    loadContacts(1, 20, true);
                }
            }
        });
        contactAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtil.e("", "-------------------LoadMore-----------------");
                if (ObjectUtils.isNotEmpty(customerListBean)) {
                    // Paging rule: a page with fewer rows than the page size is the last page. For
                    // example, page 2 with size 20 and 13 rows stops. Rows added or deleted
                    // locally don't count.
                    if (ObjectUtils.isEmpty(customerListBean.getEntitys()) || customerListBean.getEntitys().size() < customerListBean.getPerPageSize()) {
                        if (customerListBean.getCurrentPageNum() == 1) {
                            contactAdapter.setEnableLoadMore(false);
                        } else {
                            contactAdapter.setEnableLoadMore(true);
                            contactAdapter.loadMoreEnd();
                        }
                    } else {
                        contactAdapter.setEnableLoadMore(true);
                        isLoadingMore = true;
                        loadContacts(customerListBean.getCurrentPageNum() + 1, 20, false);
                    }
                }
            }
        }, recyclerView);
    }


    /**
     * Left empty; the first page is requested from onViewCreated instead.
     */
    @Override
    protected void loadData() {

    }

    private void loadFirstPage(View view) {
        isLoadingMore = false;
        loadContacts(1, 20, true);
    }


    private void loadContacts(final int pageNumber, final int pageSize, final boolean isRefresh) {
        // Skipped once onDestroy has cleared listPresenter, so a delayed refresh after that sends
        // nothing.
        if (ObjectUtils.isNotEmpty(listPresenter)) {
            listPresenter.getAddCustomer(293, contactType, pageNumber, pageSize, isRefresh);
        }
    }

    /**
     * 在列表顶部插入一条待填写的新联系人
     */
    public void addContact() {
        // An empty list switches to status 11 first, so the new row shows instead of the empty
        // view.
        if (ObjectUtils.isEmpty(contacts)) {
            loadDataLayout.setStatus(11);
        }
        AddCustomerBean contact = new AddCustomerBean();
        contact.setNewAdd(true);
        contact.setType(contactType);
        contacts.add(0, contact);
        contactAdapter.loadMoreComplete();
        // Load more stays off while an unsaved row sits at the top. It is turned back on when the
        // row is saved (result 294) or discarded in onDeleteCallBack.
        contactAdapter.setEnableLoadMore(false);
        contactAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard, then stops both presenters and clears them; loadContacts and
        // the action callbacks test the fields before using them.
        KeyboardUtil.hideSoftInput(getBaseFragmentActivity());
        super.onDestroy();
        listPresenter.stopDispose();
        listPresenter = null;
        contactPresenter.stopDispose();
        contactPresenter = null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_policy_contact_list;
    }

    protected AddCustomerPresenterImpl createListPresenter() {
        listPresenter = new AddCustomerPresenterImpl(this);
        return listPresenter;
    }

    protected ContactPresenter createContactPresenter() {
        contactPresenter = new ContactPresenter(this);
        return contactPresenter;
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Page 1 is requested in replace mode 2000 ms after the pull, and loadContacts itself
        // skips the request if listPresenter was cleared in the meantime.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoadingMore = false;
                loadContacts(1, 20, true);
            }
        }, 2000);
    }

    @Override
    public void onConfirmCallBack(AddCustomerBean contact, int position) {
        // New rows are created, and existing rows flagged for update are saved; a row with neither
        // flag sends nothing. The bean is kept so the 294 or 295 result can clear its flag.
        if (contact.isNewAdd()) {
            if (ObjectUtils.isNotEmpty(contactPresenter)) {
                contactPresenter.addContact(294, contact.getName(), contact.getType(), true);
            }
            addingBean = contact;
        } else if (contact.isUpdate()) {
            updatingBean = contact;
            if (ObjectUtils.isNotEmpty(contactPresenter)) {
                contactPresenter.updateContact(295, contact.getId(), contact.getName(), contact.getType(), true);
            }
        }

    }

    @Override
    public void onUpdateCallBack(AddCustomerBean contact, int position) {
        // Only redraws the list from the current contents of contacts and sends no request.
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteCallBack(AddCustomerBean contact, int position) {
        // A row never saved is removed locally with no request, and load more is re-enabled. A
        // saved row is sent for deletion and stays on screen until the 292 result removes it.
        if (contact.isNewAdd()) {
            contacts.remove(contact);
            contactAdapter.setEnableLoadMore(true);
            contactAdapter.notifyDataSetChanged();
        } else {
            deletingBean = contact;
            if (ObjectUtils.isNotEmpty(contactPresenter)) {
                contactPresenter.deleteContact(292, contact.getId(), true);
            }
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
    public void onNext(int type, String resultBean) {
        // Every action result is shown as a toast, then the pending change for its type is
        // applied; any other type only shows the toast.
        ToastUtils.show(resultBean);
        switch (type) {
            case 292:
                // Removes the bean stored in onDeleteCallBack, so the row disappears only after
                // the server answers.
                contacts.remove(deletingBean);
                contactAdapter.notifyDataSetChanged();
                break;
            case 294:
                // Clearing newAdd turns the inserted row into a saved one, and paging resumes.
                addingBean.setNewAdd(false);
                contactAdapter.setEnableLoadMore(true);
                contactAdapter.notifyDataSetChanged();
                break;
            case 295:
                updatingBean.setUpdate(false);
                contactAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onNext(int type, AddCustomerListBean customerListBean) {
        // Stops both indicators first. A replacing result clears contacts, which also drops any
        // unsaved row that addContact inserted.
        refreshLayout.finishRefresh();
        contactAdapter.loadMoreComplete();
        if (!isLoadingMore) {
            contacts.clear();
        }

        this.customerListBean = customerListBean;

        if (ObjectUtils.isNotEmpty(this.customerListBean)) {
            if (ObjectUtils.isNotEmpty(this.customerListBean.getEntitys())) {
                contacts.addAll(this.customerListBean.getEntitys());
            }
            // The same last-page test as the load-more listener: an empty or short page ends
            // paging, a short first page disables load more, and a full page keeps it available.
            if (ObjectUtils.isEmpty(this.customerListBean.getEntitys()) || this.customerListBean.getEntitys().size() < this.customerListBean.getPerPageSize()) {
                if (this.customerListBean.getCurrentPageNum() == 1) {
                    contactAdapter.setEnableLoadMore(false);
                } else {
                    contactAdapter.setEnableLoadMore(true);
                    contactAdapter.loadMoreEnd();
                }
            } else {
                contactAdapter.setEnableLoadMore(true);
            }
        }

        LogUtil.e("datas", "" + contacts.size());
        // An empty list shows status 12 with the no-contacts text and a hidden reload button; any
        // rows show status 11.
        if (contacts.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的人员");
        } else {
            loadDataLayout.setStatus(11);
        }

        contactAdapter.notifyDataSetChanged();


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

        contactAdapter.loadMoreComplete();
        refreshLayout.finishRefresh();
        // Rows already on screen stay. Only an empty list switches to an error status: 14 for an
        // unknown host, refused connection or timeout, and 13 otherwise.
        if (contacts.size() <= 0) {
            if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
        // A failed update still clears the row's update flag and redraws, so the row leaves the
        // update state.
        if (type == 295) {
            updatingBean.setUpdate(false);
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(int type) {
        refreshLayout.finishRefresh();
        contactAdapter.loadMoreComplete();
        if (contacts.size() <= 0) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的人员");
        } else {
            loadDataLayout.setStatus(11);
        }
        // onComplete clears the update flag for type 295 as well, so onNext, onError and
        // onComplete each end the update state.
        if (type == 295) {
            updatingBean.setUpdate(false);
            contactAdapter.notifyDataSetChanged();
        }
    }
}
