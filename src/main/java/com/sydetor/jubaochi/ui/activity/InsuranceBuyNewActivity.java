/*
 * Drives the policy information form: it reads product and policy identifiers from the launching
 * intent, asks a template presenter for the form template, flattens the template's sections and
 * fields into typed rows shown by a RecyclerView adapter, and, once the agreement row's submit
 * button is pressed, folds the rows back into a flat string map sent through the insure-info
 * presenter. Both presenters report back through the view callbacks here, keyed by request code,
 * so template, province and city, and submit results all land on this activity. The rows list, the
 * shared InsuranceBuyCommonBean, and fields holding the current province pick and the start and
 * destination places tie clicks, dialogs and callbacks together. EventBus messages from other
 * screens update a row after a customer is added, and update the policy id after a confirmed
 * submit. initView has to run before initData, because it creates the bean and the adapter that
 * initData and the listeners use.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.ScreenUtil;
import com.sydetor.jubaochi.common.util.SoftKeyboardAssist;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.event.AddCustomerEvent;
import com.sydetor.jubaochi.event.PolicyConfirmSubmitEvent;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.entity.CitySelectBean;
import com.sydetor.jubaochi.entity.InsuranceBuyCommonBean;
import com.sydetor.jubaochi.entity.InsuranceConfirmBean;
import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.entity.InsuranceModleFieldsBean;
import com.sydetor.jubaochi.entity.InsuranceModleSectionsBean;
import com.sydetor.jubaochi.ui.adapter.InsuranceBuyNewAdapter;
import com.sydetor.jubaochi.ui.insure.info.InsureInfoContract;
import com.sydetor.jubaochi.ui.insure.info.InsureInfoPresenter;
import com.sydetor.jubaochi.ui.template.TemplateContract;
import com.sydetor.jubaochi.ui.template.TemplatePresenter;
import com.sydetor.jubaochi.ui.itemdelegate.InsuranceBuyMultipleItem;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.CarNumberSelectDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.IncomeFilterListDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.TransportCitySelectDialog;
import com.sydetor.jubaochi.ui.widget.dialog.popup.PopupDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog2;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.sydetor.jubaochi.ui.widget.wheel.MyDatePicker;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写保单信息
 */
public class InsuranceBuyNewActivity extends BaseCommonSecondActivity implements InsureInfoContract.InsureInfoView, TemplateContract.TemplateView {
    /**
     * Background colour that initTopBar applies to the title bar.
     */
    @BindColor(R.color.toolbar_color)
    int bgColor;

    /**
     * Back confirmation dialog, kept in a field so onDestroy can dismiss it if it is still
     * showing.
     */
    private RxDialog2 tipDialog;
    /**
     * Assigned only in createPresenter; it serves the province and city lookups and the submit
     * request, and onDestroy sets it to null after calling stopDispose.
     */
    private InsureInfoPresenter presenter;
    /**
     * Assigned only in createTemplatePresenter; it loads the form template in loadTemplateData and
     * is set to null in onDestroy.
     */
    private TemplatePresenter templatePresenter;

    /**
     * Flat row list shown by the adapter; click positions and AddCustomerEvent positions index
     * straight into it, so its order must match what the adapter displays. buildItems only
     * appends, which is why a reload clears it first.
     */
    private List<InsuranceBuyMultipleItem> items = new ArrayList<>();
    private InsuranceBuyNewAdapter adapter;
    /**
     * Passed to the adapter's constructor as well as used here; it collects the intent values, the
     * phone switch state, the same-place flag, the transport detail and the policy pay read back
     * on submit.
     */
    private InsuranceBuyCommonBean buyBean;//保单信息相关实体类

    private InsuranceModleBean templateBean;//模版字段
    /**
     * Built from the submit parameter map in submitInsurance and passed to the confirm screen only
     * after the submit request succeeds.
     */
    private InsuranceConfirmBean confirmBean;//下一页显示信息使用

    /**
     * Row index of the province and city row last clicked; the city dialog callback writes the
     * chosen place into items at this index.
     */
    private int itemPosition;

    private List<CitySelectBean> provinceList = new ArrayList<>();
    private TransportCitySelectDialog provinceDialog;
    private List<CitySelectBean> cityList = new ArrayList<>();
    private TransportCitySelectDialog cityDialog;
    private List<CitySelectBean> districtList = new ArrayList<>();
    /**
     * Input view of that same clicked row; the city callback writes the joined province and city
     * name into it.
     */
    private EditText addressInput;
    /**
     * Province name from the province dialog, held until a city is picked so the two names can be
     * joined.
     */
    private String provinceName;
    private String cityCode;
    /**
     * True when editing an existing policy or after a PolicyConfirmSubmitEvent; forwarded as
     * isNeedOrderId to the confirm screen.
     */
    private boolean isUpdate = false;

    /**
     * Start and destination texts, filled from template values in buildItems and from city picks,
     * and compared to set the same-place flag on buyBean. Both start empty.
     */
    private String startPlace = "";//起运地
    private String destinationPlace = "";//目的地


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindColor(R.color.toolbar_title_color)
    int topColor;

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;


    /**
     * These two overrides hand the presenters over; the presenter fields are assigned only as a
     * side effect of these calls, so the calls must have happened before initData, any click or
     * onDestroy uses the fields.
     */
    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createTemplatePresenter();
    }

    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before content is set, so this call sits between
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_insure_buy_new);
        // Paired with unregister in onDestroy, so the two @Subscribe methods only receive events
        // while the activity is alive.
        EventBusPoster.register(this);
        SoftKeyboardAssist.assistActivity(this);
    }

    @Override
    public void initView() {
        // Order matters: initRecyclerView creates buyBean and the adapter, and initListeners
        // attaches a child-click listener to that adapter.
        initTopBar();
        initRecyclerView();
        initListeners();
    }


    //初始化标题
    private void initTopBar() {
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("保单信息", topColor);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor,"");
        // The back arrow logs the event and then opens the same confirmation dialog as the
        // hardware back key.
        TitleBarManager.getInstance().setLeftView(R.drawable.icon_back, "")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsLogger.postInsureBackLog();
                        back();
                    }
                });
    }

    /**
     * 返回弹窗
     */
    public void back() {
        // Each call builds a new dialog and replaces the field, so onDestroy can only dismiss the
        // latest one.
        tipDialog = new RxDialog2(InsuranceBuyNewActivity.this);
        tipDialog.setContent("返回后将不会保存所填信息");
        tipDialog.setmTvContent1("是否返回？");
        tipDialog.setSure("取消");
        tipDialog.setCancel("确定");
        // The view from getSureView carries the label 取消 and only closes the dialog, while
        // getCancelView carries 确定 and leaves the screen. The labels run opposite to the getter
        // names, so change both together.
        tipDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.cancel();
            }
        });
        tipDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.postMyLogotConfirmLog();
                // Leaving discards every entered value, because nothing on this screen is stored
                // before submit.
                finish();
                tipDialog.cancel();
            }
        });
        tipDialog.show();
    }

    //初始化列表
    private void initRecyclerView() {
        // buyBean is created here rather than in initData because the adapter constructor below
        // needs it.
        buyBean = new InsuranceBuyCommonBean();

        // Status 11 is the same value onTemplateDataNext sets once a non-empty template arrives.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InsuranceBuyNewAdapter(items, this, buyBean);
        recyclerView.setAdapter(adapter);
    }

    //初始化数据
    @Override
    public void initData() {
        // origin selects the template request in loadTemplateData and several defaults in
        // buildItems and submitInsurance; -1 is used when the policy or product id extra is
        // absent.
        buyBean.setOrigin(getIntent().getStringExtra("origin"));//用于区分状态
        buyBean.setPolicyId(getIntent().getIntExtra("policyId", -1));
        buyBean.setProductId(getIntent().getIntExtra("productId", -1));
        buyBean.setProductType(getIntent().getStringExtra("productType"));
        buyBean.setProductCode(getIntent().getStringExtra("productCode"));
        buyBean.setStatus(getIntent().getStringExtra("policyStatus"));

        // A missing rate falls back to 0.0 and a missing minimum pay falls back to 0, so
        // submitInsurance always has a value for the rate row and for minPolicyPay.
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("policyRate"))) {
            buyBean.setRate(getIntent().getStringExtra("policyRate"));
        } else {
            buyBean.setRate("0.0");
        }
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("minPolicyPay"))) {
            buyBean.setMinMoney(getIntent().getStringExtra("minPolicyPay"));
        } else {
            buyBean.setMinMoney("0");
        }

        // Runs last because every request argument comes from the bean filled above.
        loadTemplateData();
    }


    //加载数据
    private void loadTemplateData() {
        // There are three paths. quick uses the existing policy id with mode K, update uses it
        // with mode U, and anything else, including a null origin, fetches the product template by
        // product type and id. isUpdate is reset on every call.
        if ("quick".equals(buyBean.getOrigin())) {
            //快速投保
            isUpdate = false;
            templatePresenter.getTemplateData(41, buyBean.getPolicyId() + "", "K", true);
        } else if ("update".equals(buyBean.getOrigin())) {
            //修改保单
            isUpdate = true;
            // The title changes to 修改保单 only for updates whose status is not WAIT_FOR_PAY.
            if (!"WAIT_FOR_PAY".equals(buyBean.getStatus())) {
                TitleBarManager.getInstance().setTopTitle("修改保单", topColor);
            }
            templatePresenter.getTemplateData(41, buyBean.getPolicyId() + "", "U", true);
        } else {
            //投保
            isUpdate = false;
            templatePresenter.getPolicyTemplateData(25, buyBean.getProductType(), buyBean.getProductId() + "", true);
        }

    }

    //初始化监听
    protected void initListeners() {
        // A reload clears the rows before refetching because buildItems only appends. Status 12,
        // which is set when the template came back empty, does not trigger a reload.
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                if (status != 12) {
                    items.clear();
                    loadTemplateData();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row type chosen in buildItems decides the action, and position indexes items
                // directly.
                switch (items.get(position).getItemType()) {
                    case 2://添加客户信息
                        // Only the analytics call depends on the display name. The customer screen
                        // receives the field's display name, key and row position, and the
                        // position is expected back in AddCustomerEvent.
                        if ("投保人".equals(items.get(position).getFieldsBean().getDisplayName())) {
                            AnalyticsLogger.postInsurePolicyHolderLog();
                        } else if ("被保人".equals(items.get(position).getFieldsBean().getDisplayName())) {
                            AnalyticsLogger.postInsureByPolicyHolderLog();
                        }
                        startActivity(new Intent(InsuranceBuyNewActivity.this, AddCustomerInfoActivity.class)
                                .putExtra("name", items.get(position).getFieldsBean().getDisplayName())
                                .putExtra("type", items.get(position).getFieldsBean().getKey())
                                .putExtra("position", position)
                        );
                        break;
                    case 4://选择弹窗
                        // The option keys become the list shown; a row without options opens
                        // nothing.
                        List<String> arrayString = new ArrayList<>();
                        List<InsuranceModleFieldsBean.OptionsBean> optionsBeans = items.get(position).getFieldsBean().getOptions();
                        if (!ObjectUtils.isEmpty(optionsBeans)) {
                            for (int i = 0; i < optionsBeans.size(); i++) {
                                arrayString.add(optionsBeans.get(i).getKey());
                            }
                            showIncomeFilterDialog(arrayString, view.findViewById(R.id.text_view_content5), position);
                        }
                        break;
                    case 5://省市
                        // The row index and its input are stored before provinces are requested,
                        // because the reply arrives later through onProvinceCityNext and the city
                        // callback writes to these fields.
                        itemPosition = position;
                        addressInput = (EditText) view.findViewById(R.id.edit_text6);
                        requestProvinces();
                        break;
                    case 6://选择时间
                        // A fresh picker layout is inflated for each click, so no dialog inherits
                        // state from an earlier one.
                        View timeview = LayoutInflater.from(InsuranceBuyNewActivity.this).inflate(R.layout.dialog_date_select_layout, null);
                        TextView text = (TextView) view.findViewById(R.id.text_view_content7);
                        InsuranceBuyMultipleItem item = items.get(position);
                        // true keeps the full picked value rather than only its first ten
                        // characters.
                        showNewTimePopup(timeview, text, true, item);
                        break;
                    case 11://车牌号
                        showCarNumberDialog((TextView) view.findViewById(R.id.text_view_content7), position);
                        break;

                    case 10://是否勾选协议
                        // Only the submit button inside the agreement row triggers submission;
                        // other child clicks in that row do nothing here. The row starts checked
                        // in buildItems.
                        if (view.getId() == R.id.button_btn11) {
                            AnalyticsLogger.postInsureSubmitLog();
                            if (items.get(position).isChecked()) {
                                submitInsurance();
                            } else {
                                ToastUtils.show("请先阅读并同意保险协议");
                            }

                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }


    /**
     * 提交信息
     */
    private void submitInsurance() {
        // orderId stays empty unless an existing policy whose status is not WAIT_FOR_PAY is being
        // updated.
        String orderId = "";

        // Every value is a string. Later puts with the same key overwrite earlier ones, so a
        // template field whose key matches a fixed key such as goodsType replaces the product
        // default set below.
        HashMap<String, String> parms = new HashMap<>();
        //固定传的参数
        parms.put("productType", buyBean.getProductType());

        parms.put("orderFrom", "5");
        parms.put("productCode", buyBean.getProductCode());
        parms.put("version", AppData.getInstance().getVersionName());
        parms.put("minPolicyPay", buyBean.getMinMoney()+"");

        // The fixed cargo values depend on productCode; any other code gets only goodsType and
        // packageType.
        if ("CAR".equals(buyBean.getProductCode())) {
            //固定值
            parms.put("goodsType", "机械设备类");
            parms.put("packageType", "裸装");
            parms.put("transportType", "汽运");
            parms.put("loadType", "非集装箱");
        } else if ("FRUIT".equals(buyBean.getProductCode())) {
            //固定值
            parms.put("goodsType", "农产品 土畜产类");
            parms.put("packageType", "裸装");
            parms.put("transportType", "汽运");
            parms.put("loadType", "非集装箱");
        } else if ("RESPONS".equals(buyBean.getProductCode())) {
            //固定值
            parms.put("goodsName", "百货(普通货物)");
            parms.put("goodsCount", "整车");
            parms.put("goodsType", "轻工品类");
            parms.put("packageType", "裸装");
            parms.put("transportType", "汽运");
            parms.put("loadType", "非集装箱");
        } else {
            parms.put("goodsType", "轻工品类");
            parms.put("packageType", "托盘");
        }


        // Both update branches send statusFrom 1 and differ only in whether orderId is filled; new
        // and quick policies send 0.
        if ("update".equals(buyBean.getOrigin())) {//修改保单
            if ("WAIT_FOR_PAY".equals(buyBean.getStatus())) {
                parms.put("statusFrom", "1");
            } else {
                orderId = buyBean.getPolicyId() + "";
                parms.put("statusFrom", "1");
            }

        } else {
            parms.put("statusFrom", "0");
        }

        //对投保的信息进行拼装
        for (InsuranceBuyMultipleItem item : items) {

            switch (item.getItemType()) {
                case 0://保单基本信息
                    // Type 0 sends the template's productId, not the one from the intent.
                    parms.put("productId", templateBean.getProductId() + "");
                    break;
                case 2://客户信息
                    parms.put(item.getFieldsBean().getKey(), item.getContent());
                    break;
                case 4://选择弹窗
                    parms.put(item.getFieldsBean().getKey(), item.getContent());
                    break;

                case 3://可以编辑的文本
                    parms.put(item.getFieldsBean().getKey(), item.getContent());
                    break;

                case 7://费率
                    // The rate row sends the bean's rate, not text from the row.
                    parms.put(item.getFieldsBean().getKey(), buyBean.getRate() + "");
                    break;

                case 5://省市
                    // For the destination row, when a transport detail is set and the same-place
                    // flag is on, the detail text replaces the row content; every other case sends
                    // the row content. The code always goes under the row's code key. Example:
                    // start and destination both PC with detail D gives key=D, and with the flag
                    // off the row sends PC.
                    if ("目的地".equals(item.getFieldsBean().getDisplayName())) {
                        if (ObjectUtils.isNotEmpty(buyBean.getTransportDetailTo())) {
                            if (buyBean.isSimpleplace()) {
                                parms.put(item.getFieldsBean().getKey(), buyBean.getTransportDetailTo());
                                parms.put(item.getCodeKey(), item.getCode());
                            } else {
                                parms.put(item.getFieldsBean().getKey(), item.getContent());
                                parms.put(item.getCodeKey(), item.getCode());
                            }

                        } else {
                            parms.put(item.getFieldsBean().getKey(), item.getContent());
                            parms.put(item.getCodeKey(), item.getCode());

                        }

                    } else {
                        parms.put(item.getFieldsBean().getKey(), item.getContent());
                        parms.put(item.getCodeKey(), item.getCode());
                    }

                    break;

                case 12://是否显示手机号码
                    // The switch state is sent as 1 or 0.
                    if (item.isShowPhone()) {
                        parms.put(item.getFieldsBean().getKey(), "1");
                    } else {
                        parms.put(item.getFieldsBean().getKey(), "0");
                    }
                    break;
                case 6://时间
                case 11://车牌号
                    parms.put(item.getFieldsBean().getKey(), item.getContent());
                    break;
                case 8:
                    parms.put(item.getFieldsBean().getKey(), item.getContent());
                    break;
                default:
                    break;
            }
        }

        //根据证件号长度判断投保人证件类型
        if (ObjectUtils.isNotEmpty(parms.get("holderCertNo"))) {
            if (parms.get("holderCertNo").length() == 9) {
                parms.put("holderCertType", "Z");
            } else if (parms.get("holderCertNo").length() == 18) {
                parms.put("holderCertType", "TY");
            }
        }
        //根据证件号长度判断被保人证件类型
        if (ObjectUtils.isNotEmpty(parms.get("insureCertNo"))) {
            if (parms.get("insureCertNo").length() == 9) {
                parms.put("insureCertType", "Z");
            } else if (parms.get("insureCertNo").length() == 18) {
                parms.put("insureCertType", "TY");
            }
        }

        //confirmBean 是一个实体类，方便在下一个页面展示时使用
        confirmBean = JSON.parseObject(JSON.toJSONString(parms), InsuranceConfirmBean.class);

        // policyPay is kept on buyBean so onModifyInsureNext can forward it.
        buyBean.setPolicyPay(confirmBean.getPolicyPay());

        LogUtil.e("---------------------" + "JSON.toJSONString(confirmBean)", "" + JSON.toJSONString(confirmBean));

        LogUtil.e("---------------------" + "parms", parms.toString());
        // Request 39. Success lands in onModifyInsureNext, and failure lands in onError, which
        // leaves the page status unchanged for 39.
        presenter.modifyinsuranceinfo(39, orderId, parms, true);

    }


    //拼装布局字段信息
    private void buildItems() {


        // Rows are built in display order. First comes a type 0 header, then for each section a
        // type 1 title, its field rows and an optional type 9 footer, and finally a type 10
        // agreement row.
        if (!ObjectUtils.isEmpty(templateBean)) {
            // The field's type string is looked up by its index in typeStrs, so the switch cases
            // depend on that array's order. A type not in the array gives -1 and produces no row.
            List<String> settype = Arrays.asList(InsuranceBuyCommonBean.typeStrs);
            //保单标题
            items.add(new InsuranceBuyMultipleItem(0, templateBean));

            for (InsuranceModleSectionsBean beans : templateBean.getSections()) {
                //分组标题
                items.add(new InsuranceBuyMultipleItem(1, beans));

                for (InsuranceModleFieldsBean fieldsBean : beans.getFields()) {
                    // An empty type is treated as editable text, row type 3.
                    if (ObjectUtils.isEmpty(fieldsBean.getType())) {
                        //类型为空时按可编辑文本处理
                        InsuranceBuyMultipleItem item = new InsuranceBuyMultipleItem(3, fieldsBean);
                        //快速投保时“保险金额”“保险费用”“应付金额”默认值置空
                        if (!ObjectUtils.isEmpty(fieldsBean.getValue())) {
                            // In quick mode, 保险金额, 保险费用 and 应付金额 start empty; other fields keep
                            // the template value. A field without a value is left unset in every
                            // mode.
                            if ("quick".equals(buyBean.getOrigin())) {
                                if ("保险金额".equals(fieldsBean.getDisplayName())) {
                                    item.setContent("");
                                } else if ("保险费用".equals(fieldsBean.getDisplayName()) || "应付金额".equals(fieldsBean.getDisplayName())) {
                                    item.setContent("");
                                } else {
                                    item.setContent(fieldsBean.getValue());//后台给的默认值回显到内容中
                                }
                            } else {
                                item.setContent(fieldsBean.getValue());//后台给的默认值回显到内容中
                            }
                        }
                        items.add(item);
                    } else {

                        // Index to row type: 0 gives 2, 1 gives 3, 2 gives 4, 3 gives 6, 4 gives
                        // 12, 5 gives 8, 6 gives 5, 7 gives 7 and 8 gives 11.
                        switch (settype.indexOf(fieldsBean.getType())) {
                            case 0:
                                //客户信息---添加
                                InsuranceBuyMultipleItem item_customer = new InsuranceBuyMultipleItem(2, fieldsBean);
                                if (!ObjectUtils.isEmpty(fieldsBean.getValue())) {
                                    item_customer.setContent(fieldsBean.getValue());
                                }
                                items.add(item_customer);
                                break;
                            case 1:
                                //可编辑文本
                                InsuranceBuyMultipleItem item_edittext = new InsuranceBuyMultipleItem(3, fieldsBean);
                                if (!ObjectUtils.isEmpty(fieldsBean.getValue())) {
                                    if ("quick".equals(buyBean.getOrigin())) {
                                        if ("保险金额".equals(fieldsBean.getDisplayName())) {
                                            item_edittext.setContent("");
                                        } else if ("保险费用".equals(fieldsBean.getDisplayName()) || "应付金额".equals(fieldsBean.getDisplayName())) {
                                            item_edittext.setContent("");
                                        } else {
                                            item_edittext.setContent(fieldsBean.getValue());//后台给的默认值回显到内容中
                                        }
                                    } else {
                                        item_edittext.setContent(fieldsBean.getValue());//后台给的默认值回显到内容中
                                    }

                                }
                                items.add(item_edittext);
                                break;
                            case 2:
                                //弹出框
                                InsuranceBuyMultipleItem item_dialog = new InsuranceBuyMultipleItem(4, fieldsBean);
                                // A select row with no value defaults to its first option's key;
                                // with neither a value nor options, its content stays unset.
                                if (ObjectUtils.isNotEmpty(fieldsBean.getValue())) {
                                    item_dialog.setContent(fieldsBean.getValue());
                                } else {
                                    List<InsuranceModleFieldsBean.OptionsBean> optionsBeans = fieldsBean.getOptions();
                                    if (ObjectUtils.isNotEmpty(optionsBeans)) {
                                        item_dialog.setContent(optionsBeans.get(0).getKey());
                                    }
                                }

                                items.add(item_dialog);
                                break;
                            case 3:
                                //时间选择器
                                InsuranceBuyMultipleItem item_timePick = new InsuranceBuyMultipleItem(6, fieldsBean);

                                // Time defaults work as follows. Updates of a WAIT_FOR_PAY policy
                                // replace a present value with the current time and leave an empty
                                // one unset. Other updates keep the template value. New and quick
                                // policies always start at the current time.
                                if ("update".equals(buyBean.getOrigin())) {//修改保单
                                    if ("WAIT_FOR_PAY".equals(buyBean.getStatus())) {
                                        if (!ObjectUtils.isEmpty(fieldsBean.getValue())) {
                                            item_timePick.setContent(TimeUtil.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
                                        }
                                    } else if (!ObjectUtils.isEmpty(fieldsBean.getValue())) {
                                        item_timePick.setContent(fieldsBean.getValue());
                                    }
                                } else {
                                    item_timePick.setContent(TimeUtil.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
                                }
                                items.add(item_timePick);

                                break;
                            case 4:
                                //开关
                                InsuranceBuyMultipleItem item_switch = new InsuranceBuyMultipleItem(12, fieldsBean);
                                // Only the exact string 1 turns the switch on, and the state is
                                // mirrored on buyBean.
                                if ("1".equals(fieldsBean.getValue())) {
                                    item_switch.setShowPhone(true);
                                    buyBean.setShowPhoneItem(true);
                                } else {
                                    item_switch.setShowPhone(false);
                                    buyBean.setShowPhoneItem(false);
                                }

                                items.add(item_switch);
                                break;

                            case 6:
                                //省市，值的格式为“编码|名称”
                                InsuranceBuyMultipleItem item_province = new InsuranceBuyMultipleItem(5, fieldsBean);
                                if (!ObjectUtils.isEmpty(fieldsBean.getValue())) {
                                    String value = fieldsBean.getValue();
                                    String code = "";
                                    // The value has the form code|name. For example, A1|Name gives
                                    // code A1 and content Name, and a value without a bar becomes
                                    // the content with an empty code.
                                    if (value.contains("|")) {
                                        String[] codes = value.split("\\|");
                                        if (codes.length > 1) {
                                            code = codes[0];
                                            value = codes[1];
                                        }
                                    }
                                    // A value of just | splits into no parts, so it survives the
                                    // split unchanged and is blanked here. A value like X| splits
                                    // into one part and is kept whole with an empty code.
                                    if ("|".equals(value)) {
                                        value = "";
                                    }
                                    item_province.setContent(value);
                                    item_province.setCode(code);

                                    // Only rows that have a value update the place fields. The
                                    // same-place flag is set only once both places are non-empty,
                                    // by comparing the parsed names.
                                    if ("目的地".equals(fieldsBean.getDisplayName())) {
                                        destinationPlace = value;
                                    } else if ("起运地".equals(fieldsBean.getDisplayName())) {
                                        startPlace = value;
                                    }
                                    if (ObjectUtils.isNotEmpty(startPlace) && ObjectUtils.isNotEmpty(destinationPlace)) {
                                        if (startPlace.equals(destinationPlace)) {
                                            buyBean.setSimpleplace(true);
                                        } else {
                                            buyBean.setSimpleplace(false);
                                        }

                                    }

                                }
                                items.add(item_province);
                                break;

                            case 5:
                                InsuranceBuyMultipleItem item_transport = new InsuranceBuyMultipleItem(8, fieldsBean);
                                if (!ObjectUtils.isEmpty(fieldsBean.getValue()))
                                    item_transport.setContent(fieldsBean.getValue());
                                items.add(item_transport);

                                break;

                            case 7:
                                InsuranceBuyMultipleItem item_package = new InsuranceBuyMultipleItem(7, fieldsBean);
                                if (!ObjectUtils.isEmpty(fieldsBean.getValue()))
                                    item_package.setContent(fieldsBean.getValue());
                                items.add(item_package);

                                break;

                            case 8:
                                //车牌号
                                InsuranceBuyMultipleItem carNumber = new InsuranceBuyMultipleItem(11, fieldsBean);
                                if (!ObjectUtils.isEmpty(fieldsBean.getValue())) {
                                    carNumber.setContent(fieldsBean.getValue());
                                }
                                items.add(carNumber);

                                break;
                            default:
                                break;
                        }


                    }


                }
                // A section footer becomes its own type 9 row after that section's fields.
                if (!ObjectUtils.isEmpty(beans.getFooterInfo())) {
                    //分组底部信息
                    InsuranceBuyMultipleItem titleitem = new InsuranceBuyMultipleItem(9);
                    titleitem.setFooterInfo(beans.getFooterInfo());
                    items.add(titleitem);
                }
            }

            // The agreement row starts checked, so submit works without first ticking it. A single
            // notifyDataSetChanged redraws everything because the list was filled in place.
            InsuranceBuyMultipleItem item = new InsuranceBuyMultipleItem(10);
            item.setChecked(true);
            items.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    //自定时间选择器
    public void showNewTimePopup(View view, View v, boolean isTime, InsuranceBuyMultipleItem item) {
        // The picker lives inside the inflated view passed in, so each call works on that fresh
        // layout.
        final MyDatePicker datePicker = (MyDatePicker) view.findViewById(R.id.select_date);
        datePicker.showTime(isTime);
        view.invalidate();
        final PopupDialog popupDialog = PopupDialog.getPopupDialog();
        popupDialog.showPopupDialog(this, view, R.style.dialog_style);
        // The popup spans the screen width and sits at the bottom of the screen.
        popupDialog.setDlgParams(R.anim.push_bottom_in, ScreenUtil.getScreenWidth(), -2, Gravity.BOTTOM);
        popupDialog.showDlg();
        popupDialog.setOnPopupDlgLintener(new PopupDialog.PopupListener() {
            @Override
            public void confirmDlg(View view) {
                String time;
                // With isTime false only the first ten characters of the wheel value are kept;
                // this screen always passes true.
                if (isTime) {
                    time = datePicker.getWheelDate();
                } else {
                    time = datePicker.getWheelDate().substring(0, 10);
                }

                // EditText is checked first because it is itself a TextView; both branches set the
                // same text.
                if (v instanceof EditText) {
                    ((EditText) v).setText(time);
                } else if (v instanceof TextView) {
                    ((TextView) v).setText(time);
                }
                // The row content is updated too, so the value survives rebinding and is sent on
                // submit.
                item.setContent(time);
                adapter.notifyDataSetChanged();
                popupDialog.dismiss();
            }

            @Override
            public void cancleDlg(View view) {
                popupDialog.dismiss();
            }
        });
    }

    /**
     * 车牌号
     */
    private void showCarNumberDialog(TextView textView, int position) {
        // The text and the row content are set without notifying the adapter; the TextView already
        // shows the new number.
        new CarNumberSelectDialog()
                .setArguments(getSupportFragmentManager())
                .setOnCallback(new CarNumberSelectDialog.CarNumberSelectCallback() {
                    @Override
                    public void onClickConfirm(String carNumber) {
                        super.onClickConfirm(carNumber);
                        textView.setText(carNumber);
                        items.get(position).setContent(carNumber);
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * The chosen index maps back into arrayString, which holds the option keys in order.
     * setIsContent marks the row as picked, and the adapter redraws.
     */
    private void showIncomeFilterDialog(final List<String> arrayString, final View view, final int position) {
        final IncomeFilterListDialog dialog = new IncomeFilterListDialog();
        dialog.setArguments(getSupportFragmentManager(), arrayString)
                .setOnCallback(new IncomeFilterListDialog.IncomeFilterCallback() {
                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();

                    }

                    @Override
                    public void onClickConfirm(int i) {
                        super.onClickConfirm(i);
                        ((TextView) view).setText(arrayString.get(i));
                        items.get(position).setContent(arrayString.get(i));
                        items.get(position).setIsContent(true);
                        adapter.notifyDataSetChanged();
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void showProvinceDialog(List<CitySelectBean> provinceList) {
        // The province dialog stays open after a pick: the pick stores the name and requests
        // cities for the province's code, and the city callback later dismisses both dialogs.
        provinceDialog = new TransportCitySelectDialog();
        provinceDialog.setArguments(getSupportFragmentManager(), provinceList, "P", "")
                .setOnCallback(new TransportCitySelectDialog.Callback() {
                    @Override
                    public void onClickConfirm(CitySelectBean obj) {
                        super.onClickConfirm(obj);
                        provinceName = obj.getName();
                        requestCities(obj.getCode());
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void showCityDialog(List<CitySelectBean> cityList) {
        cityDialog = new TransportCitySelectDialog();
        cityDialog.setArguments(getSupportFragmentManager(), cityList, "C", "")
                .setOnCallback(new TransportCitySelectDialog.Callback() {
                    @Override
                    public void onClickConfirm(CitySelectBean obj) {
                        super.onClickConfirm(obj);
                        // Both dialogs close together, which relies on provinceDialog still being
                        // the one opened for this pick.
                        provinceDialog.dismiss();
                        cityDialog.dismiss();
                        cityCode = obj.getCode();
                        // The address is the province and city names joined with no separator;
                        // province P and city C give PC. The row stores that text and the city
                        // code.
                        addressInput.setText(provinceName + obj.getName());
                        items.get(itemPosition).setContent(provinceName + obj.getName());
                        items.get(itemPosition).setCode(cityCode);
                        if ("目的地".equals(items.get(itemPosition).getFieldsBean().getDisplayName())) {
                            destinationPlace = provinceName + obj.getName();
                        } else if ("起运地".equals(items.get(itemPosition).getFieldsBean().getDisplayName())) {
                            startPlace = provinceName + obj.getName();
                        }

                        // Unlike buildItems, this comparison runs even while the other place is
                        // still empty, so picking one side first marks the places as different and
                        // clears the transport detail.
                        if (startPlace.equals(destinationPlace)) {
                            buyBean.setSimpleplace(true);
                        } else {
                            buyBean.setSimpleplace(false);
                            buyBean.setTransportDetailTo("");
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void showDistrictDialog(List<CitySelectBean> cityList) {

    }

    //网络请求
    private void requestProvinces() {
        // The list is cleared before the request; the reply replaces it in onProvinceCityNext,
        // routed by request code 37.
        provinceList.clear();
        presenter.getProvinceCity(37, "", buyBean.getProductId() + "", buyBean.getProductType(), true);
    }

    private void requestCities(String provinceCode) {
        cityList.clear();
        // Request 38 with the picked province code; the reply opens the city dialog.
        presenter.getProvinceCity(38, provinceCode, buyBean.getProductId() + "", buyBean.getProductType(), true);
    }

    private void requestDistricts(String provinceCode) {
        districtList.clear();
        presenter.getProvinceCity(308, provinceCode, buyBean.getProductId() + "", buyBean.getProductType(), true);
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
    public void onTemplateDataNext(int requestCode, InsuranceModleBean bean) {
        // An empty template sets status 12 with no image, no reload button and empty text, and the
        // reload listener ignores that status. Otherwise the rows are built.
        templateBean = bean;
        if (ObjectUtils.isEmpty(templateBean)) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("");
        } else {
            loadDataLayout.setStatus(11);
            buildItems();
        }
    }

    @Override
    public void onProvinceCityNext(int requestCode, List<CitySelectBean> list) {
        // Each reply opens the next dialog in the chain: provinces open the province dialog, whose
        // pick requests cities. Code 308 reaches showDistrictDialog.
        switch (requestCode) {
            case 37:
                provinceList = list;
                showProvinceDialog(provinceList);
                break;
            case 38:
                cityList = list;
                showCityDialog(cityList);
                break;
            case 308:
                districtList = list;
                showDistrictDialog(districtList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {

        String errorMessage = e.getMessage();
        // Only IllegalStateException is inspected. A JSON message with status 401 logs out and
        // opens the login screen, an empty message shows 请求失败, and other messages pass silently.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(errorMessage)) {
                if (AppUtils.isJson(errorMessage)) {
                    JSONObject errorObj = JSON.parseObject(errorMessage);
                    if (errorObj != null && errorObj.getString("status") != null && "401".equals(errorObj.getString("status"))) {
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }

            } else {
                ToastUtils.show("请求失败");
            }

        }

        // Lookups (37, 38, 308) and submit (39) leave the page as it is. Any other code, such as
        // the template loads, sets status 14 for unknown-host, connection and timeout failures and
        // 13 for anything else.
        switch (requestCode) {
            case 37:
            case 38:
            case 308:
            case 39:
                break;
            default:
                if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
                    loadDataLayout.setStatus(14);
                } else {
                    loadDataLayout.setStatus(13);
                }
                break;

        }


    }

    @Override
    public void onModifyInsureNext(int requestCode) {
        // Starts the confirm screen with the bean built in submitInsurance, the template's product
        // name and coupon data, the policy pay read back on submit, and isUpdate as isNeedOrderId.
        startActivity(new Intent(this, InsuranceConfirmNewActivity.class)
                .putExtra("ConfirmBean", confirmBean)
                .putExtra("ProductName", templateBean.getProductName())
                .putExtra("PolicyPay", buyBean.getPolicyPay())
                .putExtra("origin", buyBean.getOrigin())
                .putExtra("policyStatus", buyBean.getStatus())
                .putExtra("couponAmount", templateBean.getCouponAmount())//优惠券信息
                .putExtra("couponId", templateBean.getCouponId())//优惠券信息
                .putExtra("isNeedOrderId", isUpdate)
                .putExtra("policyId", buyBean.getPolicyId()));
    }

    @Override
    protected void onDestroy() {
        // The back dialog is dismissed before super.onDestroy. Afterwards the presenters are
        // stopped through stopDispose and nulled, so no later code here may use them.
        if (ObjectUtils.isNotEmpty(tipDialog)) {
            tipDialog.dismiss();
        }
        super.onDestroy();
        EventBusPoster.unregister(this);
        presenter.stopDispose();
        templatePresenter.stopDispose();
        presenter = null;
        templatePresenter = null;
    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back opens the confirmation dialog and consumes the key instead of closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //保单提交后更新保单id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPolicyConfirmSubmitEvent(PolicyConfirmSubmitEvent event) {
        // The submitted order id becomes the policy id and isUpdate turns true, so a later trip to
        // the confirm screen passes isNeedOrderId true with that id. parseInt needs the order id
        // to be a decimal integer string.
        if (event != null) {
            buyBean.setPolicyId(Integer.parseInt(event.getOrderId()));
            isUpdate = true;
            LogUtil.e("---------------policyId", buyBean.getPolicyId() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddCustomerEvent(AddCustomerEvent event) {
        if (event != null) {
            // position indexes items directly, so it must be a valid row index, such as the one
            // sent as the position extra for customer rows. Only the name is written before the
            // adapter redraws.
            int position = event.getPosition();
            items.get(position).setContent(event.getBean().getName());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both factory methods store the presenter in its field before returning it, which is the only
     * place those fields are set.
     */
    protected InsureInfoPresenter createPresenter() {
        presenter = new InsureInfoPresenter(this);
        return presenter;
    }

    protected TemplatePresenter createTemplatePresenter() {
        templatePresenter = new TemplatePresenter(this);
        return templatePresenter;
    }

    @Override
    public void showLoadingView() {

    }
}
