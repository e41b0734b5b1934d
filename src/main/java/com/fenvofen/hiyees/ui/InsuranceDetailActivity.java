/*
 * Shows one insurance policy fetched from the server and lets the user modify it or fetch its PDF
 * to open or share. initData reads the policy id and insurer code from the launching Intent and
 * sends a GET request tagged with connection id 1; setHandlerData receives the reply, fills the
 * views, shows or hides rows by insurer code and product type, and builds insureBean. insureBean
 * is the shared state that the modify and download buttons depend on; both do nothing until a
 * reply has filled it. Downloading runs from the open/share dialog to a background thread, then
 * through a delayed message to the main-thread handler, which opens or shares the saved file.
 */
package com.fenvofen.hiyees.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyPopupDialog;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.ConstantsUtil;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PictureUtils;
import com.fenvofen.hiyees.util.Statistics;

import java.io.File;

public class InsuranceDetailActivity extends BaseActivity implements HttpDataHandlerListener {

    private TextView tvInsureId, tvCompany, etApplicant, etInsured, etGoods, etPackNum, etbeginAddr, etDestination, etDate,
            etCarNumber, etInsureMoney, etInsureCosts, tvGoodsType, tvPackageType, tvTranportType, tvLoadingType,
            tvInterim, tvtranNo, tvInsureType, tvTheftflag, etInsurePercent, etInsureminiMoney;
    private LinearLayout ll_insureNo, ll_trailer, ll_person_company, ll_taxpayerRegNum, ll_policyHolderNo;
    private LinearLayout ll_policyHolder, ll_GoodType, ll_GoodName, ll_packNum, ll_PkgType, ll_tpType, ll_ldType, ll_Interim, ll_tranNo, ll_InsurePercent; // 是否可见
    private Button btnModify;

    private TextView tvPolicyStatus, tvPolicyStatusDesc;
    private ImageView tvPolicyStatusIcon;
    private TextView tv_policyNoDesc, tvpaperno, tvinsure_paper, txt_trailer, txt_person_company, txt_taxpayerRegNum;

    private CommonDataAction action;
    /**
     * code starts as the Intent extra but is replaced by the server's insurerCode in
     * setHandlerData, so later screens receive the server value.
     */
    private String policyId, returnDesc, code;
    /**
     * Stays null until the first successful connection-1 reply, and is rebuilt from scratch on
     * each such reply.
     */
    private InsuranceBuyBean insureBean;
    /**
     * Product type from the last policy reply; "RESPONS" and "OTHER" switch the screen to the
     * certificate-number layout in setHandlerData.
     */
    private String procType;
    /**
     * Image id string copied from the reply into insureBean so the modify screens receive it.
     */
    private String goodsImgIds = "";
    private TextView tvBackTitle, tvBackResc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_detail);
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        View view = findViewById(R.id.layout_title);
        AppUI.getInstance().bindTopView(view);
        AppUI.getInstance().setTopTitle("保单详情", getResources().getColor(R.color.toolbar_title_color));
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        tv_policyNoDesc = (TextView) findViewById(R.id.tv_policyNoDesc);
        tvInsureId = (TextView) findViewById(R.id.tvInsureId);
        tvCompany = (TextView) findViewById(R.id.tvCompany);

        etApplicant = (TextView) findViewById(R.id.etApplicant);
        etInsured = (TextView) findViewById(R.id.etInsured);
        etGoods = (TextView) findViewById(R.id.etGoods);
        etPackNum = (TextView) findViewById(R.id.etPackNum);

        etbeginAddr = (TextView) findViewById(R.id.etbeginAddr);
        etDestination = (TextView) findViewById(R.id.etDestination);
        etDate = (TextView) findViewById(R.id.etDate);
        etCarNumber = (TextView) findViewById(R.id.etCarNumber);

        etInsureMoney = (TextView) findViewById(R.id.etInsureMoney);
        etInsurePercent = (TextView) findViewById(R.id.etInsurePercent);
        etInsureminiMoney = (TextView) findViewById(R.id.etInsureminiMoney);
        etInsureCosts = (TextView) findViewById(R.id.etInsureCosts);

        tvGoodsType = (TextView) findViewById(R.id.tvGoodsType);
        tvPackageType = (TextView) findViewById(R.id.tvPackageType);
        tvTranportType = (TextView) findViewById(R.id.tvTranportType);
        tvLoadingType = (TextView) findViewById(R.id.tvLoadingType);
        tvInterim = (TextView) findViewById(R.id.tvInterim);
        tvtranNo = (TextView) findViewById(R.id.tvtranNo);
        tvInsureType = (TextView) findViewById(R.id.tvInsureType);
        tvTheftflag = (TextView) findViewById(R.id.tvTheftflag);
        tvPolicyStatus = (TextView) findViewById(R.id.tvPolicyStatus);
        tvPolicyStatusDesc = (TextView) findViewById(R.id.tvPolicyStatusDesc);
        tvPolicyStatusIcon = (ImageView) findViewById(R.id.tvPolicyStatusIcon);


        ll_policyHolder = (LinearLayout) findViewById(R.id.ll_policyHolder);
        ll_GoodType = (LinearLayout) findViewById(R.id.ll_GoodType);
        ll_GoodName = (LinearLayout) findViewById(R.id.ll_GoodName);
        ll_packNum = (LinearLayout) findViewById(R.id.ll_packNum);
        ll_PkgType = (LinearLayout) findViewById(R.id.ll_PkgType);
        ll_tpType = (LinearLayout) findViewById(R.id.ll_tpType);
        ll_ldType = (LinearLayout) findViewById(R.id.ll_ldType);
        ll_Interim = (LinearLayout) findViewById(R.id.ll_Interim);
        ll_tranNo = (LinearLayout) findViewById(R.id.ll_tranNo);
        ll_InsurePercent = (LinearLayout) findViewById(R.id.ll_InsurePercent);
        ll_policyHolderNo = (LinearLayout) findViewById(R.id.ll_policyHolderNo);
        tvpaperno = (TextView) findViewById(R.id.tvpaperno);
        ll_insureNo = (LinearLayout) findViewById(R.id.ll_insureNo);
        tvinsure_paper = (TextView) findViewById(R.id.tvinsure_paper);
        ll_trailer = (LinearLayout) findViewById(R.id.ll_trailer);
        txt_trailer = (TextView) findViewById(R.id.txt_trailer);
        ll_person_company = (LinearLayout) findViewById(R.id.ll_person_company);
        txt_person_company = (TextView) findViewById(R.id.txt_person_company);
        ll_taxpayerRegNum = (LinearLayout) findViewById(R.id.ll_taxpayerRegNum);
        txt_taxpayerRegNum = (TextView) findViewById(R.id.txt_taxpayerRegNum);

        //修改
        btnModify = (Button) findViewById(R.id.btnModify);
        // The voided-status check runs before the null check, and its own insureBean != null guard
        // keeps it from touching an unloaded bean.
        btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(InsuranceDetailActivity.this, "btnModify", "修改保单");
                // A policy whose status name is "作废" (voided) cannot be modified, so the click
                // stops here with a toast.
                if (insureBean != null && insureBean.getInsuredStatus().equals("作废")) {
                    MyToast.show("作废的保单不能修改");
                    return;
                }
                // 保单数据尚未加载
                if (insureBean == null) {
                    return;
                }
                // Copies the current code into the bean so the target screen sees the
                // server-supplied insurer code, not the one the Intent carried.
                insureBean.setCode(code);
                Intent intent;
                // One particular insurer code opens its own purchase screen; every other code uses
                // the general purchase screen, in "modify" mode with the loaded bean and its
                // product type.
                if ("ZhongAn".equals(code)) {
                    intent = new Intent(InsuranceDetailActivity.this, InsuranceBuyZhongAnActivity.class);
                } else {
                    intent = new Intent(InsuranceDetailActivity.this, InsuranceBuyNewActivity.class);
                }
                startActivity(intent.putExtra("actionType", "modify").putExtra("youhui", "no")
                        .putExtra("insureBuyBean", insureBean)
                        .putExtra("insureProduct", insureBean.getProcType()));
            }
        });

        findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(InsuranceDetailActivity.this, "btnDownload", "下载保单");
                downLoadpolicyPDF(v);
            }
        });
    }

    /**
     * The handler is built when the activity is created on the main thread, so it is bound to the
     * main looper; the download thread uses it to get back to the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // This path must match the directory and file name that downloadPDF writes to,
                    // both being built from the SD card path, "/download/" and the policy number
                    // plus ".pdf".
                    String filePath = ConstantsUtil.SDCARD_PATH + "/download/" + insureBean.getPolicyNo() + ".pdf";
                    File f = new File(filePath);

                    //判断文件是否存在
                    if (f.exists() && f.length() > 0) {
                        // arg2 carries the flag chosen in the dialog: 101 opens the PDF and 102
                        // shares it. Any other value does nothing but still closes the progress
                        // dialog.
                        switch (msg.arg2) {
                            case 101:
                                CommonUtils.openPdf(InsuranceDetailActivity.this, f);
                                break;
                            case 102:
                                CommonUtils.shareSendPdf(InsuranceDetailActivity.this, f);
                                break;
                        }
                    } else {
                        // Removes any empty file left at that path before telling the user that
                        // the electronic policy is still being generated.
                        f.delete();
                        MyToast.show("电子保单生成中，请稍后再试");
                    }

                    // Runs on both branches, which closes the progress dialog that downloadPDF
                    // opened before it started the thread.
                    dismissProgress();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 下载PDF
     */
    private void downLoadpolicyPDF(View v) {
        // 保单数据尚未加载
        if (insureBean == null) {
            return;
        }
        // An empty policy number means the insurer has not issued the policy, so there is no file
        // to fetch. The reply parser gives policyNo an explicit empty default, so a missing number
        // lands in the else branch.
        if (!insureBean.getPolicyNo().equals("")) {

            File f = new File(ConstantsUtil.SDCARD_PATH + "/download/" + insureBean.getPolicyNo() + ".pdf");

            // Only asks whether to open or share; the download itself starts from the dialog's
            // click handlers.
            showDialog();

        } else {
            MyToast.show("保单未生成,无保单文件");
        }
    }

    /**
     * 下载pdf文件
     */
    private void downloadPDF(final int flag) {
        //等待对话框
        showProgress();

        // The network fetch and file write run on a worker thread so the UI thread is not blocked.
        // The result goes back through the handler, not by touching views here.
        new Thread() {
            @Override
            public void run() {

                // The request is keyed by policy id, while the saved file is named by policy
                // number. That is why the handler rebuilds the same number-based path to find it.
                PictureUtils.downlaodFile(
                        "http://www.insure-app.example/TreasurePool/common/downOrCreatePolicy?from=ZK&policyId="
                                + insureBean.getPolicyId(), ConstantsUtil.SDCARD_PATH + "/download/",
                        insureBean.getPolicyNo() + ".pdf");

                Message msg = new Message();
                msg.what = 2;
                msg.arg2 = flag;
                // The message is posted with a 1000 ms delay before the handler checks for the
                // file. The message type 2 is the only case the handler acts on.
                handler.sendMessageDelayed(msg, 1000);
            }
        }.start();

    }

    @Override
    public void initData() {
        // Both extras are read before the request is sent. policyId is also reused later when
        // building insureBean and the payment screen Intent.
        policyId = getIntent().getStringExtra("policyId");
        code = getIntent().getStringExtra("code");
        action = new CommonDataAction(this);
        // This activity receives the data callback and both error callbacks, so replies to the
        // request below arrive in setHandlerData with connection id 1.
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        action.sendGetRequest("http://www.insure-app.example/TreasurePool/api/policy/getPolicyInfo?policyId=" + policyId, 1);
    }

    private void showDialog() {
        // The layout is inflated without a parent because it becomes the content of the popup
        // dialog, not part of this activity's view tree.
        View resView = LayoutInflater.from(this).inflate(R.layout.dialog_select_shareoropen, null);
        TextView txt_open = (TextView) resView.findViewById(R.id.txt_open);

        TextView txt_share = (TextView) resView.findViewById(R.id.txt_share);

        // The dialog object comes from a shared getInstance call, so the click and touch handlers
        // below capture that same instance to dismiss it.
        final MyPopupDialog dateDialog = MyPopupDialog.getInstance();
        dateDialog.showPopupDialog(this, resView, R.style.dialog_style);
        dateDialog.setDlgParams(R.anim.push_bottom_in, DeviceInfoUtil.getWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Any touch on the outer area closes the dialog. Returning false leaves the event
        // unconsumed.
        resView.findViewById(R.id.rl_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dateDialog.dismiss();
                return false;
            }
        });
        // Returning true consumes touches on the inner panel.
        resView.findViewById(R.id.ll_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        dateDialog.showDlg();

        txt_open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The download starts before the dialog closes. The progress dialog shown by
                // downloadPDF then takes over until the handler dismisses it.
                downloadPDF(101);
                dateDialog.dismiss();
            }
        });

        txt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadPDF(102);
                dateDialog.dismiss();
            }
        });
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        // The reply's "code" node decides success. On failure, the reply's "info" text is shown as
        // a toast whatever the connection id.
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            if (connectionId == 1) {
                procType = DataControlUtil.getJsonObjDataNode(data, "data").optString("procType");
                String policyHolder = DataControlUtil.getJsonObjDataNode(data, "data").optString("policyHolder");
                String insured = DataControlUtil.getJsonObjDataNode(data, "data").optString("insured");
                String goodsName = DataControlUtil.getJsonObjDataNode(data, "data").optString("goodsName");
                String goodsCount = DataControlUtil.getJsonObjDataNode(data, "data").optString("goodsCount");
                String transportFrom = DataControlUtil.getJsonObjDataNode(data, "data").optString("transportFrom");
                String transportTo = DataControlUtil.getJsonObjDataNode(data, "data").optString("transportTo");
                String transportDate = DataControlUtil.getJsonObjDataNode(data, "data").optString("transportDate");
                String transportCarno = DataControlUtil.getJsonObjDataNode(data, "data").optString("transportCarno");
                String policyAmount = DataControlUtil.getJsonObjDataNode(data, "data").optString("policyAmount");
                String policyPay = DataControlUtil.getJsonObjDataNode(data, "data").optString("policyPay");
                goodsImgIds = DataControlUtil.getJsonObjDataNode(data, "data").optString("goodsImgIds");

                // The explicit empty default is what downLoadpolicyPDF tests for when deciding
                // whether a policy file exists.
                String policyNo = DataControlUtil.getJsonObjDataNode(data, "data").optString("policyNo", "");

                String policyStatusName = DataControlUtil.getJsonObjDataNode(data, "data").optString("policyStatusName");
                String policyFileId = DataControlUtil.getJsonObjDataNode(data, "data").optString("policyFileId");
                String insurerId = DataControlUtil.getJsonObjDataNode(data, "data").optString("insurerId");
                String goods_type = DataControlUtil.getJsonObjDataNode(data, "data").optString("goods_type");
                String package_type = DataControlUtil.getJsonObjDataNode(data, "data").optString("package_type");
                String transport_type = DataControlUtil.getJsonObjDataNode(data, "data").optString("transport_type");
                String load_type = DataControlUtil.getJsonObjDataNode(data, "data").optString("load_type");
                String transit = DataControlUtil.getJsonObjDataNode(data, "data").optString("transit");
                String transport_num = DataControlUtil.getJsonObjDataNode(data, "data").optString("transport_num");
                String insurer_type = DataControlUtil.getJsonObjDataNode(data, "data").optString("insurer_type");
                String theft_flag = DataControlUtil.getJsonObjDataNode(data, "data").optString("theft_flag");
                String procTypeName = DataControlUtil.getJsonObjDataNode(data, "data").optString("procTypeName");
                String strRate = DataControlUtil.getJsonObjDataNode(data, "data").optString("policy_rate");
                String strMinAmount = DataControlUtil.getJsonObjDataNode(data, "data").optString("policy_min_amount");
                String companyName = DataControlUtil.getJsonObjDataNode(data, "data").optString("insurerName");

                String productName = DataControlUtil.getJsonObjDataNode(data, "data").optString("productName");

                tvInsureId.setText(policyNo);
                String policyStatus = DataControlUtil.getJsonObjDataNode(data, "data").optString("policyStatus");
                String returnDesc = DataControlUtil.getJsonObjDataNode(data, "data").optString("return_desc");
                String policyStatusDesc = DataControlUtil.getJsonObjDataNode(data, "data").optString("policyStatusDesc");
                tvPolicyStatus.setText("您的保单" + policyStatusName);
                // This overwrites the code field. The visibility checks below, the modify button
                // and the payment Intent all use this server value from here on.
                code = DataControlUtil.getJsonObjDataNode(data, "data").optString("insurerCode");
                DataControlUtil.getJsonObjDataNode(data, "data").optString("holderCertType");
                String holderCertNo = DataControlUtil.getJsonObjDataNode(data, "data").optString("holderCertNo");
                DataControlUtil.getJsonObjDataNode(data, "data").optString("insureCertType");
                String insureCertNo = DataControlUtil.getJsonObjDataNode(data, "data").optString("insureCertNo");
                String trailerNo = DataControlUtil.getJsonObjDataNode(data, "data").optString("trailerNo");
                DataControlUtil.getJsonObjDataNode(data, "data").optString("taxpayerRegNum");
                DataControlUtil.getJsonObjDataNode(data, "data").optString("holderType");

                // A policy saved as "暂存" (held, not yet paid) relabels the button to "继续支付"
                // (continue payment). Every other status reads "修改保单" (modify policy).
                if ("暂存".equals(policyStatusName)) {
                    btnModify.setText("继续支付");
                } else {
                    btnModify.setText("修改保单");
                }
                // Status "1" uses the first icon; "2" and "3" share the second; "4" uses the
                // third; "-1" and "-2" use the fourth and show "原因:" (reason) plus return_desc in
                // place of the status description. Any other value leaves the icon and description
                // as they were.
                if (policyStatus.equals("1")) {
                    tvPolicyStatusDesc.setText(policyStatusDesc);
                    tvPolicyStatusIcon.setBackgroundResource(R.drawable.policy_status_1);
                } else if (policyStatus.equals("2")) {
                    tvPolicyStatusIcon.setBackgroundResource(R.drawable.policy_status_2);
                    tvPolicyStatusDesc.setText(policyStatusDesc);
                } else if (policyStatus.equals("3")) {
                    tvPolicyStatusIcon.setBackgroundResource(R.drawable.policy_status_2);
                    tvPolicyStatusDesc.setText(policyStatusDesc);
                } else if (policyStatus.equals("4")) {
                    tvPolicyStatusIcon.setBackgroundResource(R.drawable.policy_status_3);
                    tvPolicyStatusDesc.setText(policyStatusDesc);
                } else if (policyStatus.equals("-1") || policyStatus.equals("-2")) {
                    tvPolicyStatusIcon.setBackgroundResource(R.drawable.policy_status_4);
                    tvPolicyStatusDesc.setText("原因:" + returnDesc);
                }


                tvCompany.setText(productName);

                // The rate is shown with a percent sign appended, so a rate of "0.3" reads "0.3%",
                // while the bean below keeps the bare "0.3".
                etInsurePercent.setText(strRate + "%");
                etInsureminiMoney.setText(strMinAmount);
                etApplicant.setText(policyHolder);
                etInsured.setText(insured);
                etCarNumber.setText(transportCarno);
                etInsureMoney.setText(policyAmount);
                etInsureCosts.setText(policyPay);
                etGoods.setText(goodsName);
                etPackNum.setText(goodsCount);
                etbeginAddr.setText(transportFrom);
                etDestination.setText(transportTo);
                etDate.setText(transportDate);
                tvGoodsType.setText(goods_type);
                tvPackageType.setText(package_type);
                tvTranportType.setText(transport_type);
                tvLoadingType.setText(load_type);
                tvInterim.setText(transit);
                tvtranNo.setText(transport_num);
                tvInsureType.setText(insurer_type);
                // Only "1" shows "是" (yes); any other flag value, including an empty one, shows
                // "否" (no).
                tvTheftflag.setText(theft_flag.equals("1") ? "是" : "否");

                //众安
                if ("ZhongAn".equals(code)) {
                    ll_policyHolderNo.setVisibility(View.GONE);
                    ll_insureNo.setVisibility(View.GONE);
                    ll_trailer.setVisibility(View.GONE);
                }
                // Liability and other product types hide every cargo row and the rate row, relabel
                // the policy number as "凭证号:" (voucher number), and show the certificate and
                // trailer rows. For example, a policy with the special insurer code and procType
                // "OTHER" ends with those three rows visible, because this block runs after the
                // insurer check.
                if ("RESPONS".equals(procType) || "OTHER".equals(procType)) {
                    ll_GoodType.setVisibility(View.GONE);
                    ll_GoodName.setVisibility(View.GONE);
                    ll_packNum.setVisibility(View.GONE);
                    ll_PkgType.setVisibility(View.GONE);
                    ll_tpType.setVisibility(View.GONE);
                    ll_ldType.setVisibility(View.GONE);
                    ll_Interim.setVisibility(View.GONE);
                    ll_tranNo.setVisibility(View.GONE);
                    ll_InsurePercent.setVisibility(View.GONE);


                    tv_policyNoDesc.setText("凭证号:");
                    ll_policyHolderNo.setVisibility(View.VISIBLE);
                    tvpaperno.setText(holderCertNo);
                    ll_insureNo.setVisibility(View.VISIBLE);
                    tvinsure_paper.setText(insureCertNo);
                    ll_trailer.setVisibility(View.VISIBLE);
                    txt_trailer.setText(trailerNo);
                    // "OTHER" policies cannot be modified, so the button is disabled and greyed.
                    // "RESPONS" policies keep it enabled.
                    if (procType.equals("OTHER")) {
                        btnModify.setEnabled(false);
                        btnModify.setTextColor(getResources().getColor(R.color.c_light_grey));
                    }
                }


                // The bean is filled from the same local values that went into the views, with the
                // policyId from the Intent, and becomes the object the modify and download
                // handlers act on.
                insureBean = new InsuranceBuyBean();
                insureBean.setPolicyId(policyId);
                insureBean.setPolicyHolder(policyHolder);
                insureBean.setInsured(insured);
                insureBean.setGoodsName(goodsName);
                insureBean.setInsuredStatus(policyStatusName);
                insureBean.setPolicyNo(policyNo);
                insureBean.setGoodsCount(goodsCount);
                insureBean.setTransportFrom(transportFrom);
                insureBean.setTransportTo(transportTo);
                insureBean.setTransportDate(transportDate);
                insureBean.setPolicyAmount(policyAmount);
                insureBean.setPolicyPay(policyPay);
                insureBean.setProcType(procType);
                insureBean.setGoodsImgIds(goodsImgIds);
                insureBean.setPolicyFileId(policyFileId);
                insureBean.setInsurerId(insurerId);
                insureBean.setGoods_type(goods_type);
                insureBean.setPackage_type(package_type);
                insureBean.setTransport_type(transport_type);
                insureBean.setLoad_type(load_type);
                insureBean.setTransit(transit);
                insureBean.setTransport_num(transport_num);
                insureBean.setTransportCarno(transportCarno);
                insureBean.setInsurer_type(insurer_type);
                // The bean stores the display text ("是" or "否"), not the raw flag, so the modify
                // screens receive the translated value.
                insureBean.setTheft_flag(theft_flag.equals("1") ? "是" : "否");
                insureBean.setProcTypeName(procTypeName);
                insureBean.setPolicy_rate(strRate);
                insureBean.setPolicy_min_amount(strMinAmount);
                insureBean.setInsurerName(companyName);
                insureBean.setCode(code);
            } else if (connectionId == 2) {
                MyToast.show("您的退保信息已成功反馈，我们客服会尽快联系您，帮您处理！");
            } else if (connectionId == 3) {
                MyToast.show("您的法律咨询请求已成功反馈，我们客服会尽快联系您，帮您处理！");
            } else if (connectionId == 4) {
                String payUrl = DataControlUtil.getStrDataByNode(data, "data");
                // A non-empty URL opens the web view with the policy id, code and the
                // "policyDetail" source tag, then closes this screen. An empty URL shows the same
                // toast as connection id 3.
                if (payUrl.length() > 0) {
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("loadUrl", payUrl).putExtra("policyId", policyId).putExtra("code", code).putExtra("fromType", "policyDetail"));
                    finish();
                } else {
                    MyToast.show("您的法律咨询请求已成功反馈，我们客服会尽快联系您，帮您处理！");
                }
            }

        } else {
            // On failure the "info" text is shown and insureBean stays as it was, null if no
            // earlier reply succeeded.
            MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
        }
    }
}
