/*
 * Lists the user's bound payment bank cards and lets the user pick one and unbind it. The
 * bank-list presenter loads the cards into bankList, which the adapter displays. A tap toggles a
 * single selection that selectedPosition tracks. The unbind button confirms through a dialog, then
 * asks the unbind presenter to remove the selected card's bindId. A successful unbind removes that
 * card locally and switches between the list and an empty state; errors show an error status only
 * when nothing is listed, and reload clears the list and fetches it again.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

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
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.ui.adapter.PayBankListAdapter;
import com.sydetor.jubaochi.ui.banklist.BankListContract;
import com.sydetor.jubaochi.ui.banklist.BankListPresenterImpl;
import com.sydetor.jubaochi.ui.unbind.UnbindContract;
import com.sydetor.jubaochi.ui.unbind.UnbindPresenter;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog2;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

//我的银行卡-银行卡列表，已绑定的支付银行卡

public class PayBankListActivity extends BaseCommonSecondActivity implements BankListContract.BankListView, UnbindContract.UnbindViewContract {
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.relieve_bind_btn)
    TextView relieveBindBtn;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;


    private PayBankListAdapter adapter;
    private List<PaymentBankBean> bankList = new ArrayList<>();
    private BankListPresenterImpl bankCardPresenter;
    private UnbindPresenter unbindPresenter;
    /**
     * Index into bankList of the selected card, or -1 when none is selected. The item-click
     * handler keeps at most one card selected.
     */
    private int selectedPosition = -1;
    /**
     * The card whose unbind request was sent last.
     */
    private PaymentBankBean unbindingCard;
    private String origin;

    /**
     * The unbind presenter fills the base class's first presenter slot and the bank-list presenter
     * fills the second. Both are also kept in fields for direct calls.
     */
    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createUnbindPresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createBankCardPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bank_list);
    }

    protected BankListPresenterImpl createBankCardPresenter() {
        bankCardPresenter = new BankListPresenterImpl(this);
        return bankCardPresenter;
    }

    protected UnbindPresenter createUnbindPresenter() {
        unbindPresenter = new UnbindPresenter(this);
        return unbindPresenter;
    }

    @Override
    public void initView() {
        initTitle();
        initRecycler();
        initListeners();
    }

    private void initTitle() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle("我的银行卡", topColor);
    }

    private void initRecycler() {
        // The layout starts in the same status that is used whenever cards are present.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is handed bankList itself. The rest of the class edits bankList and then
        // calls the adapter's notify methods, instead of supplying new data.
        adapter = new PayBankListAdapter(R.layout.item_pay_bank_list, bankList);
        recyclerView.setAdapter(adapter);
        adapter.loadMoreComplete();
    }

    protected void initListeners() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Reload is skipped in status 12, the empty-list status, whose reload button is
                // hidden. In any other status the list is cleared and fetched again.
                if (status != 12) {
                    //重新加载
                    bankList.clear();
                    bankCardPresenter.getBankCardData(98, true);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggle with a single selection. For example, with card 2 selected, tapping 2
                // clears it and sets -1, while tapping 0 selects card 0, sets 0 and clears card 2
                // and all the others.
                for (int i = 0; i < bankList.size(); i++) {
                    if (i == position) {
                        if (bankList.get(position).isSelected()) {
                            bankList.get(position).setSelected(false);
                            selectedPosition = -1;
                        } else {
                            bankList.get(position).setSelected(true);
                            selectedPosition = position;
                        }
                    } else {
                        bankList.get(i).setSelected(false);
                    }
                }
                // The whole list is redrawn because up to two rows change state.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // origin is read from the launching intent and stored.
        origin = intent.getStringExtra("origin");
        bankCardPresenter.getBankCardData(98, true);
    }

    @Override
    protected void onDestroy() {
        // Both presenters are stopped before the base class tears down.
        bankCardPresenter.stopDispose();
        unbindPresenter.stopDispose();
        super.onDestroy();
    }

    @Override
    public void showLoadingView() {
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
    public void onComplete(int what) {
    }

    @Override
    public void nextConfirmUnbind(int what, String object) {
        ToastUtils.showToast(object);
        // indexOf compares with equals. If no element equals the card, removedPosition is -1 and
        // neither the list nor the selection changes.
        int removedPosition = bankList.indexOf(unbindingCard);
        if (removedPosition >= 0) {
            adapter.notifyItemRemoved(removedPosition);
            bankList.remove(removedPosition);
            // keep selectedPosition pointing at the selected card, or clear it if that card was removed
            if (removedPosition == selectedPosition) {
                selectedPosition = -1;
            } else if (removedPosition < selectedPosition) {
                // For example, with card 3 selected, removing card 1 shifts the selection to 2.
                selectedPosition--;
            }
        }
        // The empty branch hides the unbind button and sets status 12 with its reload button
        // hidden, which also makes onReload skip reloading.
        if (ObjectUtils.isNotEmpty(bankList) && bankList.size() > 0) {
            relieveBindBtn.setVisibility(View.VISIBLE);
            loadDataLayout.setStatus(11);
        } else {
            relieveBindBtn.setVisibility(View.GONE);
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的银行卡");
        }
    }

    @Override
    public void onError(int what, @NonNull Throwable throwable) {
        // A JSON message with status "401" logs out and opens login. An empty message shows a
        // failure toast. Any other message, and any other exception type, gets no handling here.
        if (throwable instanceof IllegalStateException) {
            String message = throwable.getMessage();
            if (ObjectUtils.isNotEmpty(message)) {
                if (AppUtils.isJson(message)) {
                    JSONObject errorObject = JSON.parseObject(message);
                    if (errorObject != null && errorObject.getString("status") != null)
                        if ("401".equals(errorObject.getString("status"))) {
                            AppData.getInstance().logout();
                            startActivity(new Intent(this, LoginNewActivity.class));
                        }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }

        // The error status is set only when no cards are listed, so a failed request over an
        // existing list leaves the list visible. Unknown host, refused connection and socket
        // timeout choose status 14 and any other throwable chooses 13; onReload refetches in both.
        if (bankList.size() <= 0) {
            if (throwable instanceof UnknownHostException || throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }


    @Override
    public void setBankListData(int what, List<PaymentBankBean> rows) {
        // A non-empty result replaces the previous contents, and each row is reset to unselected
        // as it is copied in.
        if (ObjectUtils.isNotEmpty(rows) && rows.size() > 0) {
            loadDataLayout.setStatus(11);
            relieveBindBtn.setVisibility(View.VISIBLE);
            bankList.clear();
            for (PaymentBankBean row : rows) {
                row.setSelected(false);
                bankList.add(row);
            }
        } else {
            relieveBindBtn.setVisibility(View.GONE);
            loadDataLayout.setStatus(12);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("您还没有相关的银行卡");
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.relieve_bind_btn)
    public void reliveBind() {
        //解绑
        if (selectedPosition < 0) {
            ToastUtils.showToast("请选择要解绑的银行卡");
        } else {
            if (ObjectUtils.isNotEmpty(bankList)) {
                // The request body is built by string concatenation; for example, bindId 42 gives
                // {"bindId":"42"}.
                String bindJson = "{\"bindId\":\"" + bankList.get(selectedPosition).getBindId() + "\"}";
                showUnbindDialog(bindJson);
            }
        }
    }


    private void showUnbindDialog(final String bindJson) {
        // selectedPosition is read again when confirm is tapped, not when the dialog is shown.
        RxDialog2 dialog = new RxDialog2(this);
        dialog.setDialogAnimal();
        dialog.getTitleView().setText("温馨提示");
        dialog.getContentView().setText("您确定要解绑该银行卡吗？");
        dialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes as soon as the request is sent. Success comes back through
                // nextConfirmUnbind, which removes the card that was selected when it was sent.
                unbindingCard = bankList.get(selectedPosition);
                unbindPresenter.nextConfirmUnbind(101, bindJson, true);
                dialog.cancel();
            }
        });

        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
