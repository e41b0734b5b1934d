/*
 * Shows a picker listing the user's bank cards followed by one add-card row. It reports a chosen
 * card, a bind request, an unbind request or a close through a Callback, and closes itself after
 * each. It is also the view side of the bank list presenter: initPresenter creates the presenter,
 * initData asks it for cards, and setBankListData rebuilds bankList, which the adapter shares,
 * keeping the add row last. dismiss stops the presenter's work before closing, and onError turns a
 * 401 status into a logout and the login screen.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.dialog.BaseCommonFragmentDialog;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.adapter.SelectedPaymentAdapter;
import com.sydetor.jubaochi.ui.banklist.BankListContract;
import com.sydetor.jubaochi.ui.banklist.BankListPresenterImpl;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedPaymentDialog extends BaseCommonFragmentDialog implements BankListContract.BankListView {

    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.unbind_bank_card)
    TextView unbindBankCard;
    private FragmentManager fragmentManager;
    private Activity activity;
    private SelectedPaymentAdapter paymentAdapter;
    private BankListPresenterImpl presenter;
    /**
     * Backing list shared with paymentAdapter, so every change must be followed by
     * notifyDataSetChanged. Item type 0 marks a card and type 1 marks the add row.
     */
    private List<PaymentBankBean> bankList = new ArrayList<>();
    /**
     * The single add-row item is created once and appended again after every refresh, so it stays
     * last.
     */
    private PaymentBankBean addBankItem;

    @Override
    protected BasePresenter2 initPresenter() {
        // presenter is assigned only in createPresenter, so initData and dismiss rely on this
        // having run first.
        return createPresenter();
    }


    /**
     * Overloads Fragment.setArguments(Bundle); activity becomes the Context of the login Intent in
     * onError.
     */
    public SelectedPaymentDialog setArguments(FragmentManager fragmentManager, Activity activity) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        return this;
    }

    public SelectedPaymentDialog setOnCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public Callback callback;

    public static class Callback {


        /**
         * 点击关闭
         */
        public void onClickClose() {

        }

        /**
         * 点击绑定
         */
        public void onClickBindBank() {

        }

        /**
         * 选中的银行卡
         */
        public void onSelectedbank(PaymentBankBean bean) {

        }

        /***
         * 点击解绑
         */
        public void onClickUnBind() {

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_payment;
    }

    @Override
    protected void initView(View rootView) {
        setCancelable(true);
        // contentView supplies the Context used by the layout manager.
        initRecyclerView(contentView);
        initDialogListeners();

    }

    private void initRecyclerView(View view) {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        paymentAdapter = new SelectedPaymentAdapter(bankList);
        recyclerView.setAdapter(paymentAdapter);
        // Before any data arrives the list holds only the add row, so binding a card stays
        // possible even if loading fails.
        addBankItem = new PaymentBankBean();
        addBankItem.setItemType(1);
        bankList.add(addBankItem);
        paymentAdapter.notifyDataSetChanged();

        paymentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch goes by item type, not by position. For example, with two cards the
                // list is [card, card, add]: tapping position 1 sends that card to onSelectedbank,
                // and tapping position 2 calls onClickBindBank. Both paths close the dialog even
                // with no callback.
                switch (bankList.get(position).getItemType()) {
                    case 0:
                        if (callback != null) {
                            callback.onSelectedbank(bankList.get(position));
                        }
                        dismiss();
                        break;
                    case 1:
                        if (callback != null) {
                            callback.onClickBindBank();
                        }
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Requests the card list; results come back through setBankListData or onError.
     */
    @Override
    protected void initData() {
        //银行卡列表
        presenter.getBankCardData(98, true);
    }

    protected BankListPresenterImpl createPresenter() {
        presenter = new BankListPresenterImpl(this);
        return presenter;
    }

    private void initDialogListeners() {
        // Consuming every touch on dialog_layout keeps those touches from travelling further up
        // the hierarchy.
        findView(R.id.dialog_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Any touch that reaches rl_select_photo closes the dialog; returning false leaves the
        // event unconsumed.
        findView(R.id.rl_select_photo).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        // Back goes through this class's dismiss so the presenter is stopped; returning false
        // still lets the dialog's own key handling run.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the display's full pixel width, while height keeps the window's current
        // attribute value.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @OnClick(R.id.image_close)
    public void close() {
        if (callback != null) {
            callback.onClickClose();
        }
        dismiss();
    }

    @OnClick(R.id.unbind_bank_card)
    public void ubBindBank() {
        if (callback != null) {
            callback.onClickUnBind();
        }
        dismiss();
    }

    /**
     * The dismiss calls in this class all go through here, so the presenter's pending work is
     * stopped before the fragment is dismissed.
     */
    @Override
    public void dismiss() {
        presenter.stopDispose();
        super.dismiss();
    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showLoading() {
        // Loading state is shown with the base dialog's progress indicator.
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void setBankListData(int requestCode, List<PaymentBankBean> paymentOrderBeans) {
        // Each server item is marked type 0 before it is added, then addBankItem is appended. For
        // example, three cards give four rows with the add row last, and an empty result leaves
        // only the add row.
        bankList.clear();
        for (PaymentBankBean paymentBankBean : paymentOrderBeans) {
            paymentBankBean.setItemType(0);
            bankList.add(paymentBankBean);
        }
        bankList.add(addBankItem);
        paymentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        if (throwable instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                if (AppUtils.isJson(throwable.getMessage())) {
                    JSONObject object = JSON.parseObject(throwable.getMessage());
                    if (object != null) {
                        if (object.getString("status") != null) {
                            switch (object.getString("status")) {
                                case "401":
                                    AppData.getInstance().logout();
                                    Intent intent = new Intent(activity, LoginNewActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }

                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }
}
