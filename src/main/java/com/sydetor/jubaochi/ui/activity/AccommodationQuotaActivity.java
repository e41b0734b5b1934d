/*
 * Two presenters drive the screen. The list presenter fetches pages of quota records into a shared
 * records list shown by a quick adapter, and the submit presenter loads the available amount and
 * sends extraction requests. Each request carries a request id, and onNext and onError branch on
 * that id. Paging state is kept in currentPage and the startDate/endDate pair, which loadRecords
 * reads to choose between the filtered and the plain request. After a successful extraction, the
 * amount and the first page of records are both reloaded.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.AccommodationBean;
import com.sydetor.jubaochi.entity.AccommodationListBean;
import com.sydetor.jubaochi.ui.accommodation.AccommodationListContract;
import com.sydetor.jubaochi.ui.accommodation.AccommodationListPresenter;
import com.sydetor.jubaochi.ui.submit.SubmitContract;
import com.sydetor.jubaochi.ui.submit.SubmitPresenter;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.AccommodationQuotaDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.PolicyFilterDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通融额度：当前可用额度（INTEGRAL_AMOUNT_URL）、额度记录（INTEGRAL_AMOUNT_RECORD_URL，可按日期筛选、
 * 上拉加载更多），以及通过 AccommodationQuotaDialog 输入金额提取额度（EXTRACT_INTEGRAL_AMOUNT_URL）。
 */
public class AccommodationQuotaActivity extends BaseCommonSecondActivity
        implements AccommodationListContract.View2, SubmitContract.View2 {

    /**
     * Request ids are passed to the presenters and come back in onNext and onError, which branch
     * on them, so they must stay distinct. Both record ids end up in the same list onNext.
     */
    private static final int REQUEST_AMOUNT = 311;
    private static final int REQUEST_EXTRACT = 312;
    private static final int REQUEST_RECORD = 313;
    private static final int REQUEST_RECORD_FILTER = 314;
    /**
     * Sent as the page size with every record request, and also used as the end-of-data test. A
     * page shorter than this, for example 7 items, ends load-more.
     */
    private static final int PAGE_SIZE = 20;

    private View topView;
    private TextView tvHaveAmount;
    private RecyclerView recyclerView;
    private TextView txtNoList;

    private AccommodationListPresenter listPresenter;
    private SubmitPresenter submitPresenter;
    private BaseQuickAdapter<AccommodationBean, BaseViewHolder> adapter;
    /**
     * Handed to the adapter when it is built, so it is only cleared and appended in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private final List<AccommodationBean> records = new ArrayList<>();
    /**
     * Holds the page number the server last reported, not the one requested; load-more asks for
     * currentPage + 1.
     */
    private int currentPage = 1;
    /**
     * Empty strings mean no filter. loadRecords switches to the filtered request as soon as either
     * date is non-empty.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    protected AccommodationListPresenter createFirstPresenter() {
        // Kept in a typed field as well as returned, so loadRecords and onDestroy can call this
        // presenter's own methods.
        listPresenter = new AccommodationListPresenter(this);
        return listPresenter;
    }

    @Override
    protected SubmitPresenter createSecondPresenter() {
        submitPresenter = new SubmitPresenter(this);
        return submitPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accommodation_quota);
        StatusBarUtil2.bcak(this);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        tvHaveAmount = (TextView) findViewById(R.id.tvHaveAmount);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        txtNoList = (TextView) findViewById(R.id.txt_no_list);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        TitleBarManager.getInstance().setTopTitle("通融额度", getResources().getColor(R.color.toolbar_title_color));
        // The right-hand title text acts as the filter button; its click listener is attached to
        // id_title_right just below.
        TitleBarManager.getInstance().setRightView(0, "筛选", getResources().getColor(R.color.c_grey), "");
        findViewById(R.id.id_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });
        findViewById(R.id.tvExtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extract();
            }
        });

        adapter = new BaseQuickAdapter<AccommodationBean, BaseViewHolder>(R.layout.item_accommodation_record, records) {
            @Override
            protected void convert(BaseViewHolder helper, AccommodationBean item) {
                // A null description or creation time shows as empty text rather than failing.
                helper.setText(R.id.tv_bill_title, item.getRecordDesc() == null ? "" : item.getRecordDesc())
                        .setText(R.id.tv_bill_date, item.getCreateTime() == null ? "" : item.getCreateTime())
                        .setText(R.id.tv_bill_amount, "￥" + item.getAmount());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Load-more asks for the page after the last one received, without the loading dialog.
        // Because loadRecords rereads startDate and endDate on each call, scrolling continues
        // whichever query, filtered or plain, is currently set.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecords(currentPage + 1, false);
            }
        }, recyclerView);
    }

    @Override
    public void initData() {
        // Only the amount request asks for the loading dialog; the first page of records loads
        // without it.
        submitPresenter.getData(REQUEST_AMOUNT, true);
        loadRecords(1, false);
    }

    /**
     * With a date range set the filtered request is used, otherwise the plain one.
     */
    private void loadRecords(int page, boolean showLoading) {
        // For example, a start date with an empty end date still uses the filtered request and
        // passes the empty end date along.
        if (ObjectUtils.isNotEmpty(startDate) || ObjectUtils.isNotEmpty(endDate)) {
            listPresenter.getDataFilter(REQUEST_RECORD_FILTER, startDate, endDate, page, PAGE_SIZE, showLoading);
        } else {
            listPresenter.getData(REQUEST_RECORD, page, PAGE_SIZE, showLoading);
        }
    }

    public void showFilter() {
        final PolicyFilterDialog dialog = new PolicyFilterDialog();
        dialog.setArguments(getSupportFragmentManager(), false).setOnCallback(new PolicyFilterDialog.Callback() {
            @Override
            public void onClickStartTime(EditText tv_start_date) {
                super.onClickStartTime(tv_start_date);
                View view = LayoutInflater.from(AccommodationQuotaActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                showTimePopup(view, tv_start_date, false);
            }

            @Override
            public void onClickEndTime(EditText tv_end_date) {
                super.onClickEndTime(tv_end_date);
                View view = LayoutInflater.from(AccommodationQuotaActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                showTimePopup(view, tv_end_date, false);
            }

            @Override
            public void onClickConfirm(String startTime, String endTime, String searchParams) {
                super.onClickConfirm(startTime, endTime, searchParams);
                // The chosen dates replace the old ones even when empty, so confirming with both
                // fields blank switches back to the plain request. The reload starts at page 1 and
                // shows the loading dialog.
                startDate = startTime;
                endDate = endTime;
                loadRecords(1, true);
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager());
    }

    public void extract() {
        // The dialog receives whatever text tvHaveAmount currently shows, which is the value set
        // by the last amount response.
        new AccommodationQuotaDialog().setArguments(getSupportFragmentManager(), tvHaveAmount.getText().toString())
                .setOnCallback(new AccommodationQuotaDialog.Callback() {
                    @Override
                    public void onClickConfirm(String amount2) {
                        // Empty input stops here with a toast. Any other text is sent as entered,
                        // since this method makes no numeric check.
                        if (ObjectUtils.isEmpty(amount2)) {
                            ToastUtils.show("请输入提取金额");
                            return;
                        }
                        submitPresenter.submitData(REQUEST_EXTRACT, amount2, true);
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onNext(int requestId, String data) {
        if (requestId == REQUEST_AMOUNT) {
            // A null or empty amount is displayed as 0.00.
            tvHaveAmount.setText(ObjectUtils.isNotEmpty(data) ? data : "0.00");
        } else if (requestId == REQUEST_EXTRACT) {
            ToastUtils.show("提取成功");
            // After a successful extraction, the amount is refreshed without the dialog and the
            // record list restarts from page 1.
            submitPresenter.getData(REQUEST_AMOUNT, false);
            loadRecords(1, false);
        }
    }

    @Override
    public void onNext(int requestId, AccommodationListBean bean) {
        // Called first so the adapter leaves its loading state even when the page is null or
        // empty.
        adapter.loadMoreComplete();
        List<AccommodationBean> page = bean == null ? null : bean.getEntitys();
        // A null bean, or a page number of 0 or less, counts as page 1 and clears the list. A
        // response reporting page 3 appends to the existing records instead.
        currentPage = bean == null || bean.getCurrentPageNum() <= 0 ? 1 : bean.getCurrentPageNum();
        if (currentPage == 1) {
            records.clear();
        }
        if (page != null) {
            records.addAll(page);
        }
        // A short or missing page ends load-more. With PAGE_SIZE 20, a page of 20 items keeps it
        // open and the next scroll requests currentPage + 1, while 19 items or null stops it.
        if (page == null || page.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
        // The empty-state text shows whenever no records remain after merging, for example when a
        // filter returns an empty page 1.
        txtNoList.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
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
    public void onComplete(int requestId) {

    }

    /**
     * Same handling as the other screens: a "401" status logs out, and an empty message shows a
     * toast.
     */
    @Override
    public void onError(int requestId, @NonNull Throwable e) {
        // Only the record requests reset the adapter's load-more state. Since currentPage was not
        // advanced, a later scroll can request the same page again.
        if (requestId == REQUEST_RECORD || requestId == REQUEST_RECORD_FILTER) {
            adapter.loadMoreComplete();
        }
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                // The message is parsed only when it is JSON. A non-JSON message, like JSON
                // without status 401, shows nothing.
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    if (jsonObject != null && "401".equals(jsonObject.getString("status"))) {
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter was created separately, so each gets its own stopDispose call after the
        // base teardown.
        listPresenter.stopDispose();
        submitPresenter.stopDispose();
    }
}
