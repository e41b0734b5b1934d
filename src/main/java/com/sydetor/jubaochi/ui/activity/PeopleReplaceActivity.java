/*
 * Lets a user add or edit the insured people of a group policy, sorted by people type, then either
 * submit the change or submit it and pay. initData reads the policy, sets payType and requests the
 * type list. The list reply builds one ReplacePeopleFragment per type, index-aligned with
 * typeList, inside a ViewPager with a tab indicator. Tab add buttons, the add dialog and fragment
 * callbacks update per-type counts, and refreshSummary recomputes the prorated extra premium.
 * Submitting gathers every fragment's add and update maps into JSON; the pay path then loads pay
 * modes, shows a payment dialog and opens the chosen payment screen.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.android.treasurepool.wxapi.OrderActivity;
import com.android.treasurepool.wxapi.WXPayEntryActivity;
import com.sydetor.jubaochi.common.base.adapter.FragmentViewPageAdapter;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.helper.IndicatorHelper;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.entity.PeopleTypeBean;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.entity.ReplacePeopleAddBean;
import com.sydetor.jubaochi.entity.ReplacePeopleBean;
import com.sydetor.jubaochi.entity.ReplacePeopleUpdateBean;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.callback.ClickCallback;
import com.sydetor.jubaochi.ui.callback.DeleteModifyCallback;
import com.sydetor.jubaochi.ui.pay.PayContract;
import com.sydetor.jubaochi.ui.pay.PayPresenter;
import com.sydetor.jubaochi.ui.people.PeopleContract;
import com.sydetor.jubaochi.ui.people.PeoplePresenterImpl;
import com.sydetor.jubaochi.ui.fragment.ReplacePeopleFragment;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.AddReplacePeopleDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.OrderPaymentDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.SelectedPaymentDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 人员替换
 * 支付状态：
 * 1.EMPLOYER_COURIER：2
 * 2.未缴费：WAIT_FOR_PAY 且 payFlag 为 pay：1
 * 3.未缴费：WAIT_FOR_PAY 其他：0
 * 4.SUCCESS：0
 */
public class PeopleReplaceActivity extends BaseCommonSecondActivity implements ClickCallback, DeleteModifyCallback,
        PayContract.PayView, PeopleContract.PeopleView {
    /**
     * Colors used only by initTitleBar: bgColor fills the bar, topColor (below) tints the title
     * and the empty right view.
     */
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.c_grey)
    int topColor;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Default tab titles; onNext replaces the array with one name per received type, so these show
     * only when the list reply is null or empty.
     */
    private String[] titles = new String[]{"文员", "工人", "司机"};
    private FragmentViewPageAdapter pageAdapter;
    /**
     * fragments and typeList are filled together in onNext, so index i of one always matches index
     * i of the other; refreshSummary, onClickCallBack and the delete callbacks rely on that
     * pairing.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<PeopleTypeListBean> typeList = new ArrayList<>();
    @BindView(R.id.txt_people)
    TextView txtPeople;
    @BindView(R.id.txt_cost)
    TextView txtCost;
    @BindView(R.id.txt_people_add)
    TextView txtPeopleAdd;
    @BindView(R.id.txt_cost_add)
    TextView txtCostAdd;
    @BindView(R.id.ll_addInfo)
    LinearLayout llAddInfo;
    @BindView(R.id.ll_policy)
    LinearLayout llPolicy;
    @BindView(R.id.txt_add_btn)
    TextView txtAddBtn;
    /**
     * Read from the launching intent in initData and dereferenced there at once, so the intent
     * must carry the "MyPolicyDBean" extra.
     */
    private MyPolicyDBean policy;
    private PeoplePresenterImpl peoplePresenter;
    private PayPresenter replacePresenter;
    private String payFlag;
    /**
     * Set by onPayModelNext; onPayTokenNext reads its amount, so the token request only makes
     * sense after the pay-mode reply arrived.
     */
    private PolicyPayModelBean payModel;//支付
    /**
     * Premium total as text, written on every refreshSummary and passed as the amount to the
     * pay-mode request and every payment screen.
     */
    private String costTotal;
    /**
     * Pay mode code last chosen in the payment dialog; for ALIPAY_APP it is taken from the first
     * entry of the pay-mode list instead of the clicked code.
     */
    private String payMode = "";
    private String bindId = "";
    /**
     * mobile and payJson are filled in the bank-card confirm callback just before getQuickPayId,
     * then read in onQuickPayIdNext, so that callback must run first.
     */
    private String mobile;
    private String payJson;

    /**
     * Derived in initData and handed to each fragment at creation; "1" also makes addReplacePeople
     * use the submit-then-pay request. Statuses not handled in initData keep "0".
     */
    private String payType = "0";

    /**
     * The two factories store the presenters in fields as a side effect; those fields stay null
     * until the factories run, and initData and the submit and pay paths all use them.
     */
    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createReplacePresenter();
    }

    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createPeoplePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * Overridable layout hook; onCreate passes its result to setContentView.
     */
    protected int getLayoutId() {
        return R.layout.activity_people_replace;
    }

    /**
     * Empty hook called from initView after the title bar is set up; subclasses can override it.
     */
    protected void initSubViews() {

    }

    @Override
    public void initView() {
        initTitleBar();
        initSubViews();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Styles the status bar, then points the TitleBarManager singleton at this screen's title
        // layout before setting its background, title and empty right view.
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle("人员替换", topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    /**
     * Passing this as the callback is what routes a tab's add action to onClickCallBack with that
     * tab's position.
     */
    private void initIndicator(String[] list) {
        //初始化
        IndicatorHelper.initIndicator6(this, magicIndicator, viewPager, list, 5, this);
    }

    /**
     * Called from onNext with typeList.size(), so every type page stays retained instead of being
     * destroyed when the user swipes away.
     */
    private void initViewPager(int offset) {
        //初始化
        pageAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(offset);
        viewPager.setAdapter(pageAdapter);
    }

    /**
     * Builds the page for one type, reading the current payType, and registers the activity for
     * delete and modify callbacks.
     */
    private Fragment createFragment(int policyId, PeopleTypeListBean policyTypeListBean, int position, DeleteModifyCallback callback) {
        ReplacePeopleFragment fragment = ReplacePeopleFragment.newInstance(policyId, payType, policyTypeListBean, position);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    public void initData() {
        // Both extras come from the launching intent; payFlag only matters for WAIT_FOR_PAY.
        policy = (MyPolicyDBean) getIntent().getSerializableExtra("MyPolicyDBean");
        payFlag = getIntent().getStringExtra("payFlag");
        // payType must be set before the type request below, because the reply builds the
        // fragments with its current value.
        if ("SUCCESS".equals(policy.getStatus())) {//SUCCESS      支付状态：0
            payType = "0";
        } else if ("EMPLOYER_COURIER".equals(policy.getStatus())) {//EMPLOYER_COURIER      支付状态：2
            payType = "2";
        } else if ("WAIT_FOR_PAY".equals(policy.getStatus())) {
            if (ObjectUtils.isNotEmpty(payFlag) && "pay".equals(payFlag)) {//未缴费：WAIT_FOR_PAY 且 payFlag 为 pay   支付状态：1
                payType = "1";
            } else {//未缴费：WAIT_FOR_PAY          支付状态：0
                payType = "0";
            }
        }
        // The reply arrives in onNext(int, List) and builds the pages.
        peoplePresenter.getPeopleTypeData(133, policy.getId() + "",
                policy.getProductId(), "1", true);
    }


    @OnClick(R.id.txt_add_btn)
    public void addReplacePeople() {
        // Returns early when isFastDoubleClick is true, so a double tap cannot send the submit
        // twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Request body: orderId plus one flat peopleLimits list mixing add and update entries from
        // every type page.
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("orderId", policy.getId());
        List<Object> peopleLimits = new ArrayList<>();
        for (Fragment f : fragments) {
            ReplacePeopleFragment fragment = (ReplacePeopleFragment) f;
            for (ReplacePeopleBean bean : fragment.getAddMap().values()) {
                //增加
                ReplacePeopleAddBean addBean = new ReplacePeopleAddBean();
                addBean.setLimitId(bean.getGroupLimitId());
                addBean.setName(bean.getName());
                addBean.setIdCard(bean.getIdCard());
                peopleLimits.add(addBean);
            }
            // An edited entry keeps its row's id, except when updateParentStatus is "1": then
            // updateParentId is used, and if that is empty no peopleId is set.
            for (ReplacePeopleBean bean : fragment.getUpdateMap().values()) {
                //修改
                ReplacePeopleUpdateBean updateBean = new ReplacePeopleUpdateBean();
                updateBean.setLimitId(bean.getGroupLimitId());
                if (ObjectUtils.isNotEmpty(bean.getUpdateParentStatus()) && "1".equals(bean.getUpdateParentStatus())) {//增加之前的就用他的id
                    if (ObjectUtils.isNotEmpty(bean.getUpdateParentId())) {//增加之前的人员id
                        updateBean.setPeopleId(bean.getUpdateParentId());
                    }
                } else {//原始的人员id
                    updateBean.setPeopleId(bean.getId() + "");
                }
                updateBean.setName(bean.getName());
                updateBean.setIdCard(bean.getIdCard());
                peopleLimits.add(updateBean);
            }

        }
        infoMap.put("peopleLimits", peopleLimits);
        String json = JSON.toJSONString(infoMap);
        LogUtil.e("--------------------json:", json);
        // With nothing gathered only a toast is shown; otherwise payType "1" sends request 281,
        // whose success goes on to payment, and any other value sends request 135, which finishes
        // the screen on success.
        if (ObjectUtils.isNotEmpty(peopleLimits) && "1".equals(payType)) {//未缴费：提交后支付
            peoplePresenter.submitPeopleDataByPay(281, json, true);
        } else if (ObjectUtils.isNotEmpty(peopleLimits)) {
            peoplePresenter.submitPeopleData(135, json, true);
        } else {
            ToastUtils.show("无可更换人员，请添加");
        }
    }

    @Override
    public void onClickCallBack(int position) {//添加按钮
        // Switches to the tab whose add button was pressed, so the page and the dialog refer to
        // the same type.
        viewPager.setCurrentItem(position);
        // The dialog is only offered once the type list has loaded; before that the tab titles are
        // the defaults and no page exists.
        if (ObjectUtils.isNotEmpty(typeList)) {
            ReplacePeopleFragment fragment = (ReplacePeopleFragment) fragments.get(position);
            PeopleTypeListBean typeListBean = typeList.get(position);
            new AddReplacePeopleDialog().setArguments(getSupportFragmentManager(),PeopleReplaceActivity.this, typeListBean)
                    .setOnCallback(new AddReplacePeopleDialog.Callback() {
                        @Override
                        public void onClickConfirm(String name, String idCard, int selectPosition) {
                            super.onClickConfirm(name, idCard, selectPosition);
                            //防止重复点击
                            if (AppUtils.isFastDoubleClick()) {
                                return;
                            }
                            //参数设置
                            ReplacePeopleBean bean = new ReplacePeopleBean();
                            bean.setName(name);
                            bean.setIdCard(idCard);
                            bean.setPayStatus("1");
                            bean.setSelectPosition(selectPosition);
                            // selectPosition indexes the type's limit list, and the chosen limit
                            // supplies the id, policy amount and job names stored on the new
                            // person.
                            bean.setGroupLimitId(typeListBean.getGroupInsuranceProductLimitList().get(selectPosition).getId());
                            bean.setPolicyPay(typeListBean.getGroupInsuranceProductLimitList().get(selectPosition).getPolicyAmount());
                            bean.setJobName(typeListBean.getGroupInsuranceProductLimitList().get(selectPosition).getFullname());
                            bean.setNickName(typeListBean.getGroupInsuranceProductLimitList().get(selectPosition).getNickName());
                            // The new person reaches the fragment through its arguments under
                            // "ReplacePeopleBean"; the per-type count is then bumped and the
                            // summary redrawn.
                            Bundle args = new Bundle();
                            args.putSerializable("ReplacePeopleBean", bean);
                            fragment.setArguments(args);
                            //人数
                            int addUserNum = typeListBean.getAddUserNum();
                            addUserNum++;
                            typeListBean.setAddUserNum(addUserNum);
                            refreshSummary();
                        }

                        @Override
                        public void onClickCancle() {
                            super.onClickCancle();
                        }
                    }).show(getSupportFragmentManager());
        }
    }

    /**
     * Rewrites the summary labels, per-type counts and extra premium, and returns true when every
     * type's addUserNum is zero or less; callers use that to show the no-change texts.
     */
    private boolean refreshSummary() {
        //清空汇总 人数和保费
        txtPeopleAdd.setText("新增人员：");
        txtCostAdd.setText("新增保费：");
        StringBuilder addPeople = new StringBuilder();//具体动态数字
        //总价
        BigDecimal costAddSum = new BigDecimal(0).setScale(1, BigDecimal.ROUND_UP);
        //投保天数
        long days = TimeUtil.getTimeSpanByNow(policy.getCreatedAt(), 86400000);
        // Both dates are parsed at day precision with the same pattern, so the span counts whole
        // calendar days from the start date to today.
        if (ObjectUtils.isNotEmpty(policy.getPolicyDateBegin())) {//投保日期 开始时间
            Locale locale = Locale.getDefault();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            long startTime = TimeUtil.string2Millis(policy.getPolicyDateBegin(), dateFormat);
            long endTime = TimeUtil.string2Millis(TimeUtil.getNowString(dateFormat), dateFormat);
            days = TimeUtil.getTimeSpan(startTime, endTime, 86400000);
            // A start date still in the future sets days to -1, which makes the factor (365 - (-1)
            // - 1) / 365 = 1 and charges the full yearly amount.
            if (startTime > endTime && days >= 1) {//未到开始时间
                days = -1;
            }
        }
        LogUtil.e("----------------------day:", days + "");
        // Every type is listed in the count text, but isEmpty turns false at the first type with a
        // positive count and stays false.
        boolean isEmpty = true;
        for (PeopleTypeListBean bean : typeList) {
            addPeople.append(bean.getName()).append(bean.getAddUserNum()).append("人 ");
            if (isEmpty && bean.getAddUserNum() <= 0) {
                continue;
            }
            isEmpty = false;
        }
        //无论多少变少刷新 汇总
        if (days < 365) {//已投保日期 小于365天
            for (int i = 0; i < fragments.size(); i++) {
                ReplacePeopleFragment fragment = (ReplacePeopleFragment) fragments.get(i);
                PeopleTypeListBean typeBean = typeList.get(i);
                for (ReplacePeopleBean bean : fragment.getAddMap().values()) {
                    //单独计算
                    LogUtil.e("-----------------amount:", typeBean.getGroupInsuranceProductLimitList().get(bean.getSelectPosition()).getPolicyAmount() + "");
                    // Prorates a new person's yearly policy amount over the remaining days: amount
                    // 100 with days 64 gives 100 * (365 - 64 - 1) / 365 = 82.19...
                    String costAdd = (typeBean.getGroupInsuranceProductLimitList().get(bean.getSelectPosition()).getPolicyAmount() * (365L - days - 1) / 365.0d) + "";
                    // Each person's share is rounded up to one decimal before summing, so 82.19...
                    // becomes 82.2; rounding each share can make the total slightly higher than
                    // rounding the sum.
                    BigDecimal costAddBigDecimal = new BigDecimal(costAdd).setScale(1, BigDecimal.ROUND_UP);
                    costAddSum = costAddSum.add(costAddBigDecimal);
                }
            }
        }
        fragments.get(viewPager.getCurrentItem());
        txtPeople.setText(addPeople.toString());
        // costTotal is updated on every refresh, so the pay requests read the total from the
        // latest change.
        costTotal = costAddSum.toString();
        txtCost.setText(costTotal + "元");
        return isEmpty;
    }

    @Override
    public void onModifyBack(int addUserNum) {
        refreshSummary();
    }

    @Override
    public void onModifyBack(int addUserNum, int index) {
        // Takes the fragment's count for the type at index as authoritative, then redraws.
        if (ObjectUtils.isNotEmpty(typeList)) {
            typeList.get(index).setAddUserNum(addUserNum);
        }
        refreshSummary();
    }

    @Override
    public void onDeleteCallBack(int position) {
        // Decrements the count for the page's type but never below zero, so a duplicate delete
        // report cannot make it negative.
        PeopleTypeListBean typeListBean = typeList.get(position);
        //人数
        int addUserNum = typeListBean.getAddUserNum();
        addUserNum--;
        if (addUserNum < 0) {
            addUserNum = 0;
        }
        typeListBean.setAddUserNum(addUserNum);
        boolean isEmpty = refreshSummary();
        // When all counts are zero, the labels refreshSummary just wrote are replaced by the
        // no-change texts and the values cleared; e.g. a last person deleted from a count of 1
        // ends here.
        if (isEmpty) {
            txtPeopleAdd.setText("无人数变动");
            txtCostAdd.setText("无保费增加");
            txtPeople.setText("");
            txtCost.setText("");
        }
    }

    @Override
    public void DeleteAll(int index) {
        // Zeroes one type's count at once, then applies the same empty-summary handling as a
        // single delete.
        typeList.get(index).setAddUserNum(0);
        boolean isEmpty = refreshSummary();
        if (isEmpty) {
            txtPeopleAdd.setText("无人数变动");
            txtCostAdd.setText("无保费增加");
            txtPeople.setText("");
            txtCost.setText("");
        }
    }

    protected PeoplePresenterImpl createPeoplePresenter() {
        peoplePresenter = new PeoplePresenterImpl(this);
        return peoplePresenter;
    }

    protected PayPresenter createReplacePresenter() {
        replacePresenter = new PayPresenter(this);
        return replacePresenter;
    }

    @Override
    protected void onDestroy() {
        // Both presenters are stopped and the fields nulled after the base teardown.
        super.onDestroy();
        peoplePresenter.stopDispose();
        replacePresenter.stopDispose();
        peoplePresenter = null;
        replacePresenter = null;
    }

    @Override
    public void onPayWetchatNext(int resultCode, String value) {
        // The WeChat pre-pay reply (request 291) is handed unchanged to the WeChat pay screen.
        startActivity(new Intent(this, WXPayEntryActivity.class).putExtra("data", value).putExtra("origin", "policy"));
    }

    @Override
    public void onPayTokenNext(int resultCode, String value) {
        // Reply to request 88 from the ALIPAY_APP choice; the amount comes from payModel, not
        // costTotal.
        startActivity(new Intent(this, OrderActivity.class)
                .putExtra("origin", "policy")
                .putExtra("orderId", policy.getId() + "")
                .putExtra("amount", payModel.getAmount())
                .putExtra("payModel", payMode)
                .putExtra("tokenId", value));

    }

    @Override
    public void onPayModelNext(int resultCode, PolicyPayModelBean value) {
        payModel = value;
        showPayDialog(payModel);
    }

    @Override
    public void onQuickPayIdNext(int resultCode, String value) {
        // Reply to request 89; the verification screen receives the payJson built in the bank-card
        // callback plus the pre-bind id.
        startActivity(new Intent(this, PhoneSmsVerificationActivity.class)
                .putExtra("origin", "policy")
                .putExtra("json", payJson)
                .putExtra("orderId", policy.getId() + "")
                .putExtra("mobile", mobile)
                .putExtra("preBindId", value)
                .putExtra("amount", costTotal));
    }

    @Override
    public void onValidateFirstPay(int resultCode, boolean value) {
        // Reply to request 119: a first-time payer goes to set a pay password, any other to
        // confirm it; both carry the logged-in user's mobile and costTotal.
        if (value) {//是首次支付
            startActivity(new Intent(this, PayPasswordSetActivity.class)
                    .putExtra("origin", "policy")
                    .putExtra("orderId", policy.getId() + "")
                    .putExtra("mobile", AppData.getInstance().getUserBean().getMobile())
                    .putExtra("amount", costTotal));
        } else {
            startActivity(new Intent(this, PayPasswordConfirmActivity.class)
                    .putExtra("origin", "policy")
                    .putExtra("orderId", policy.getId() + "")
                    .putExtra("mobile", AppData.getInstance().getUserBean().getMobile())
                    .putExtra("amount", costTotal));
        }
    }

    @Override
    public void onNext(int resultCode, String response) {
        // Only 135, 115 and 281 are handled; other codes are ignored.
        switch (resultCode) {
            case 135://提交人员
                //更换人员成功 发通知
                EventBusPoster.postPeopleReplaceEventBus(true);
                startActivity(new Intent(this, InsureBuyNpGroupDetailActivity.class).putExtra("MyPolicyDBean", policy));
                finish();
                break;
            // Shows the server text, then opens the policy detail and closes this screen like 135
            // does.
            case 115:
                ToastUtils.show(response);
                startActivity(new Intent(this, InsureBuyNpGroupDetailActivity.class).putExtra("MyPolicyDBean", policy));
                finish();
                break;
            // Posts the same replace event as 135, but stays open and requests pay modes for
            // costTotal; the dialog follows in onPayModelNext.
            case 281:
                EventBusPoster.postPeopleReplaceEventBus(true);
                replacePresenter.getPayModel(87, policy.getId() + "", costTotal, true);//获取支付方式
                break;
        }
    }

    @Override
    public void onNext(int resultCode, List<PeopleTypeListBean> list) {
        // Each item yields a page, a typeList entry and a tab title at the same index; a null or
        // empty list leaves both lists empty and keeps the default titles.
        if (ObjectUtils.isNotEmpty(list) && list.size() > 0) {
            titles = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                fragments.add(createFragment(policy.getId(), list.get(i), i, PeopleReplaceActivity.this));
                typeList.add(list.get(i));
                //获取岗位name
                titles[i] = list.get(i).getName();
            }
        }
        // The pager is built with the list length as offscreen limit, and the indicator is built
        // after it.
        initViewPager(typeList.size());
        //初始化tab标签
        initIndicator(titles);
    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        // Only IllegalStateException is handled here; any other error type is ignored.
        if (throwable instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                if (AppUtils.isJson(throwable.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(throwable.getMessage());
                    if (jsonObject != null && jsonObject.getString("status") != null) {
                        // A JSON message with status "401" logs the user out and opens the login
                        // screen; JSON with any other status, or a non-JSON message, is ignored.
                        if ("401".equals(jsonObject.getString("status"))) {//token 错误 失效
                            AppData.getInstance().logout();
                            startActivity(new Intent(this, LoginNewActivity.class));
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }


    /**
     * 显示支付弹窗
     */
    private void showPayDialog(PolicyPayModelBean bean) {
        // The dialog is built from the pay-mode reply; each confirm branch below chooses a
        // different request or screen.
        OrderPaymentDialog paymentDialog = new OrderPaymentDialog().setArguments(getSupportFragmentManager(), this, bean, "policy");
        paymentDialog.setOnCallback(new OrderPaymentDialog.OnPaymentListener() {
            @Override
            public void onClickConfirmPay(String payModeCode) {
                super.onClickConfirmPay(payModeCode);
                //防止重复点击
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // ALIPAY_APP uses the first entry of the pay-mode list as its mode and leaves the
                // dialog open while the token (request 88) loads; PAY_APP likewise keeps it open
                // while first-pay status (request 119) is checked.
                if ("ALIPAY_APP".equals(payModeCode)) {
                    payMode = bean.getPayModes().get(0).getPayMode();
                    replacePresenter.getPayToken(88, policy.getId() + "", payMode, true);
                } else if ("PAY_APP".equals(payModeCode)) {
                    //校验是否首次支付
                    replacePresenter.validateFirstPay(119, true);
                } else if ("WECHAT_APP".equals(payModeCode)) {
                    // WeChat and quick pay record the clicked code as payMode and close the
                    // dialog; quick pay goes to card binding with costTotal as the wallet amount.
                    payMode = payModeCode;
                    replacePresenter.payWechatPre(291, policy.getId() + "", payMode, true);
                    paymentDialog.dismiss();
                } else if ("ALIPAY_QUICK".equals(payModeCode)) {
                    payMode = payModeCode;
                    startActivity(new Intent(PeopleReplaceActivity.this, AddBindBankActivity.class)
                            .putExtra("origin", "policy")
                            .putExtra("walletAmount", costTotal)
                            .putExtra("orderId", policy.getId() + ""));
                    paymentDialog.dismiss();
                }
            }

            @Override
            public void onClickConfirmPay(String payModeCode, PaymentBankBean bankBean) {
                super.onClickConfirmPay(payModeCode, bankBean);
                //防止重复点击
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // Bank-card confirm stores mode, bind id and bank mobile, then builds payJson,
                // which onQuickPayIdNext forwards after request 89 returns.
                payMode = payModeCode;
                bindId = bankBean.getBindId();
                mobile = bankBean.getBankMobile();
                Map<String, Object> infoMap = new HashMap<>();
                infoMap.put("orderId", policy.getId() + "");
                infoMap.put("payMode", payMode);
                infoMap.put("bindId", bindId);
                infoMap.put("walletAmount", costTotal);
                payJson = JSON.toJSONString(infoMap);
                replacePresenter.getQuickPayId(89, policy.getId() + "", payMode, bindId, true);
            }

            @Override
            public void onClickSelectBank() {
                // Opens a second dialog for bank choice on top of the payment dialog; binding or
                // unbinding leaves for another screen and closes the payment dialog, while picking
                // a card only fills it in.
                super.onClickSelectBank();
                //底部支付窗口  选择支付方式弹窗
                new SelectedPaymentDialog().setArguments(getSupportFragmentManager(), PeopleReplaceActivity.this)
                        .setOnCallback(new SelectedPaymentDialog.Callback() {
                            @Override
                            public void onClickClose() {
                                super.onClickClose();
                            }

                            @Override
                            public void onClickBindBank() {
                                super.onClickBindBank();
                                //防止重复点击
                                if (AppUtils.isFastDoubleClick()) {
                                    return;
                                }
                                startActivity(new Intent(PeopleReplaceActivity.this, AddBindBankActivity.class)
                                        .putExtra("origin", "policy")
                                        .putExtra("walletAmount", costTotal)
                                        .putExtra("orderId", policy.getId() + ""));
                                paymentDialog.dismiss();

                            }

                            @Override
                            public void onClickUnBind() {
                                super.onClickUnBind();
                                //防止重复点击
                                if (AppUtils.isFastDoubleClick()) {
                                    return;
                                }
                                startActivity(new Intent(PeopleReplaceActivity.this, PayBankListActivity.class)
                                        .putExtra("origin", "policy")
                                        .putExtra("orderId", policy.getId() + ""));
                                paymentDialog.dismiss();

                            }

                            @Override
                            public void onSelectedbank(PaymentBankBean bankBean) {
                                super.onSelectedbank(bankBean);
                                //防止重复点击
                                if (AppUtils.isFastDoubleClick()) {
                                    return;
                                }
                                // The chosen card goes back into the still-open payment dialog,
                                // whose bank-card confirm then drives the quick-pay flow.
                                paymentDialog.setBankInfo(bankBean);
                            }
                        }).show(getSupportFragmentManager());
            }

            @Override
            public void onClickClose() {
                // Closing only dismisses the dialog; nothing already submitted is undone.
                super.onClickClose();
                //关闭支付弹窗
                paymentDialog.dismiss();

            }
        });
        // Shown on the activity after every callback is registered.
        paymentDialog.show(this);
    }

    @Override
    public void showLoading() {
        // Presenter loading states map onto the base class progress indicator; showLoadingView
        // does nothing.
        showProgress();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }


}
