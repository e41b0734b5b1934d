/*
 * Shows one policy's details. It starts from the policy object passed in the intent and then
 * refreshes it from the server. initData renders the intent copy at once and asks the order detail
 * presenter for the latest data. onNext copies status, status text and remaining amount into the
 * policy, renders again, and fills in holder, phone, amount, dates and logo. Status and the isOp
 * flag decide which of the declare, download and history buttons appear. A download builds a file
 * name from the URL, passes it to the file download presenter, and opens the result in an image or
 * PDF viewer. Event bus events for a successful declaration or people replacement close the
 * screen.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.entity.DecalreDetailListBean;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.PeopleReplaceNumListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.event.DeclareOPEvent;
import com.sydetor.jubaochi.event.PeopleReplaceEvent;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.declare.FileDownloadContract;
import com.sydetor.jubaochi.ui.declare.FileDownloadPresenter;
import com.sydetor.jubaochi.ui.orderdetail.OrderDetailContract;
import com.sydetor.jubaochi.ui.orderdetail.OrderDetailPresenter;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsureBuyNpDeclareDetailActivity extends BaseCommonSecondActivity implements
        FileDownloadContract.View2, OrderDetailContract.OrderDetailView {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.title_layout)
    View topView;

    @BindColor(R.color.toolbar_color)
    int bgColor;

    @BindColor(R.color.toolbar_title_color)
    int topColor;

    @BindView(R.id.text_view1)
    TextView textView1;

    @BindView(R.id.text_view_content1)
    TextView textViewContent1;

    @BindView(R.id.image_view1)
    ImageView imageView1;

    @BindView(R.id.tvPolicyHolderType)
    TextView tvPolicyHolderType;

    @BindView(R.id.tvPolicyHolder)
    TextView tvPolicyHolder;

    @BindView(R.id.llayout_byPolicyHolder)
    LinearLayout llayoutByPolicyHolder;

    @BindView(R.id.tvByPolicyHolder)
    TextView tvByPolicyHolder;

    @BindView(R.id.llayout_surplus_amount)
    LinearLayout llayoutSurplusAmount;

    @BindView(R.id.txt_surplus_amount)
    TextView txtSurplusAmount;

    @BindView(R.id.tvPolicyAmount)
    TextView tvPolicyAmount;


    @BindView(R.id.txt_policy_detail_starttime)
    TextView txtPolicyDetailStarttime;

    @BindView(R.id.txt_policy_detail_endtime)
    TextView txtPolicyDetailEndtime;

    @BindView(R.id.text_view_content11)
    TextView textViewContent11;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.llayout_title)
    LinearLayout llayoutTitle;

    @BindView(R.id.txt_replace_declare)
    TextView txtReplaceDeclare;

    @BindView(R.id.txt_copy_me)
    TextView txtCopyMe;

    @BindView(R.id.txt_download)
    TextView txtDownload;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txt_people_title)
    TextView txtPeopleTitle;
    @BindView(R.id.lLayout_replace_download)
    LinearLayout lLayoutReplaceDownload;

    /**
     * File download presenter, made through createSecondPresenter; its result comes back in
     * nextDownload.
     */
    private FileDownloadPresenter detailPresenter;

    /**
     * Order detail presenter, made through createFirstPresenter; its detail result fills
     * onNext(int, CustomerOrderBean).
     */
    private OrderDetailPresenter declarePresenter;

    /**
     * Read from the intent in initData, updated in onNext and read by every button handler. The
     * intent must carry it under "MyPolicyDBean", or initData fails on getId().
     */
    private MyPolicyDBean policy;



    protected int getLayoutId() {
        return R.layout.activity_insure_buy_np_declare_detail;
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createDetailPresenter();
    }

    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createDeclarePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registered here and unregistered in onDestroy, so the two subscribe methods get events
        // while the screen exists.
        EventBusPoster.register(this);
    }

    /**
     * Empty hook that initView runs after the title bar is set up.
     */
    protected void setupExtras() {

    }

    @Override
    public void initView() {
        initTitleBar();
        setupExtras();
    }

    private void initTitleBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle("保单信息", topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initData() {
        policy = (MyPolicyDBean) getIntent().getSerializableExtra("MyPolicyDBean");
        // Requests the latest detail, tagged 22, then renders the intent copy. That copy stays on
        // screen until onNext replaces its status fields.
        declarePresenter.getNPDetail(22, policy.getId() + "", true);
        setData();
    }

    /**
     * Runs again from onNext after the policy changes. The status picks the button row. AUDITING,
     * OUT_OF and any unlisted status hide it. MODIFYED shows download and history. SUCCESS or
     * OP_URGE_SUCCESS also shows download and history, and adds declare and the "申报信息" heading
     * only when isOp is "1". For example, "SUCCESS" with isOp "0" shows two buttons.
     */
    public void setData() {
        if (ObjectUtils.isNotEmpty(policy)) {
            textViewContent1.setText(policy.getStatusStr());
            textView1.setText(policy.getProductName());

            // These two rows are set the same way for every status.
            llayoutByPolicyHolder.setVisibility(View.GONE);
            llayoutSurplusAmount.setVisibility(View.VISIBLE);// 剩余保额
            txtSurplusAmount.setText(policy.getOpAmount());

            // An empty by-holder value shows "/".
            if (ObjectUtils.isNotEmpty(policy.getByPolicyHolder())) {
                tvByPolicyHolder.setText(policy.getByPolicyHolder());
            } else {
                tvByPolicyHolder.setText("/");
            }

            // Shows the policy file name, or a fixed placeholder text when there is none.
            if (ObjectUtils.isNotEmpty(policy.getFileUrlName())) {
                textViewContent11.setText(policy.getFileUrlName());
            } else {
                textViewContent11.setText("暂无保单号");
            }
            viewLine.setVisibility(View.GONE);
            llayoutTitle.setVisibility(View.GONE);

            // 核保中
            if ("AUDITING".equals(policy.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.GONE);
            } else if ("OUT_OF".equals(policy.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.GONE);
            } else if ("MODIFYED".equals(policy.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                txtReplaceDeclare.setVisibility(View.GONE);

                txtDownload.setVisibility(View.VISIBLE);
                txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                txtCopyMe.setVisibility(View.VISIBLE);
            } else if ("SUCCESS".equals(policy.getStatus()) ||
                    "OP_URGE_SUCCESS".equals(policy.getStatus())) {

                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                if ("1".equals(policy.getIsOp())) { // 可操作
                    txtReplaceDeclare.setVisibility(View.VISIBLE);
                    txtReplaceDeclare.setBackgroundResource(R.drawable.ic_insure_policy_detail_declare);
                    txtDownload.setVisibility(View.VISIBLE);
                    txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                    txtCopyMe.setVisibility(View.VISIBLE);
                    txtPeopleTitle.setText("申报信息");
                } else {
                    txtReplaceDeclare.setVisibility(View.GONE);
                    txtDownload.setVisibility(View.VISIBLE);
                    txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                    txtCopyMe.setVisibility(View.VISIBLE);
                }
                //其他状态
            } else {
                lLayoutReplaceDownload.setVisibility(View.GONE);
            }

        }
    }

    @OnClick(R.id.txt_copy_me)
    public void declareList() {
        // isFastDoubleClick drops rapid repeat taps; the other two handlers use the same guard.
        if (!AppUtils.isFastDoubleClick()) {
            startActivity(new Intent(this, DeclareHistoryListActivity.class)
                    .putExtra("MyPolicyDBean", policy));
        }
    }

    @OnClick(R.id.txt_download)
    public void download() {
        if (!AppUtils.isFastDoubleClick()) {
            onDownloadCallBack();
        }
    }

    @OnClick(R.id.txt_replace_declare)
    public void replaceOrDeclare() {
        if (!AppUtils.isFastDoubleClick()) {
            // Opens the declare screen only under the same status and isOp rule that shows the
            // button; otherwise the tap does nothing.
            if (("SUCCESS".equals(policy.getStatus())
                    || "OP_URGE_SUCCESS".equals(policy.getStatus()))
                    && "1".equals(policy.getIsOp())) {
                onDeclareCallBack();
            }
        }
    }

    public void onDeclareCallBack() {
        // Passes "declare" as the origin, along with the policy.
        startActivity(new Intent(this, DeclareOpActivity.class)
                .putExtra("origin", "declare").putExtra("MyPolicyDBean", policy));
    }

    public void onDownloadCallBack() {
        // An unpaid policy gets only a toast asking for payment. A policy without a file URL gets
        // a failure toast instead of a download.
        if ("WAIT_FOR_PAY".equals(policy.getStatus())) {
            ToastUtils.show("暂未出单，请立即支付");
        } else {
            if (ObjectUtils.isNotEmpty(policy.getFileUrl())) {
                // Builds the file name from the last match of word characters, a dot and a listed
                // extension in the URL, in any case. For example, "dir/p123.pdf" gives
                // "policy_p123.pdf". With no match the name stays "policy_".
                StringBuilder fileName = new StringBuilder("policy_");
                String fileType = "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc";
                Pattern p = Pattern.compile("[\\w]+[\\.](" + fileType + ")", Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(policy.getFileUrl());
                while (m.find()) {
                    // 判断从URL中获取信息匹配的名称
                    fileName.setLength("policy_".length());
                    fileName.append(m.group());
                }
                // 下载的路径
                String tempUrl = AppUtils.encodeUrl(policy.getFileUrl());
                // Tags the download with 68; the presenter hands a URL back through nextDownload,
                // which picks a viewer.
                detailPresenter.downloadFile(68, tempUrl, fileName.toString(), true);
            } else {
                ToastUtils.show("保单生成失败，请联系客服！");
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
    public void onComplete(int code) {

    }


    @Override
    public void onNext(int code, CustomerOrderBean data) {
        // Status fields are copied into the policy before setData, so the button rules use the
        // server's status.
        policy.setStatus(data.getStatusCode());
        policy.setStatusStr(data.getStatus());
        policy.setOpAmount(data.getRemainAmount());
        setData();

        // The phone number goes into the holder-type view as it is.
        tvPolicyHolderType.setText(data.getPhone());
        tvPolicyAmount.setText(data.getPolicyPay());

        tvPolicyHolder.setText(data.getPolicyHolder());

        // Replaces the by-holder text that setData wrote from the intent copy, showing "/" when
        // the value is empty.
        if (ObjectUtils.isNotEmpty(data.getByPolicyHolder())) {
            tvByPolicyHolder.setText(data.getByPolicyHolder());
        } else {
            tvByPolicyHolder.setText("/");
        }

        // 保险期间
        txtPolicyDetailStarttime.setText(data.getPolicyDateBegin());
        txtPolicyDetailEndtime.setText(data.getPolicyDateEnd());

        ImageLoader2.setNetImageView(imageView1, data.getLogoUrl());
    }

    @Override
    public void onNext(int code, DecalreDetailListBean data) {

    }

    @Override
    public void nextDownload(String url) {
        startUrl(url);
    }

    /**
     * A URL containing an image extension, in any case, anywhere in it opens the image viewer.
     * Everything else goes to the PDF viewer.
     */
    public void startUrl(String url) {
        String fileType = "jpeg|gif|jpg|png";
        Pattern p = Pattern.compile("[\\w]+[\\.](" + fileType + ")", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        // For example, ".../photo.PNG" opens the image viewer and ".../p.pdf" the PDF viewer.
        if (m.find()) {
            ImageViewActivity.show(this, url);
        } else {
            PdfViewActivity.show(this, url);
        }
    }

    @Override
    public void onError(int code, @NonNull Throwable t) {
        // Only IllegalStateException is handled. A non-empty JSON message with status "401" logs
        // out and opens login. Other JSON statuses and non-JSON messages do nothing, an empty
        // message shows a failure toast, and other throwables are ignored.
        if (t instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(t.getMessage())) {
                if (AppUtils.isJson(t.getMessage())) {
                    JSONObject jsONString = JSON.parseObject(t.getMessage());
                    if (jsONString != null && jsONString.getString("status") != null) {
                        if ("401".equals(jsONString.getString("status"))) {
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
     * Runs on the main thread and closes this screen only when the declaration reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeclareOPEvent(DeclareOPEvent declareOpEvent) {
        if (declareOpEvent.isDeclareSuccess()) {
            finish();
        }
    }

    /**
     * Runs on the main thread and closes this screen only when the event reports a completed
     * replacement.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPeopleReplaceEvent(PeopleReplaceEvent peopleReplaceEvent) {
        if (peopleReplaceEvent.isPeopleReplace()) {
            finish();
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onNext(int code, ReplacePeopleListBean data) {

    }

    @Override
    public void onNext(int code, PeopleReplaceNumListBean data) {

    }

    /**
     * Stores the presenter in detailPresenter as well as returning it, so the base class and this
     * activity share one instance.
     */
    protected FileDownloadPresenter createDetailPresenter() {
        detailPresenter = new FileDownloadPresenter(this);
        return detailPresenter;
    }

    protected OrderDetailPresenter createDeclarePresenter() {
        declarePresenter = new OrderDetailPresenter(this);
        return declarePresenter;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusPoster.unregister(this);
        // Both presenters stop their work before their references are dropped.
        detailPresenter.stopDispose();
        declarePresenter.stopDispose();
        declarePresenter = null;
        detailPresenter = null;
    }

}
