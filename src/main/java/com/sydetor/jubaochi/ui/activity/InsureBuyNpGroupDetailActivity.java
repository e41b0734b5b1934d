/*
 * Shows the detail of one insurance policy passed in the intent, and lets the user download the
 * policy file, open the replacement screen or view the replacement history. Loading starts in
 * initData, which asks the detail presenter for the order. That result arrives in the
 * CustomerOrderBean onNext, which copies the fresh status onto the policy and calls setData.
 * setData picks the visible buttons by status and product type and, for some statuses, asks the
 * people presenter for staff categories; that list's onNext turns them into one fragment and tab
 * each. A download result opens an image or PDF viewer, a String result or either bus event closes
 * the screen, and a 401 error logs out.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.sydetor.jubaochi.event.DeclareOPEvent;
import com.sydetor.jubaochi.event.PeopleReplaceEvent;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonThirdActivity;
import com.sydetor.jubaochi.common.base.adapter.FragmentViewPageAdapter;
import com.sydetor.jubaochi.common.helper.IndicatorHelper;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.entity.DecalreDetailBean;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.adapter.InsureNpDetailDeclareAdapter;
import com.sydetor.jubaochi.ui.customerorder.CustomerOrderContract;
import com.sydetor.jubaochi.ui.customerorder.CustomerOrderPresenterImpl;
import com.sydetor.jubaochi.ui.declare.FileDownloadContract;
import com.sydetor.jubaochi.ui.declare.FileDownloadPresenter;
import com.sydetor.jubaochi.ui.fragment.InsureBuyGroupDetailFragment;
import com.sydetor.jubaochi.ui.people.PeoplePresenterImpl;
import com.sydetor.jubaochi.ui.people.PeopleContract;
import com.sydetor.jubaochi.ui.widget.scrollablelayout.ScrollableLayout;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.sydetor.jubaochi.ui.widget.viewPage.NestingScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 保单信息详情页
 */

public class InsureBuyNpGroupDetailActivity extends BaseCommonThirdActivity implements InsureNpDetailDeclareAdapter.DeclareListener,
        PeopleContract.PeopleView, FileDownloadContract.View2, CustomerOrderContract.CustomerOrderDetailView {
    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;
    @BindView(R.id.image_view1)
    ImageView imageView1;
    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.text_view_content1)
    TextView textViewContent1;
    @BindView(R.id.text_view_content11)
    TextView textViewContent11;
    @BindView(R.id.tvPolicyAmount)
    TextView tvPolicyAmount;
    @BindView(R.id.tvPolicyHolderType)
    TextView tvPolicyHolderType;
    @BindView(R.id.tvPolicyHolder)
    TextView tvPolicyHolder;
    /*被保险人*/
    @BindView(R.id.llayout_byPolicyHolder)
    LinearLayout llayoutByPolicyHolder;
    @BindView(R.id.tvByPolicyHolder)
    TextView tvByPolicyHolder;
    @BindView(R.id.llayout_surplus_amount)
    LinearLayout llayoutSurplusAmount;
    @BindView(R.id.txt_surplus_amount)
    TextView txtSurplusAmount;
    @BindView(R.id.txt_policy_detail_starttime)
    TextView txtPolicyDetailStarttime;
    @BindView(R.id.txt_policy_detail_endtime)
    TextView txtPolicyDetailEndtime;

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llayout_title)
    LinearLayout llayoutTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.txt_people_title)
    TextView txtPeopleTitle;
    @BindView(R.id.lLayout_replace_download)
    LinearLayout lLayoutReplaceDownload;
    @BindView(R.id.txt_replace_declare)
    TextView txtReplaceDeclare;
    @BindView(R.id.txt_download)
    TextView txtDownload;
    @BindView(R.id.txt_copy_me)
    TextView txtCopyMe;
    @BindView(R.id.people_replace_remind)
    TextView peopleReplaceRemind;

    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;

    @BindView(R.id.viewPager)
    NestingScrollViewPager viewPager;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;


    /**
     * Assigned only in initData from the intent; its status fields are overwritten by each detail
     * result, and the click handlers and callbacks dereference it without a null check.
     */
    private MyPolicyDBean policy;
    /**
     * Refilled on each people-type result; its size is what setupViewPager receives as the
     * offscreen page limit.
     */
    private List<PeopleTypeListBean> peopleTypes = new ArrayList<>();
    /**
     * Holds InsureBuyGroupDetailFragment pages in tab order; setupViewPager and the page listener
     * cast entries by position, so it must hold only that type.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentViewPageAdapter pagerAdapter;
    private ImageView headerImage;
    private String[] tabTitles;
    /**
     * Passed to each page fragment when it is built. setData sets "2" for EMPLOYER_MODIFYED and
     * "0" for the success and wait-for-pay statuses, and leaves it unchanged otherwise, so it is
     * fixed before the people-type list arrives.
     */
    private String declareType = "0";


    /**
     * Each of these three overrides builds its presenter through a create method that also stores
     * it in a typed field, which initData, setData, onDownloadCallBack and onDestroy use directly.
     */
    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createPeoplePresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createDetailPresenter();
    }

    @Override
    protected BasePresenter2 createThirdPresenter() {
        return createDownloadPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registration lets the two subscriber methods below close this screen; onDestroy
        // unregisters.
        EventBusPoster.register(this);
    }

    @Override
    public void initView() {
        // Only the title bar and page listener are wired here; the pager adapter is built later in
        // setupViewPager, once the people types are known.
        initTopBar();
        addPageChangeListener();//设置ViewPager切换监听器
    }

    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(InsureBuyNpGroupDetailActivity.this, bgColor);
        TitleBarManager.getInstance().setTopTitle("保单信息", topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");

    }

    private void setupViewPager(int size) {
        pagerAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), fragments);
        // With the limit equal to the page count, no page fragment is destroyed while swiping
        // between tabs.
        viewPager.setOffscreenPageLimit(size);
        // After this, the scrollable header tracks fragment 0 until a page is selected; get(0) and
        // its cast rely on the caller only reaching here with a non-empty fragment list.
        viewPager.setAdapter(pagerAdapter);
        //设置默认页面
        scrollableLayout.getHelper().setCurrentScrollableContainer(((InsureBuyGroupDetailFragment) fragments.get(0)));
    }

    //初始化indicator集合
    private void initIndicator(String[] tabTitles) {
        // Binds the tab strip to the pager; the titles array must line up with the fragments by
        // index.
        IndicatorHelper.initIndicator4(this, magicIndicator, viewPager, tabTitles, 5);
    }

    //根据位置创建相应Fragment
    private Fragment newPageFragment(int insureId, PeopleTypeListBean bean, int position) {
        // Each fragment gets the policy id, the declareType current at build time, its people type
        // and its tab index.
        return InsureBuyGroupDetailFragment.newInstance(insureId, declareType, bean, position);
    }

    //添加ViewPage的切换监听器
    protected void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Points the scrollable header at the page now shown, so vertical scrolling hands
                // over to that page.
                scrollableLayout.getHelper().setCurrentScrollableContainer(((InsureBuyGroupDetailFragment) fragments.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        // Assumes the launcher put a MyPolicyDBean under this key; the next line dereferences it.
        policy = (MyPolicyDBean) getIntent().getSerializableExtra("MyPolicyDBean");
        // The answer arrives in the CustomerOrderBean onNext, which is where setData first runs.
        detailPresenter.getDetailData(22, policy.getId() + "", true);
    }

    //设置页面数据
    public void setData() {
        // Runs after each detail result. It first hides the people section and disables layout
        // scrolling, then by status decides which action buttons show and whether to request the
        // people types, whose result shows the section again.
        if (ObjectUtils.isNotEmpty(policy)) {
            textViewContent1.setText(policy.getStatusStr());
            textView1.setText(policy.getProductName());
            llayoutByPolicyHolder.setVisibility(View.VISIBLE);
            // The remaining amount is filled in, but its row is hidden on this screen.
            txtSurplusAmount.setText(policy.getOpAmount());
            llayoutSurplusAmount.setVisibility(View.GONE);
            // An empty insured name shows as "/"; the detail result later applies the same rule
            // with its own value.
            if (ObjectUtils.isNotEmpty(policy.getByPolicyHolder())){
                tvByPolicyHolder.setText(policy.getByPolicyHolder());
            }else{
                tvByPolicyHolder.setText("/");
            }
            if (ObjectUtils.isNotEmpty(policy.getFileUrlName())) {
                textViewContent11.setText(policy.getFileUrlName());
            } else {
                textViewContent11.setText("暂无保单号");
            }
            viewLine.setVisibility(View.GONE);
            llayoutTitle.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            peopleReplaceRemind.setVisibility(View.GONE);
            scrollableLayout.setScrollTag(false);
            // AUDITING, OUT_OF and any status not named below hide the whole action row.
            if ("AUDITING".equals(policy.getStatus())) {//待审核状态
                lLayoutReplaceDownload.setVisibility(View.GONE);
            } else if ("OUT_OF".equals(policy.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.GONE);
            } else if ("MODIFYED".equals(policy.getStatus())) {//修改完成，不支持修改
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                txtCopyMe.setVisibility(View.VISIBLE);
            } else if ("EMPLOYER_MODIFYED".equals(policy.getStatus())) {
                // Employer-modified policies build their people pages with type "2" and show the
                // replacement reminder.
                declareType = "2";
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                txtCopyMe.setVisibility(View.VISIBLE);
                peopleReplaceRemind.setVisibility(View.VISIBLE);
                peoplePresenter.getPeopleTypeData(133, policy.getId() + "", policy.getProductId(), "1", true);
            } else if ("SUCCESS".equals(policy.getStatus()) || "EMPLOYER_COURIER".equals(policy.getStatus())) {//投保成功
                declareType = "0";
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                // Only group products get the replace button, the staff title and the people
                // request; other products get download and history only.
                if ("GROUP_PRODUCT_TYPE".equals(policy.getProductType())) {//团险
                    txtReplaceDeclare.setVisibility(View.VISIBLE);
                    txtReplaceDeclare.setBackgroundResource(R.drawable.ic_insure_policy_detail_replace);
                    txtDownload.setVisibility(View.VISIBLE);
                    txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                    txtCopyMe.setVisibility(View.VISIBLE);
                    txtPeopleTitle.setText("员工信息");
                    peoplePresenter.getPeopleTypeData(133, policy.getId() + "", policy.getProductId(), "1", true);
                } else {//非团险
                    txtReplaceDeclare.setVisibility(View.GONE);
                    txtDownload.setVisibility(View.VISIBLE);
                    txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                    txtCopyMe.setVisibility(View.VISIBLE);
                }
            } else if ("WAIT_FOR_PAY".equals(policy.getStatus())) {//待支付
                declareType = "0";
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                if ("GROUP_PRODUCT_TYPE".equals(policy.getProductType())) {//团险
                    txtReplaceDeclare.setVisibility(View.VISIBLE);
                    txtReplaceDeclare.setBackgroundResource(R.drawable.ic_insure_policy_detail_replace);
                    txtDownload.setVisibility(View.VISIBLE);
                    txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                    txtCopyMe.setVisibility(View.VISIBLE);
                    txtPeopleTitle.setText("员工信息");
                    peoplePresenter.getPeopleTypeData(133, policy.getId() + "", policy.getProductId(), "1", true);
                } else {//非团险
                    txtReplaceDeclare.setVisibility(View.GONE);
                    txtDownload.setVisibility(View.VISIBLE);
                    txtDownload.setBackgroundResource(R.drawable.ic_insure_policy_detail_download);
                    txtCopyMe.setVisibility(View.VISIBLE);
                }
            } else {
                lLayoutReplaceDownload.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.txt_download)
    public void download() {
        onDownloadCallBack();
    }

    @OnClick(R.id.txt_replace_declare)
    public void replaceOrDeclare() {
        // A second tap in quick succession is ignored, and the replace screen opens only for the
        // three statuses that can show the replace button.
        if (!AppUtils.isFastDoubleClick()) {
            if ("SUCCESS".equals(policy.getStatus()) || "EMPLOYER_COURIER".equals(policy.getStatus()) || "WAIT_FOR_PAY".equals(policy.getStatus())) {
                onReplaceCallBack();
            }
        }
    }

    @OnClick(R.id.txt_copy_me)
    public void replaceList() {
        if (!AppUtils.isFastDoubleClick()) {
            // Opens the replacement history, passing the same policy object.
            startActivity(new Intent(InsureBuyNpGroupDetailActivity.this, PeopleReplaceHistoryListActivity.class)
                    .putExtra("MyPolicyDBean", policy)
            );
        }
    }

    /**
     * With a file URL, builds a local name from it and asks the download presenter for the file,
     * whose saved path comes back in nextDownload; without one, only a toast is shown.
     */
    public void onDownloadCallBack() {
        //拿到去掉路径后的单纯文件名,保证存到本地空间以后,文件的后缀名不变
        if (ObjectUtils.isNotEmpty(policy.getFileUrl())) {
            // The name is "policy_" followed by the last match of word characters, a dot and a listed
            // extension in the URL. For ".../files/report_1.docx" it is "policy_report_1.docx",
            // because "docx" is tried before "doc". With "a.png?x=b.pdf" the name is
            // "policy_b.pdf". Matching ignores case, so "A.PDF" gives "policy_A.PDF".
            String regex = "[\\w]+[\\.](" + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc" + ")";
            StringBuilder defautName = new StringBuilder("policy_");
            Pattern pat = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher mc = pat.matcher(policy.getFileUrl());
            // Each find truncates the builder back to the seven-character prefix before appending,
            // so only the last match remains; with no match the name stays just "policy_".
            while (mc.find()) {
                defautName.setLength("policy_".length());
                defautName.append(mc.group());
            }
            // Only the request URL is encoded; the local name was taken from the raw URL.
            String fileUrl = AppUtils.encodeUrl(policy.getFileUrl());
            downloadPresenter.downloadFile(68, fileUrl, defautName.toString(), true);//最终url
        } else {
            ToastUtils.show("保单生成失败，请联系客服！");
        }
    }

    /**
     * Passes the policy to the replace screen; the overload below also sends a payFlag string.
     */
    public void onReplaceCallBack() {
        startActivity(new Intent(InsureBuyNpGroupDetailActivity.this, PeopleReplaceActivity.class).putExtra("MyPolicyDBean", policy));
    }

    public void onReplaceCallBack(String payFlag) {
        startActivity(new Intent(InsureBuyNpGroupDetailActivity.this, PeopleReplaceActivity.class).putExtra("MyPolicyDBean", policy).putExtra("payFlag", payFlag));
    }

    /**
     * These two adapter callbacks do nothing on this screen.
     */
    @Override
    public void onDeclareUpdate(DecalreDetailBean bean, int position) {

    }

    @Override
    public void onDeclareDownload(DecalreDetailBean bean, int position, TextView textView, ImageView imageView) {

    }

    @Override
    public void showLoading() {
        // The view contracts' loading callbacks map onto the base class progress dialog.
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
    public void onNext(int tag, String firstData) {
        // A plain string result notifies the earlier screen through the bus and closes this one;
        // the tag is not checked.
        EventBusPoster.postInsureBuyNPDetailEventBus(true);
        finish();
    }


    /**
     * Builds one tab and page per people type; a null or empty list leaves the section hidden as
     * setData left it.
     */
    @Override
    public void onNext(int tag, List<PeopleTypeListBean> firstList) {
        if (ObjectUtils.isNotEmpty(firstList)) {
            viewLine.setVisibility(View.VISIBLE);
            llayoutTitle.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            scrollableLayout.setScrollTag(true);
            peopleTypes.clear();
            peopleTypes.addAll(firstList);
            // The fragment list is rebuilt from scratch, so a second result replaces the pages
            // instead of appending to them.
            fragments.clear();
            if (ObjectUtils.isNotEmpty(firstList) && firstList.size() > 0) {
                // Titles come from each type's name, aligned with fragments; with two types, tabs
                // 0 and 1 show fragments 0 and 1.
                tabTitles = new String[firstList.size()];
                for (int i = 0; i < firstList.size(); i++) {
                    fragments.add(newPageFragment(policy.getId(), firstList.get(i), i));
                    peopleTypes.add(firstList.get(i));
                    tabTitles[i] = firstList.get(i).getName();
                }
            } else {
                tabTitles = new String[]{"文员", "工人", "司机"};
            }
            // The adapter is built only after the fragments are filled, then the indicator is
            // bound to the pager.
            setupViewPager(peopleTypes.size());
            initIndicator(tabTitles);
        }
    }

    @Override
    public void onNext(int tag, CustomerOrderBean customer) {
        // The server status is copied onto the policy before setData, so the buttons follow the
        // latest status rather than the one passed in the intent.
        policy.setStatus(customer.getStatusCode());
        policy.setStatusStr(customer.getStatus());
        // setData runs first, so the insured name set below overrides the one setData took from
        // the policy.
        setData();
        // The phone number is shown in the policy-holder-type view.
        tvPolicyHolderType.setText(customer.getPhone());
        tvPolicyAmount.setText(customer.getPolicyPay());
        tvPolicyHolder.setText(customer.getPolicyHolder());
        if (ObjectUtils.isNotEmpty(customer.getByPolicyHolder())){
            tvByPolicyHolder.setText(customer.getByPolicyHolder());
        }else{
            tvByPolicyHolder.setText("/");
        }
        txtPolicyDetailStarttime.setText(customer.getPolicyDateBegin());
        txtPolicyDetailEndtime.setText(customer.getPolicyDateEnd());
        // Loads the product logo from its URL.
        ImageLoader2.setNetImageView(imageView1, customer.getLogoUrl());
    }

    @Override
    public void onComplete(int tag) {

    }

    @Override
    public void nextDownload(String path) {
        //图片文件用图片查看页打开，其余用PDF查看页打开
        String regex3 = "[\\w]+[\\.](" + "jpeg|gif|jpg|png" + ")";
        Pattern pat3 = Pattern.compile(regex3, Pattern.CASE_INSENSITIVE);
        Matcher mc3 = pat3.matcher(path);
        // Any path containing word characters, a dot and an image extension, in any case, opens in
        // the image viewer; anything else, such as a .pdf or .zip path, opens in the PDF viewer.
        if (mc3.find()) {
            ImageViewActivity.show(InsureBuyNpGroupDetailActivity.this, path);
        } else {
            PdfViewActivity.show(InsureBuyNpGroupDetailActivity.this, path);

        }
    }

    @Override
    public void onError(int tag, @NonNull Throwable e) {
        // Only IllegalStateException is handled. A JSON message with status "401" logs out and
        // opens login, other JSON or non-JSON messages do nothing, and an empty message shows a
        // generic toast.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject obj = JSON.parseObject(e.getMessage());
                    if (obj != null && obj.getString("status") != null) {
                        if ("401".equals(obj.getString("status"))) {
                            AppData.getInstance().logout();
                            startActivity(new Intent(InsureBuyNpGroupDetailActivity.this, LoginNewActivity.class));
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    /**
     * Either bus event with its flag set closes this screen; both are delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeclareOPEvent(DeclareOPEvent declareOPEvent) {
        if (declareOPEvent.isDeclareSuccess()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPeopleReplaceEvent(PeopleReplaceEvent peopleReplaceEvent) {
        if (peopleReplaceEvent.isPeopleReplace()) {
            finish();
        }

    }


    /**
     * Each create method stores the presenter before returning it, because the typed fields below
     * are what the rest of the activity calls.
     */
    protected CustomerOrderPresenterImpl createDetailPresenter() {
        detailPresenter = new CustomerOrderPresenterImpl(this);
        return detailPresenter;
    }

    protected PeoplePresenterImpl createPeoplePresenter() {
        peoplePresenter = new PeoplePresenterImpl(this);
        return peoplePresenter;
    }

    protected FileDownloadPresenter createDownloadPresenter() {
        downloadPresenter = new FileDownloadPresenter(this);
        return downloadPresenter;
    }

    private FileDownloadPresenter downloadPresenter;
    private CustomerOrderPresenterImpl detailPresenter;
    private PeoplePresenterImpl peoplePresenter;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, then stops pending requests on each presenter before dropping
        // the references.
        EventBusPoster.unregister(this);
        //退出的时候取消网络请求
        downloadPresenter.stopDispose();
        detailPresenter.stopDispose();
        peoplePresenter.stopDispose();
        detailPresenter = null;
        downloadPresenter = null;
        peoplePresenter = null;
    }

    /**
     * Layout set by onCreate.
     */
    protected int getLayoutId() {
        return R.layout.activity_insure_buy_np_group_detail;
    }




}
