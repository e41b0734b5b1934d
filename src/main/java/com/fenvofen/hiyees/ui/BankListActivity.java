/*
 * Lists the user's saved bank accounts from the server and lets them pick, add or delete one.
 * initData builds the CommonDataAction and loads the first page. Every server reply comes back
 * through setHandlerData, which branches on the connection id the request was sent with: 1 for
 * first load and load-more, 2 for pull refresh, 3 for choosing an account and 4 for deleting one.
 * Tapping a row makes it the default and, on success, returns its details to the caller and
 * finishes. A long press opens a popup whose delete option sends id 4, after which the list
 * refreshes. The page field is shared between requests and replies: the page each reply returns is
 * sent with the next request and decides whether load-more stays enabled.
 */
package com.fenvofen.hiyees.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.BankInfoBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.adapter.BankListAdapter;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.ui.widget.XListView;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BankListActivity extends BaseActivity implements XListView.IXListViewListener,
        HttpDataHandlerListener {

    private TextView topTitle;
    private LinearLayout ll_Title_bg;
    private RelativeLayout ll_title_right;
    private LinearLayout ll_addInfo;
    private TextView right_button;

    private XListView bank_list;
    private View layout_none;
    private BankListAdapter mAdapter;
    /**
     * Handed to mAdapter in initView and afterwards only cleared and appended to, never
     * reassigned, so the list the adapter was given is the one being filled.
     */
    private List<BankInfoBean> listData = new ArrayList<BankInfoBean>();
    private long userId;
    private CommonDataAction action;
    /**
     * Page sent with the next list request; reset to 0 for the first load and for refresh, then
     * overwritten by the "page" value of each successful list reply, where 0 also switches
     * load-more off.
     */
    private int page = 0;
    /**
     * List position of the last tapped row, kept until the id 3 reply arrives so that the details
     * of that same row are returned.
     */
    private int curPosition = 0;
    private View topView;
//某条bank信息被选中（长按操作）后显示的PopupWindow
    private PopupWindow popupWindow;
//点击删除PopupWindow上的删除选项
    private View.OnClickListener clickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // longClickPosition was set by the long-press listener just before the popup
                    // opened. List positions run one ahead of listData, so position 1 is index 0.
                    // The reply comes back as connection 4.
                    String url = "http://www.app-server.example/server/api/balanceBank/delUserBank?bankId="
                            + listData.get(longClickPosition - 1).getId() + "&userId=" + userId;
                    action.sendGetRequest(url, 4);
                    // Closed at once; the list itself changes only after the id 4 reply triggers a
                    // refresh.
                    popupWindow.dismiss();
                }
            };
    private TextView tvDelte;
    /**
     * Position of the most recently long-pressed row, read by clickListener when delete is tapped.
     */
    private int longClickPosition;

    /**
     * Only used to post the delayed refresh and load-more runnables; handleMessage adds nothing to
     * the default behaviour.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        IconBack.bcak(this);

    }

    @Override
    public void initView() {

        topView = this.findViewById(R.id.layout_title);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("更换信息", getResources().getColor(R.color.black));
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.white));
        // Opens the add screen with request code 0; onActivityResult refreshes the list when it
        // returns with a result intent.
        AppUI.getInstance().setRightView(0, "添加", getResources().getColor(R.color.toolbar_title_color), "").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            startActivityForResult(new Intent(BankListActivity.this, WithdrawAddActivity.class), 0);
                    }
                }
        );

        layout_none = this.findViewById(R.id.layout_none);

        mAdapter = new BankListAdapter(this, listData);
        bank_list = (XListView) findViewById(R.id.myClaim_list);
        bank_list.setPullRefreshEnable(true);
        bank_list.setPullLoadEnable(false);
        bank_list.setXListViewListener(this);
        bank_list.setAdapter(mAdapter);
        bank_list.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // A tap asks the server to make this account the default as connection 3;
                        // setHandlerData then reads curPosition to return the same row.
                        curPosition = position;
                        String url = "http://www.app-server.example/server/api/balanceBank/setDefaultBank?bankId="
                                + listData.get(position - 1).getId() + "&userId=" + userId;
                        action.sendGetRequest(url, 3);
                    }
                }
        );
        bank_list.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The popup is built on the first long press and reused after that; an
                        // open one is dismissed before it is shown again at the new row. Returning
                        // true consumes the press, so no item click follows.
                        longClickPosition = position;
                        if (popupWindow == null) {
                            View popView = getLayoutInflater().inflate(R.layout.layout_long_click_dialog, null);
                            tvDelte = (TextView) popView.findViewById(R.id.tv_delete);
                            tvDelte.setOnClickListener(clickListener);
                            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        }
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        // The y offset works out to twice the row's top, minus its height, plus
                        // 40. For example, a row at screen y 300 with height 120 gives 300 - 120 +
                        // 340 = 520 from the top.
                        int addHeight = location[1] + 40;
                        popupWindow.showAtLocation(view, Gravity.TOP, 0, location[1] - view.getHeight() + addHeight);
                        return true;
                    }
                }
        );
    }

    @Override
    public void initData() {
        // -1 when no user id is stored, and that value is still sent in every request.
        userId = PreferencesUtil.getPrefLong(BankListActivity.this, "userId", -1L);

        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        // Starting at page 0 makes the connection 1 reply clear the list before filling it.
        page = 0;

        sendUrl(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with a data intent triggers a refresh; returning without an intent
        // leaves the list as it is.
        if (requestCode == 0 && data != null) {
            onRefresh();
        }
    }

    /**
     * Shows the progress indicator and requests the page held in page; connection tells
     * setHandlerData whether to append (1) or replace (2).
     */
    private void sendUrl(int connection) {
        showProgress();
        action.sendGetRequest(
                "http://www.app-server.example/server/api/balanceBank/findUserBankInfo?userId=" + userId
                        + "&page=" + page, connection);
    }

    @Override
    public void onRefresh() {
        // page is reset only inside the runnable, one second later, and the reload goes out as
        // connection 2 so the reply replaces the list.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        sendUrl(2);
                    }
                }, 1000
        );
    }

    @Override
    public void onLoadMore() {
        // Half a second later, requests the page returned by the last reply as connection 1.
        // Load-more is enabled only when page is non-zero, so the reply is appended.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendUrl(1);
            }
        }, 500);
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            if (connectionId == 1) {
                // page still holds the value sent with this request, because initBillArray updates
                // it afterwards; 0 means a first load, so the old rows are dropped.
                if (page == 0) {
                    listData.clear();
                }
                initBillArray(data);
            } else if (connectionId == 2) {
                listData.clear();
                bank_list.setRefreshTime(CommonUtils.timeStamp2Date(
                        System.currentTimeMillis(), "MM-dd HH:mm:ss"));
                initBillArray(data);
            } else if (connectionId == 3) {
                // Returns the chosen account to the caller; curPosition - 1 turns the list
                // position into a listData index, as in the tap handler.
                Intent mIntent = new Intent();
                mIntent.putExtra("userName", listData.get(curPosition - 1).getPayee_name());
                mIntent.putExtra("bankAccount", listData.get(curPosition - 1).getPayee_account());
                mIntent.putExtra("bankName", listData.get(curPosition - 1).getAccount_bank());
                mIntent.putExtra("account_subbranch", listData.get(curPosition - 1).getSub_bank());
                mIntent.putExtra("userCardId", listData.get(curPosition - 1).getPayee_id_card());
                setResult(0, mIntent);
                finish();
            } else if (connectionId == 4) {
                // After a successful delete, the list reloads from page 0 so the removed account
                // disappears.
                onRefresh();
            }
            layout_none.setVisibility(View.GONE);
            bank_list.setVisibility(View.VISIBLE);
        } else {
            // Failed list loads stop both spinners and show the empty layout. Failed default or
            // delete requests only toast the server's info text and leave the list untouched.
            if (connectionId != 4 && connectionId != 3) {
                bank_list.stopLoadMore();
                bank_list.stopRefresh();
                layout_none.setVisibility(View.VISIBLE);
                bank_list.setVisibility(View.GONE);
            }else{
                MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
            }
        }

        dismissProgress();
    }

    /**
     * Sets page from the reply before parsing, then adds one BankInfoBean per element of the data
     * array and stops the spinners. A missing array adds nothing but still notifies the adapter.
     * The returned page controls load-more: 0 disables it, and any other value enables it and is
     * sent by the next onLoadMore.
     */
    private void initBillArray(String data) {
        page = DataControlUtil.getIntDataNode(data, "page");

        JSONArray insureArray = DataControlUtil.getJsonArryDataNode(data, "data");
        if (insureArray != null) {
            for (int i = 0; i < insureArray.length(); i++) {
                BankInfoBean bean = new BankInfoBean();
                bean.setId(insureArray.optJSONObject(i).optString("id"));
                bean.setPayee_name(insureArray.optJSONObject(i).optString("payee_name"));
                bean.setPayee_id_card(insureArray.optJSONObject(i).optString("payee_id_card"));
                bean.setAccount_bank(insureArray.optJSONObject(i).optString("account_bank"));
                bean.setPayee_account(insureArray.optJSONObject(i).optString("payee_account"));
                // The reply's account_subbranch goes into sub_bank, and connection 3 returns it to
                // the caller under account_subbranch.
                bean.setSub_bank(insureArray.optJSONObject(i).optString("account_subbranch"));
                bean.setIs_default(insureArray.optJSONObject(i).optString("is_dafault"));
                listData.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();

        bank_list.stopLoadMore();
        bank_list.stopRefresh();

        if (page == 0) {
            bank_list.setPullLoadEnable(false);
        } else {
            bank_list.setPullLoadEnable(true);
        }
    }


}
