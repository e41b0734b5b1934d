/*
 * Loads one declaration's details from a server presenter into eleven read-only text fields, and
 * lets the user open an edit screen or download the declaration's file. initData reads two
 * serialized beans from the launching intent and asks the detail presenter for fresh data; onNext
 * replaces the stored bean and fills the fields. The download button builds a file name from both
 * beans, and downLoadDeclare opens the returned path in an image or PDF viewer depending on its
 * extension. createFirstPresenter and createSecondPresenter must run before initData or any click,
 * since those use the presenter fields they assign. Errors whose JSON message carries status "401"
 * log the user out and open the login screen.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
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
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.DecalreDetailBean;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.event.DeclareOPEvent;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.declare.DeclareContract;
import com.sydetor.jubaochi.ui.declare.DeclareDownloadPresenter;
import com.sydetor.jubaochi.ui.declaredetail.DeclareDetailContract;
import com.sydetor.jubaochi.ui.declaredetail.DeclareDetailPresenterImpl;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one declaration read-only. Its fields come from the detail presenter, its file comes from
 * the download presenter, and the screen closes on a successful DeclareOPEvent.
 */
public class DeclareOpDetailActivity extends BaseCommonSecondActivity implements DeclareContract.View2, DeclareDetailContract.DeclareDetailView {

    @BindColor(R.color.toolbar_color)
    int bgColor;

    @BindColor(R.color.toolbar_title_color)
    int topColor;

    /**
     * Handed to TitleBarManager in setupTopBar, which sets the title and right-hand view on it.
     */
    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.text_view1)
    TextView textView1;
    /**
     * Declared as TextView because this screen only displays values; onNext fills editView1
     * through editView11 in order from the bean.
     */
    @BindView(R.id.edit_view1)
    TextView editView1;
    @BindView(R.id.ll_layout_content1)
    LinearLayout llLayoutContent1;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;

    @BindView(R.id.text_view2)
    TextView textView2;
    @BindView(R.id.edit_view2)
    TextView editView2;
    @BindView(R.id.ll_layout_content2)
    LinearLayout llLayoutContent2;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;

    @BindView(R.id.text_view3)
    TextView textView3;
    @BindView(R.id.edit_view3)
    TextView editView3;
    @BindView(R.id.ll_layout_content3)
    LinearLayout llLayoutContent3;
    @BindView(R.id.ll_layout3)
    LinearLayout llLayout3;

    @BindView(R.id.text_view4)
    TextView textView4;
    @BindView(R.id.edit_view4)
    TextView editView4;
    @BindView(R.id.ll_layout_content4)
    LinearLayout llLayoutContent4;
    @BindView(R.id.ll_layout4)
    LinearLayout llLayout4;

    @BindView(R.id.text_view5)
    TextView textView5;
    @BindView(R.id.edit_view5)
    TextView editView5;
    @BindView(R.id.ll_layout_content5)
    LinearLayout llLayoutContent5;
    @BindView(R.id.ll_layout5)
    LinearLayout llLayout5;

    @BindView(R.id.text_view6)
    TextView textView6;
    @BindView(R.id.edit_view6)
    TextView editView6;
    @BindView(R.id.ll_layout_content6)
    LinearLayout llLayoutContent6;
    @BindView(R.id.ll_layout6)
    LinearLayout llLayout6;

    @BindView(R.id.text_view7)
    TextView textView7;
    @BindView(R.id.edit_view7)
    TextView editView7;
    @BindView(R.id.ll_layout_content7)
    LinearLayout llLayoutContent7;
    @BindView(R.id.ll_layout7)
    LinearLayout llLayout7;

    @BindView(R.id.text_view8)
    TextView textView8;
    @BindView(R.id.edit_view8)
    TextView editView8;
    @BindView(R.id.ll_layout_content8)
    LinearLayout llLayoutContent8;
    @BindView(R.id.ll_layout8)
    LinearLayout llLayout8;

    @BindView(R.id.text_view9)
    TextView textView9;
    @BindView(R.id.edit_view9)
    TextView editView9;
    @BindView(R.id.ll_layout_content9)
    LinearLayout llLayoutContent9;
    @BindView(R.id.ll_layout9)
    LinearLayout llLayout9;

    @BindView(R.id.text_view10)
    TextView textView10;
    @BindView(R.id.edit_view10)
    TextView editView10;
    @BindView(R.id.ll_layout_content10)
    LinearLayout llLayoutContent10;
    @BindView(R.id.ll_layout10)
    LinearLayout llLayout10;

    @BindView(R.id.text_view11)
    TextView textView11;
    @BindView(R.id.edit_view11)
    TextView editView11;
    @BindView(R.id.ll_layout_content11)
    LinearLayout llLayoutContent11;
    @BindView(R.id.ll_layout11)
    LinearLayout llLayout11;

    @BindView(R.id.btn_update_detail)
    Button btnUpdateDetail;

    @BindView(R.id.btn_update_declare)
    Button btnUpdateDeclare;

    @BindView(R.id.btn_download_declare)
    Button btnDownloadDeclare;

    /**
     * Starts as the bean from the intent, then is replaced by each presenter result. Its id and
     * taskId feed the download request, and the update screen receives whichever copy is current.
     */
    private DecalreDetailBean declareDetailBean;
    /**
     * Set only from the intent and never refreshed; it supplies the middle part of the download
     * file name.
     */
    private MyPolicyDBean policyBean;

    @Override
    protected BasePresenter2 createSecondPresenter() {
        // Building the presenter also assigns downloadPresenter, which btnDownloadDeclare relies
        // on.
        return createDownloadPresenter();
    }

    private DeclareDetailPresenterImpl detailPresenter;

    @Override
    protected BasePresenter2 createFirstPresenter() {
        // Building the presenter also assigns detailPresenter, which initData and onDestroy rely
        // on.
        return createDetailPresenter();
    }

    private DeclareDownloadPresenter downloadPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registration lets setDeclareOPEventt receive events; onDestroy undoes it.
        EventBusPoster.register(this);
    }

    @Override
    public void initView() {
        setupTopBar();
        initListener();
    }

    private void setupTopBar() {
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("申报详情", topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    protected int getLayoutId() {
        return R.layout.activity_declare_op_detail;
    }

    @Override
    public void initData() {

        // The caller must put a DecalreDetailBean under this exact key, because its id is read two
        // lines below with no null check.
        declareDetailBean = (DecalreDetailBean) getIntent().getSerializableExtra("DecalreDetailBean");
        policyBean = (MyPolicyDBean) getIntent().getSerializableExtra("MyPolicyDBean");
        // The id is turned into a string by concatenating it with an empty string before it is
        // sent.
        detailPresenter.getDeclareDetail(130, declareDetailBean.getId() + "", true);
    }

    protected void initListener() {

    }

    @OnClick(R.id.btn_update_detail)
    public void btnUpdateDetail() {
        AppUtils.isFastDoubleClick();
    }

    @OnClick(R.id.btn_update_declare)
    public void btnUpdateDeclare() {
        // A fast repeat tap returns here, so only one edit screen is started.
        if (AppUtils.isFastDoubleClick()) {
            return;
        } else {
            // Opens the edit screen in "update" mode with both beans; the detail bean is the
            // server copy if onNext has already run.
            startActivity(new Intent(DeclareOpDetailActivity.this, DeclareOpActivity.class)
                    .putExtra("origin", "update")
                    .putExtra("DecalreDetailBean", declareDetailBean).putExtra("MyPolicyDBean", policyBean));
        }
    }

    @OnClick(R.id.btn_download_declare)
    public void btnDownloadDeclare() {
        // Example: getFileUrlName "abc" and taskId 7 give "declare_abc_7.pdf".
        String fileName = "declare_" + policyBean.getFileUrlName() + "_" + declareDetailBean.getTaskId() + ".pdf";
        downloadPresenter.downLoadDeclare(132, fileName, declareDetailBean.getId(), true);
    }

    protected DeclareDetailPresenterImpl createDetailPresenter() {
        detailPresenter = new DeclareDetailPresenterImpl(this);
        return detailPresenter;
    }

    protected DeclareDownloadPresenter createDownloadPresenter() {
        downloadPresenter = new DeclareDownloadPresenter(this);
        return downloadPresenter;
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
    public void downLoadDeclare(String filePath) {
        // Matches word characters, a dot, then one of four lowercase extensions anywhere in the
        // path. "/d/photo.png" goes to the image viewer, but "/d/PHOTO.PNG" does not match and
        // goes to the PDF viewer; "/d/a.jpg.pdf" matches on "a.jpg".
        Pattern pattern = Pattern.compile("[\\w]+[\\.](" + "jpeg|gif|jpg|png" + ")");
        Matcher matcher = pattern.matcher(filePath);
        if (matcher.find()) {
            //图片
            //跳转ImageViewActivity
            ImageViewActivity.show(this, filePath);
        } else {
            //跳转PdfViewActivity
            PdfViewActivity.show(this, filePath);
        }
    }

    @Override
    public void onNext(int method, DecalreDetailBean data) {

        // Stored first so a later update or download uses the server's values instead of the
        // intent's.
        declareDetailBean = data;

        editView1.setText(data.getGoodsName());
        editView2.setText(data.getGoodsCount());
        editView3.setText(data.getTransportType());
        editView4.setText(data.getLoadType());
        editView5.setText(data.getTransportFrom());
        editView6.setText(data.getTransportTo());
        editView7.setText(data.getTransit());
        editView8.setText(data.getTransportDate());
        editView9.setText(data.getTransportCarno());
        editView10.setText(data.getTransportNum());
        editView11.setText(data.getPolicyAmount());
    }

    @Override
    public void onError(int method, @NonNull Throwable throwable) {
        // Only IllegalStateException is handled; any other throwable is ignored here.
        if (throwable instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                // A non-empty message that is not JSON, or JSON with a status other than "401",
                // shows nothing; only an empty message shows the failure toast.
                if (AppUtils.isJson(throwable.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(throwable.getMessage());
                    if (jsonObject != null) {
                        if (jsonObject.getString("status") != null) {
                            if ("401".equals(jsonObject.getString("status"))) {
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
    }

    @Override
    public void onComplete(int method) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeclareOPEventt(DeclareOPEvent declareOPEvent) {
        if (declareOPEvent.isDeclareSuccess()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusPoster.unregister(this);
        // Only the detail presenter is stopped; the download presenter is just dropped, so
        // whatever it still has running is not told to stop here.
        detailPresenter.stopDispose();
        detailPresenter = null;
        downloadPresenter = null;
    }

}
