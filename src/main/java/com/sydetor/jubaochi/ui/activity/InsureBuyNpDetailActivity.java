/*
 * Shows one policy's detail screen. It reads a MyPolicyDBean from the launching Intent, renders
 * what that bean already holds and asks OrderDetailPresenter for the full record. When a
 * CustomerOrderBean arrives in onNext, it updates the bean's status and fills in the remaining
 * fields. The policy's status decides which buttons in the action row are visible. Tapping
 * download builds a local file name from the policy's file URL and passes the encoded URL to
 * FileDownloadPresenter. The saved path arrives in nextDownload, which opens an image or document
 * viewer. Both presenters are created through the base class's factory hooks, kept in fields and
 * stopped in onDestroy.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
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
import com.sydetor.jubaochi.ui.declare.FileDownloadContract;
import com.sydetor.jubaochi.ui.declare.FileDownloadPresenter;
import com.sydetor.jubaochi.ui.orderdetail.OrderDetailContract;
import com.sydetor.jubaochi.ui.orderdetail.OrderDetailPresenter;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InsureBuyNpDetailActivity
    extends BaseCommonSecondActivity
    implements FileDownloadContract.View2, OrderDetailContract.OrderDetailView {

    /**
     * Toolbar colours filled in by the binding; initTitleBar uses them for the bar background and
     * the title text.
     */
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.image_view1)
    ImageView imageView1;
    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.text_view_content1)
    TextView textViewContent1;
    @BindView(R.id.text_view_content11)
    TextView textViewContent11;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.ll_root1)
    LinearLayout llRoot1;
    @BindView(R.id.tvPolicyHolder)
    TextView tvPolicyHolder;
    @BindView(R.id.PolicyHolderType)
    TextView PolicyHolderType;
    @BindView(R.id.tvPolicyHolderType)
    TextView tvPolicyHolderType;
    @BindView(R.id.tvPolicyAmount)
    TextView tvPolicyAmount;
    @BindView(R.id.tvByPolicyHolder)
    TextView tvByPolicyHolder;

    @BindView(R.id.txt_download)
    TextView txtDownload;//下载保单
    @BindView(R.id.txt_copy_me)
    TextView txtCopyMe;
    @BindView(R.id.txt_replace_declare)
    TextView txtReplaceDeclare;
    @BindView(R.id.txt_policy_detail_starttime)
    TextView txtPolicyDetailStarttime;
    @BindView(R.id.txt_policy_detail_endtime)
    TextView txtPolicyDetailEndtime;
    @BindView(R.id.lLayout_replace_download)
    LinearLayout lLayoutReplaceDownload;

    private ImageView imageView;


    /**
     * Policy being shown; initData takes it from the Intent and the detail response changes its
     * status, so later setData and onDownloadCallBack calls see the status the server returned.
     */
    private MyPolicyDBean policy;

    /**
     * Both presenter fields are assigned only by newDetailPresenter and newInsurePresenter and are
     * cleared in onDestroy.
     */
    private OrderDetailPresenter detailPresenter;
    private FileDownloadPresenter insurePresenter;

    @Override
    protected BasePresenter2 createFirstPresenter() {
        // The factory method also stores the instance in insurePresenter, so the field and the
        // presenter returned to the base class are the same object.
        return newInsurePresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return newDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id comes from getLayoutId, which is protected and can be overridden.
        setContentView(getLayoutId());
    }


    @Override
    public void initView() {
        initTitleBar();
        initEvents();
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
        // Requires the Intent to carry a MyPolicyDBean under this key: policy.getId() is called on
        // the next line before any emptiness check.
        policy = (MyPolicyDBean) getIntent().getSerializableExtra("MyPolicyDBean");
        // setData fills the screen from the passed bean straight away; the full record is applied
        // in the CustomerOrderBean overload of onNext.
        detailPresenter.getNPDetail(22, policy.getId() + "", true);
        setData();
    }

    /**
     * Can be called again after a status change: each status branch sets the action row's
     * visibility, so the row is redrawn to match the current status.
     */
    public void setData() {
        if (ObjectUtils.isNotEmpty(policy)) {
            textViewContent1.setText(policy.getStatusStr());
            textView1.setText(policy.getProductName());
            // An empty insured name is shown as "/", and an empty file name is replaced by a
            // no-policy-number text.
            if (ObjectUtils.isNotEmpty(policy.getByPolicyHolder())) {
                tvByPolicyHolder.setText(policy.getByPolicyHolder());
            } else {
                tvByPolicyHolder.setText("/");
            }
            if (ObjectUtils.isNotEmpty(policy.getFileUrlName())) {
                textViewContent11.setText(policy.getFileUrlName());
            } else {
                textViewContent11.setText("暂无保单号");
            }
            // AUDITING and OUT_OF hide the row. MODIFYED, EMPLOYER_MODIFYED, SUCCESS,
            // EMPLOYER_COURIER and OP_URGE_SUCCESS show it with only the download button. Any
            // other status, WAIT_FOR_PAY included, hides the row and all three buttons.
            if ("AUDITING".equals(policy.getStatus())) {//审核中
                lLayoutReplaceDownload.setVisibility(View.GONE);
            } else if ("OUT_OF".equals(policy.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.GONE);
            } else if ("MODIFYED".equals(policy.getStatus())) {//已修改
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                txtCopyMe.setVisibility(View.GONE);
            } else if ("EMPLOYER_MODIFYED".equals(policy.getStatus())) {//HR已修改
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                txtCopyMe.setVisibility(View.GONE);
            } else if ("SUCCESS".equals(policy.getStatus()) || "EMPLOYER_COURIER".equals(policy.getStatus()) || "OP_URGE_SUCCESS".equals(policy.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                txtCopyMe.setVisibility(View.GONE);
            } else {
                lLayoutReplaceDownload.setVisibility(View.GONE);
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.GONE);
                txtCopyMe.setVisibility(View.GONE);
            }
        }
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

    protected void initEvents() {

    }

    @Override
    public void onComplete(int reqId) {

    }

    @Override
    public void onNext(int reqId, DecalreDetailListBean response) {

    }

    @Override
    public void onNext(int reqId, ReplacePeopleListBean response) {

    }

    @Override
    public void onNext(int reqId, PeopleReplaceNumListBean response) {

    }

    @Override
    public void onNext(int reqId, CustomerOrderBean response) {
        // The server's statusCode replaces the bean's status and its status text replaces
        // statusStr. setData then re-evaluates the button row before the fields that exist only in
        // the response are filled.
        policy.setStatus(response.getStatusCode());
        policy.setStatusStr(response.getStatus());
        setData();
        // The phone number is written into tvPolicyHolderType.
        tvPolicyHolderType.setText(response.getPhone());
        tvPolicyAmount.setText(response.getPolicyPay());
        tvPolicyHolder.setText(response.getPolicyHolder());
        // This overwrites the insured name that setData just set, with the same "/" fallback.
        if (ObjectUtils.isNotEmpty(response.getByPolicyHolder())) {
            tvByPolicyHolder.setText(response.getByPolicyHolder());
        } else {
            tvByPolicyHolder.setText("/");
        }
        txtPolicyDetailStarttime.setText(response.getPolicyDateBegin());
        txtPolicyDetailEndtime.setText(response.getPolicyDateEnd());
        ImageLoader2.setNetImageView(imageView1, response.getLogoUrl());//设置LOGO
    }

    /**
     * 请求出错时，401 表示登录失效，退出登录并跳转登录页
     */
    @Override
    public void onError(int reqId, @NonNull Throwable e) {
        // Only IllegalStateException is examined. A non-empty message that parses as JSON with
        // status "401" logs out and opens LoginNewActivity, and an empty message shows a generic
        // failure toast. Any other message, and any other exception type, produces no action.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject object = JSON.parseObject(e.getMessage());
                    if (object != null && object.getString("status") != null && "401".equals(object.getString("status"))) {
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    @OnClick(R.id.txt_replace_declare)
    public void replaceOrDeclare() {

    }

    /**
     * 下载保单
     */
    @OnClick(R.id.txt_download)
    public void download() {
        // isFastDoubleClick adds a time-based guard on top of the binding's debouncing listener.
        if (!AppUtils.isFastDoubleClick()) {
            onDownloadCallBack();
        }
    }

    @OnClick(R.id.txt_copy_me)
    public void cancle() {
        if (!AppUtils.isFastDoubleClick()) {
            onCancleCallBack();
        }
    }


    public void onModifyCallBack() {

    }

    public void onReplaceCallBack() {

    }

    public void onDeclareCallBack() {

    }

    public void onDownloadCallBack() {
        // WAIT_FOR_PAY shows a pay-first toast instead of downloading; otherwise an empty file URL
        // shows a failure toast.
        if ("WAIT_FOR_PAY".equals(policy.getStatus())) {
            ToastUtils.show("暂未出单，请立即支付");
        } else {
            if (ObjectUtils.isNotEmpty(policy.getFileUrl())) {
                // The local name is "policy_" plus the last name.ext match in the URL. For
                // "docs/a.png/report.PDF" the matches are "a.png" and then "report.PDF", and
                // because the builder is cut back to the prefix before each append, the result is
                // "policy_report.PDF". With no match the name stays "policy_".
                StringBuilder url = new StringBuilder("policy_");
                Pattern p = Pattern.compile("[\\w]+[\\.](" + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc" + ")", Pattern.CASE_INSENSITIVE);
                Matcher matcher = p.matcher(policy.getFileUrl());
                while (matcher.find()) {
                    String group = matcher.group();
                    url.setLength("policy_".length());
                    url.append(group);
                }
                // The presenter receives the full URL after AppUtils.encodeUrl together with the
                // built file name.
                String cover = AppUtils.encodeUrl(policy.getFileUrl());
                insurePresenter.downloadFile(68, cover, url.toString(), true);
            } else {
                ToastUtils.show("保单生成失败，请联系客服！");
            }
        }
    }

    public void onCancleCallBack() {

    }

    @Override
    public void nextDownload(String absolutePath) {
        // Opens the image viewer only if the path contains name.jpeg, .gif, .jpg or .png in any
        // case. Any other saved file, zip included, goes to PdfViewActivity.
        Pattern p = Pattern.compile("[\\w]+[\\.](" + "jpeg|gif|jpg|png" + ")", Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(absolutePath);
        if (matcher.find()) {
            ImageViewActivity.show(this, absolutePath);
        } else {
            PdfViewActivity.show(this, absolutePath);
        }

    }


    /**
     * Layout hook that onCreate uses.
     */
    protected int getLayoutId() {
        return R.layout.activity_insure_buy_np_detail;
    }

    /**
     * Stores the new presenter in detailPresenter as a side effect; initData and onDestroy read
     * that field, so this must run before them.
     */
    protected OrderDetailPresenter newDetailPresenter() {
        detailPresenter = new OrderDetailPresenter(this);
        return detailPresenter;
    }

    protected FileDownloadPresenter newInsurePresenter() {
        insurePresenter = new FileDownloadPresenter(this);
        return insurePresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter gets stopDispose before its reference is dropped.
        insurePresenter.stopDispose();
        detailPresenter.stopDispose();
        detailPresenter = null;
        insurePresenter = null;
    }
}
