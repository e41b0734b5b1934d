/*
 * Shows one policy passed in the starting intent as a MyPolicyDBean and sets up its action buttons
 * according to the policy's status. getData asks TemplatePresenter for the policy's form template.
 * onTemplateDataNext copies the rate, minimum fee and product details from the policy into that
 * template, and buildItems then flattens its sections and fields into typed rows in the list
 * shared with InsuranceDetailNewAdapter. The export path runs in two steps: onModifyCallBack asks
 * PolicyDownloadPresenter for a policy file URL, nextPolicyDownload passes it to
 * FileDownloadPresenter, and nextDownload opens an image or PDF viewer. onError and onComplete
 * switch LoadDataLayout between states, depending on whether a template has arrived yet.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonThirdActivity;
import com.sydetor.jubaochi.common.util.AnalyticsUtil;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.InsuranceBuyBean;
import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.entity.InsuranceModleFieldsBean;
import com.sydetor.jubaochi.entity.InsuranceModleSectionsBean;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.ui.adapter.InsuranceDetailNewAdapter;
import com.sydetor.jubaochi.ui.declare.PolicyDownloadPresenter;
import com.sydetor.jubaochi.ui.declare.FileDownloadPresenter;
import com.sydetor.jubaochi.ui.declare.FileDownloadContract;
import com.sydetor.jubaochi.ui.declare.PolicyDownloadContract;
import com.sydetor.jubaochi.ui.template.TemplatePresenter;
import com.sydetor.jubaochi.ui.template.TemplateContract;
import com.sydetor.jubaochi.ui.itemdelegate.InsuranceDetailMultipleItem;
import com.sydetor.jubaochi.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the view for three presenter contracts, so template, policy-file and file-download
 * callbacks all arrive here and share the loading and error handlers.
 */
public class InsuranceDetailNewActivity extends BaseCommonThirdActivity implements FileDownloadContract.View2, PolicyDownloadContract.View2, TemplateContract.TemplateView{

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txt_policy_detail_export)
    TextView txtPolicyDetailExport;

    @BindView(R.id.txt_policy_detail_modify)
    TextView txtPolicyDetailModify;

    @BindView(R.id.txt_update_list)
    TextView txtUpdateList;

    @BindView(R.id.ll_insure_policy_func)
    LinearLayout llInsurePolicyFunc;

    private InsuranceDetailNewAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so rows are only ever appended or cleared
     * in place and the list is never reassigned.
     */
    private List<InsuranceDetailMultipleItem> items = new ArrayList<>();

    private TemplatePresenter templatePresenter;
    private FileDownloadPresenter downloadPresenter;//保单详情文件预览
    private PolicyDownloadPresenter policyPresenter;//生成保单

    private MyPolicyDBean policyBean;
    /**
     * Stays null until the first template callback; onError and onComplete use its emptiness to
     * tell an initial failure from one that happens after the details are already shown.
     */
    private InsuranceModleBean templateBean;

    private String policyNote;
    private String extraText = "";

    @Override
    protected BasePresenter2 createFirstPresenter() {
        // Each factory both returns its presenter to the base class and keeps it in a field, so
        // the presenter fields are set only once the base class has called these methods.
        return initTemplatePresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return initDownloadPresenter();
    }

    @Override
    protected BasePresenter2 createThirdPresenter() {
        return initPolicyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_detail_new);
    }

    @Override
    public void initView() {
        initTitleBar();
        initRecyclerView();
        setReloadListener();
        // The code below and most later methods dereference policyBean without a check, so the
        // starting intent must carry this extra.
        policyBean = (MyPolicyDBean) getIntent().getSerializableExtra("MyPolicyDBean");
        // SUCCESS, MODIFYED_BACK and MODIFYED show a download button that fetches the policy file
        // and an update button that opens the edit form. WAIT_FOR_PAY shows only the export
        // button, with a pay icon, and it opens the same edit flow. OUT_OF and every other status
        // hide both buttons.
        if ("SUCCESS".equals(policyBean.getStatus())
                || "MODIFYED_BACK".equals(policyBean.getStatus())
                || "MODIFYED".equals(policyBean.getStatus())) {
            txtPolicyDetailExport.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
            txtPolicyDetailModify.setBackgroundResource(R.drawable.ic_insure_policy_detail_update);
            txtPolicyDetailExport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onModifyCallBack();
                }
            });
            txtPolicyDetailModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUpdatePolicyClick();
                }
            });
        } else if ("OUT_OF".equals(policyBean.getStatus())) {
            txtPolicyDetailModify.setVisibility(View.GONE);
            txtPolicyDetailExport.setVisibility(View.GONE);

            txtPolicyDetailModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContactKefuCallBack();
                }
            });
        } else if ("WAIT_FOR_PAY".equals(policyBean.getStatus())) {
            txtPolicyDetailExport.setBackgroundResource(R.drawable.ic_insure_policy_detail_pay);
            txtPolicyDetailModify.setVisibility(View.GONE);

            txtPolicyDetailExport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUpdatePolicyClick();
                }
            });
            txtPolicyDetailModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContactKefuCallBack();
                }
            });
        } else {
            txtPolicyDetailExport.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
            txtPolicyDetailExport.setVisibility(View.GONE);
            txtPolicyDetailModify.setVisibility(View.GONE);
            txtPolicyDetailExport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onModifyCallBack();
                }
            });
            txtPolicyDetailModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContactKefuCallBack();
                }
            });
        }
    }

    private void initTitleBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("单票详情", getResources().getColor(R.color.toolbar_title_color));
    }

    private void initRecyclerView() {
        // Status 11 is the same value set after a template loads successfully; the function bar
        // stays hidden until then.
        loadDataLayout.setStatus(11);
        llInsurePolicyFunc.setVisibility(View.GONE);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new InsuranceDetailNewAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    protected void setReloadListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int reloadPageType) {
                // The list is cleared before the refetch so that buildItems does not append a
                // second copy of the previous rows.
                items.clear();
                getData();
            }
        });
    }

    @OnClick(R.id.txt_update_list)
    public void toUpdateList(){
        // Rapid repeat taps are dropped here, so the update list screen does not open twice.
        if (!AppUtils.isFastDoubleClick()){
            startActivity(new Intent(this,PolicyUpdateListActivity.class).
                    putExtra("MyPolicyDBean",policyBean));
        }
    }

    @Override
    public void initData() {
        getData();
    }

    public void getData() {
        // The policy id is turned into a string by concatenating it with an empty string; the
        // answer arrives in onTemplateDataNext, or in onError on failure.
        templatePresenter.getTemplateData(40,
                "" + policyBean.getId(),
                "K",
                true
                );
    }

    //构造单票详情列表数据
    private void buildItems() {
        // Rows follow the template's own order: one type-100 header carrying the policy's status
        // and policy number, then for each section a type-101 header followed by type-102 rows for
        // its fields.
        if (!ObjectUtils.isEmpty(templateBean)) {
            InsuranceDetailMultipleItem item = new InsuranceDetailMultipleItem(100, templateBean);
            item.setStatusStr(policyBean.getStatusStr());
            item.setStatus(policyBean.getStatus());
            item.setPolicyNo(policyBean.getPolicyNo());
            items.add(item);
            for (InsuranceModleSectionsBean sections : templateBean.getSections()) {
                //添加模块头部
                InsuranceDetailMultipleItem sectionItem = new InsuranceDetailMultipleItem(101, sections);
                items.add(sectionItem);

                for (InsuranceModleFieldsBean fields : sections.getFields()) {
                    //添加具体模块信息
                    if ("rate".equals(fields.getType())) {//费率字段不展示
                        continue;
                    } else if ("radio".equals(fields.getType())) {
                        InsuranceDetailMultipleItem fieldItem = new InsuranceDetailMultipleItem(102, fields);
                        // A radio field holds an option value, which is swapped for the key of the
                        // first option with an equal value. For example, the value "2" with
                        // options (key "A", value "1") and (key "B", value "2") becomes "B". An
                        // empty value, or one that matches no option, is left as it is.
                        for (InsuranceModleFieldsBean.OptionsBean bean : fields.getOptions()) {
                            if (ObjectUtils.isNotEmpty(fields.getValue())) {
                                if (fields.getValue().equals(bean.getValue())) {
                                    fields.setValue(bean.getKey());
                                    break;
                                }
                            }
                        }
                        fieldItem.setRate(templateBean.getRate());
                        fieldItem.setMinMoney(templateBean.getMinInsuranceFee());
                        fieldItem.setProductType(templateBean.getProductType());
                        items.add(fieldItem);
                    } else if ("checkbox".equals(fields.getType())) {
                        InsuranceDetailMultipleItem fieldItem = new InsuranceDetailMultipleItem(102, fields);
                        // Only the exact string "0" maps to the first label; any other value,
                        // including null, maps to the second.
                        if ("0".equals(fields.getValue())) {
                            fields.setValue("未开启");
                        } else {
                            fields.setValue("已开启");
                        }
                        fieldItem.setRate(templateBean.getRate());
                        fieldItem.setMinMoney(templateBean.getMinInsuranceFee());
                        fieldItem.setProductType(templateBean.getProductType());
                        items.add(fieldItem);
                    } else {
                        InsuranceDetailMultipleItem fieldItem = new InsuranceDetailMultipleItem(102, fields);
                        // Every field row carries the rate, minimum fee and product type that
                        // onTemplateDataNext copied from the policy into the template.
                        fieldItem.setRate(templateBean.getRate());
                        fieldItem.setMinMoney(templateBean.getMinInsuranceFee());
                        fieldItem.setProductType(templateBean.getProductType());
                        items.add(fieldItem);
                    }
                }
            }
        }
        // The adapter is notified even when no rows were added, so a cleared list is redrawn as
        // empty.
        adapter.notifyDataSetChanged();
    }

    private void onUpdatePolicyClick() {
        AnalyticsUtil.onEvent(this, "ll_updatePolicy", "修改保单");

        InsuranceBuyBean bean = new InsuranceBuyBean();
        bean.setPolicyId("" + policyBean.getId());
        bean.setPolicyStatus(policyBean.getStatus());
        bean.setCode(policyBean.getProductCode());
        bean.setProcType(policyBean.getProductType());
        // While the policy is MODIFYED, only a toast appears. Any other status opens
        // InsuranceBuyNewActivity in "update" mode, passing the policy's id, product, rate, status
        // and minimum pay.
        if ("MODIFYED".equals(policyBean.getStatus())) {
            ToastUtils.show("您已有一个更新操作在加急处理中");
        } else {
            startActivity(new Intent(this, InsuranceBuyNewActivity.class)
                    .putExtra("policyId", policyBean.getId())
                    .putExtra("origin", "update")
                    .putExtra("productType", policyBean.getProductType())
                    .putExtra("productCode",policyBean.getProductCode())
                    .putExtra("policyRate",policyBean.getPolicyRate())
                    .putExtra("policyStatus",policyBean.getStatus())
                    .putExtra("minPolicyPay",policyBean.getMinPolicyPay())
            );
        }
    }

    public void onModifyCallBack() {
        // The URL this returns arrives in nextPolicyDownload.
        policyPresenter.getDownLoadPolicy(280, policyBean.getId(),true);
    }

    public void onContactKefuCallBack() {
        // Does nothing for a user who is already logged in; otherwise it opens the login screen.
        navigateToLoginIfNeeded();
    }

    private void navigateToLoginIfNeeded() {
        if (!AppData.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginNewActivity.class));
        }
    }

    /**---------------------presenter callback manager--------------------**/
    protected TemplatePresenter initTemplatePresenter() {
        templatePresenter = new TemplatePresenter(this);
        return templatePresenter;
    }

    protected FileDownloadPresenter initDownloadPresenter() {
        downloadPresenter = new FileDownloadPresenter(this);
        return downloadPresenter;
    }

    protected PolicyDownloadPresenter initPolicyPresenter() {
        policyPresenter = new PolicyDownloadPresenter(this);
        return policyPresenter;
    }

    @Override
    public void showLoadingView() {}

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onTemplateDataNext(int requestType, InsuranceModleBean templateBean) {
        // The template is kept, then its product type, code, rate and minimum fee are overwritten
        // with the policy's values. A non-empty rate or minimum pay is converted with
        // Double.valueOf, and an empty one becomes 0.0. For example, a rate of "0.3" gives 0.3.
        this.templateBean = templateBean;
        this.templateBean.setProductType(policyBean.getProductType());
        this.templateBean.setProductCode(policyBean.getProductCode());
        if (ObjectUtils.isNotEmpty(policyBean.getPolicyRate())) {
            this.templateBean.setRate(Double.valueOf(policyBean.getPolicyRate()));
        } else {
            this.templateBean.setRate(0.0d);
        }
        if (ObjectUtils.isNotEmpty(policyBean.getMinPolicyPay())) {
            this.templateBean.setMinInsuranceFee(Double.valueOf(policyBean.getMinPolicyPay()));
        } else {
            this.templateBean.setMinInsuranceFee(0.0d);
        }

        // Status 12 with the image, reload button and text cleared shows an empty page; otherwise
        // the rows are built and the function bar appears.
        if (ObjectUtils.isEmpty(this.templateBean)) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("");
            llInsurePolicyFunc.setVisibility(View.GONE);
        } else {
            loadDataLayout.setStatus(11);
            llInsurePolicyFunc.setVisibility(View.VISIBLE);
            buildItems();
        }
    }

    @Override
    public void nextDownload(String fileUrl) {
        // The match may sit anywhere in the URL and ignores case. For example ".../a.png?x=1"
        // and "A.PNG" open the image viewer.
        Pattern p = Pattern.compile("[\\w]+[\\.](" + "jpeg|gif|jpg|png" + ")", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(fileUrl);
        if (m.find()) {
            ImageViewActivity.show(this, fileUrl);
        } else {
            PdfViewActivity.show(this, fileUrl);
        }
    }

    @Override
    public void nextPolicyDownload(String url) {//下载保单
        if (ObjectUtils.isNotEmpty(url)) {
            // Every match of name-dot-extension overwrites the previous one, so the last match
            // wins, and "policy_" stays only when nothing matches. For example, ".../a.zip/b.pdf"
            // yields "b.pdf", and because docx is listed before doc, "x.docx" keeps its full
            // extension.
            String fileName = "policy_";
            Pattern pattern = Pattern.compile("[\\w]+[\\.]("
                    + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc" + ")", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            while (matcher.find()) {
                fileName = matcher.group();
            }
            // The file name is taken from the raw URL, but the encoded URL is what gets
            // downloaded; the result arrives in nextDownload.
            String fileUrl = AppUtils.encodeUrl(url);
            downloadPresenter.downloadFile(68, fileUrl, fileName,true);
        } else {
            ToastUtils.show("保单生成失败，请联系客服！");
        }
    }

    @Override
    public void onError(int requestType, @NonNull Throwable e) {
        // Only IllegalStateException messages are inspected. A JSON message whose status is "401"
        // logs the user out and opens the login screen. Any other JSON message, or one that is not
        // JSON, is ignored, and an empty message shows a generic toast.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject json = JSON.parseObject(e.getMessage());
                    if (json != null) {
                        if (json.getString("status") != null) {
                            if ("401".equals(json.getString("status"))) {
                                AppData.getInstance().logout();
                                startActivity(new Intent(this, LoginNewActivity.class));
                            }
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }

        // The function bar is hidden on every error, even when the rows are already on screen.
        llInsurePolicyFunc.setVisibility(View.GONE);
        if (ObjectUtils.isEmpty(this.templateBean)) {
            // The error page is chosen only while no template has arrived: unknown host,
            // connection and timeout failures give status 14, and every other error gives 13.
            if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
                loadDataLayout.setStatus(14);
            } else {
                loadDataLayout.setStatus(13);
            }
        }
    }

    @Override
    public void onComplete(int type) {
        // Uses the same two branches as onTemplateDataNext, so finishing without a template leaves
        // the empty page showing.
        if (ObjectUtils.isEmpty(this.templateBean)) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("");
            llInsurePolicyFunc.setVisibility(View.GONE);
        } else {
            loadDataLayout.setStatus(11);
            llInsurePolicyFunc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Of the three presenters, only the template presenter is disposed here.
        templatePresenter.stopDispose();

        templatePresenter = null;
        downloadPresenter = null;
    }
}
