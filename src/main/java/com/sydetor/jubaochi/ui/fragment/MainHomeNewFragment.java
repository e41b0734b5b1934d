/*
 * Drives the home tab: it builds a vertical list of section rows (banner, functions, an optional
 * notice, claim process, products) from one shared items list, fills those rows from two
 * presenters' callbacks, and shows the located city in the header. On view creation it builds the
 * views and the row list, wires the listeners, then sends the data requests. Each callback writes
 * into its row bean, calls notifyDataSetChanged and ends the pull-to-refresh animation. Location
 * runs from onStart to onStop, and banner autoplay is switched on and off with it. The notice row
 * appears only on first load or once the stored notice date is old enough; closing it through
 * onDelete removes the row and records today's date.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.fragment.BaseCommonSecondFragment;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.AnalyticsUtil;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.location.DataStore;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.callback.DeleteCallback;
import com.sydetor.jubaochi.ui.callback.NoArgCallback;
import com.sydetor.jubaochi.ui.activity.FeedbackActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.activity.ShareActivity;
import com.sydetor.jubaochi.ui.adapter.MainHomeAdapter;
import com.sydetor.jubaochi.ui.banner.BannerPresenter;
import com.sydetor.jubaochi.ui.banner.BannerContract;
import com.sydetor.jubaochi.ui.home.MainPresenterImpl;
import com.sydetor.jubaochi.ui.home.MainContract;
import com.sydetor.jubaochi.ui.itemdelegate.MainHomeMultiItemBean;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.sydetor.jubaochi.ui.widget.view.ChatView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the view for both presenters and as the delete and refresh callback, so every request
 * result and user action comes back to this one object.
 */
public class MainHomeNewFragment extends BaseCommonSecondFragment
        implements DeleteCallback, BannerContract.BannerViewContract, MainContract.View2, OnRefreshListener {
    private static final String TAG = "MainFragment";


    @BindView(R.id.image_topTitle)
    ImageView imageTopTitle;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.image_feedback)
    ImageView imageFeedback;
    @BindView(R.id.txt_local)
    TextView txtLocal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_local)
    RelativeLayout rl_local;
    @BindView(R.id.thread)
    View thread;

    /**
     * 轮播图路径集合
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Banner image names from the server; once getImageName has run, these replace the built-in
     * drawable as the banner's images.
     */
    private List<String> imageNames = new ArrayList<>();
    /**
     * The adapter is built with this same list object, so clearing or adding here changes what it
     * shows after the next notifyDataSetChanged.
     */
    private List<MainHomeMultiItemBean> items = new ArrayList<>();
    /**
     * Row beans are kept as fields so each callback can update its row in place; marqueeItem stays
     * null unless the notice row was added.
     */
    private MainHomeMultiItemBean marqueeItem, bannerItem, functionItem, productItem, procItem;
    private MainHomeAdapter adapter;
    /**
     * Default banner image, shown until getImageName delivers server images.
     */
    private Integer[] bannerDrawables = new Integer[]{
            R.drawable.ic_index_background
    };

    private Integer[] productDrawables = new Integer[]{
            R.drawable.ic_main_product_low_rate,
            R.drawable.ic_main_product_claim_quick,
            R.drawable.ic_main_product_insure_large,
    };

    /**
     * Set by the init methods below and cleared to null in onDestroy; the delayed refresh checks
     * for that null before using them.
     */
    private MainPresenterImpl dataPresenter;
    private BannerPresenter bannerPresenter;

    /**
     * Obtained in startLocation, so onStop relies on onStart having run first.
     */
    private DataStore locationClient;

    private ChatView chatView;

    /**
     * The base class gets its presenters through these hooks, and the init methods also keep them
     * in typed fields for later calls.
     */
    @Override
    protected BasePresenter2 createFirstPresenter() {
        return initDataPresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return initBannerPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initViews must come before initListeners because chatView is created in initViews. initData
     * comes last so that the adapter and row beans exist before any callback arrives.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners();
        initData(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home_new;
    }

    protected MainPresenterImpl initDataPresenter() {
        dataPresenter = new MainPresenterImpl(this);
        return dataPresenter;
    }

    protected BannerPresenter initBannerPresenter() {
        bannerPresenter = new BannerPresenter(this);
        return bannerPresenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        //百度地图
        startLocation();
    }


    /**
     * Handles each location fix. The long text it builds is only logged; the only visible effect
     * is that a non-empty city name is shown and saved.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // This result code returns at once, so nothing is logged and the city label is
                // left as it was.
                if (bdLocation.getLocType() == 167) {
                    //定位失败
                    return;
                }
                //Receive Location
                StringBuffer sb = new StringBuffer(256);
                Log.i(TAG, "定位当前位置成功！");
                sb.append("time : ");
                sb.append(bdLocation.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(bdLocation.getLocType());
                sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                sb.append(bdLocation.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(bdLocation.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(bdLocation.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(bdLocation.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(bdLocation.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(bdLocation.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(bdLocation.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(bdLocation.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(bdLocation.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(bdLocation.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(bdLocation.getAddrStr());
                sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                sb.append(bdLocation.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(bdLocation.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(bdLocation.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                // POI names are joined with ";" after the label, for example "A;B;".
                if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
                    for (int i = 0; i < bdLocation.getPoiList().size(); i++) {
                        Poi p = bdLocation.getPoiList().get(i);
                        sb.append(p.getName() + ";");
                    }
                }
                // Only these result types add extra detail; any other type ends the log text at
                // the POI line.
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(bdLocation.getSpeed());// 速度 单位：km/h
                    sb.append("\nsatellite : ");
                    sb.append(bdLocation.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(bdLocation.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ");
                    sb.append(bdLocation.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (bdLocation.hasAltitude()) {// *****如果有海拔高度*****
                        sb.append("\nheight : ");
                        sb.append(bdLocation.getAltitude());// 单位：米
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(bdLocation.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
                // Saving the city to AppData lets initLocalCity show it straight away the next
                // time the view is built, before a new fix arrives.
                if (ObjectUtils.isNotEmpty(bdLocation.getCity())) {
                    //定位成功后显示地址
                    rl_local.setVisibility(View.VISIBLE);
                    AppData.getInstance().setLocaltion(bdLocation.getCity());
                    txtLocal.setText(bdLocation.getCity());
                }
                Log.i(TAG, sb.toString());
            }
        }
    };

    /**
     * Registers the listener on every start; onStop unregisters it, so the two calls stay paired
     * across visibility changes. The default option is set before start so the client begins with
     * it.
     */
    private void startLocation() {
        locationClient = MainApplication.getInstance().cacheManager;
        //注册监听函数
        locationClient.registerListener(locationListener);
        locationClient.setLocationOption(locationClient.getDefaultLocationClientOption());
        // 开始定位
        locationClient.start();

        // The adapter is null until initRecyclerView has run, hence the guard before banner
        // autoplay is resumed.
        if (ObjectUtils.isNotEmpty(adapter))
            adapter.getMainHomeBannerItemDelegate().setAutoPlay(true);
    }

    private void initViews(View view) {
        // 沉浸状态栏(重点)
        setTranslucentImageView(view);
        setToolbarColor(20);


        initLocalCity();
        initRecyclerView();
    }

    /**
     * Shows the cached city, or hides the location bar when none is stored. It also creates and
     * shows chatView, which initListeners wires up afterwards.
     */
    private void initLocalCity() {
        if (ObjectUtils.isNotEmpty(AppData.getInstance().getLocaltion())) {
            //定位成功后显示地址
            rl_local.setVisibility(View.VISIBLE);
            txtLocal.setText(AppData.getInstance().getLocaltion());
        } else {
            //没有定位成功
            rl_local.setVisibility(View.GONE);
        }

        chatView=new ChatView(getBaseFragmentActivity());
        chatView.show();
    }

    /**
     * Builds the row list in a fixed order of view types 0, 1, optional 2, 3, 4. On first launch
     * this gives five rows; on a later view build that skips the notice it gives four.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(getBaseFragmentActivity(), LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off on the next line, so the list's scroll is not shared with
        // any enclosing scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The host activity is cast to MainActivity, so hosting this fragment in any other
        // activity throws ClassCastException here.
        adapter = new MainHomeAdapter(getBaseFragmentActivity(), items, this, (MainActivity) getBaseFragmentActivity());
        recyclerView.setAdapter(adapter);
        // Clearing first means a rebuilt view starts from an empty list rather than appending
        // duplicate rows.
        items.clear();
        bannerItem = new MainHomeMultiItemBean();
        bannerItem.setViewType(0);
        // The banner shares imageUrls by reference, so refilling that list in getImageName updates
        // this row without setting it again.
        bannerItem.setImages(Arrays.asList(bannerDrawables));
        bannerItem.setUrlList(imageUrls);
        items.add(bannerItem);

        functionItem = new MainHomeMultiItemBean();
        functionItem.setViewType(1);
        items.add(functionItem);

        // 公告标题内容
        //判断公告一天只显示一次
        if (ObjectUtils.isNotEmpty(AppData.getInstance().getMarqueeTime())) {
            if (AppData.getInstance().getTimeDifference() >= 1) {
                //时间差大于一天则显示公告
                marqueeItem = new MainHomeMultiItemBean();
                marqueeItem.setViewType(2);
                items.add(marqueeItem);
            }
        } else {
            //第一次加载 显示公告
            marqueeItem = new MainHomeMultiItemBean();
            marqueeItem.setViewType(2);
            items.add(marqueeItem);
        }
        procItem = new MainHomeMultiItemBean();
        procItem.setViewType(3);
        items.add(procItem);
        // 产品标题内容
        productItem = new MainHomeMultiItemBean();
        productItem.setViewType(4);
        items.add(productItem);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        // Both overrides are empty, so pulling and releasing the header have no effect beyond the
        // refresh listener.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {

            }

        });


        // A chat tap logs an event and opens the contact dialog; confirm logs and dials the
        // service number, and cancel only logs.
        chatView.setOnClickCallBack(new NoArgCallback() {
            @Override
            public void onCallBack() {
                AnalyticsLogger.postContactKefuMainLog();
                new ContactCustomerDialog()
                        .setArguments(getFragmentManager())
                        .setOnCallback(new ContactCustomerDialog.ContactCustomerCallback() {
                            @Override
                            public void onClickConfirm() {
                                super.onClickConfirm();
                                AnalyticsLogger.postContactCallLog();
                                PhoneUtils.callPhone("4000000000");
                            }

                            @Override
                            public void onClickCancle() {
                                super.onClickCancle();
                                AnalyticsLogger.postContactCancleLog();
                            }
                        })
                        .show(getFragmentManager());
            }
        });
    }

    /**
     * 分享
     */
    @OnClick({R.id.image_share})
    public void imageShare() {
        // The tap is logged before the login check, so it is counted even when the user is sent to
        // log in instead of sharing.
        AnalyticsLogger.postShareBtnLog();
        if (AppData.getInstance().isLogin()) {
            AnalyticsUtil.onEvent(getActivity(), "tv_right_button", "分享");
            startActivity(new Intent(getBaseFragmentActivity(),ShareActivity.class));
        } else {
            Toast.makeText(getActivity(), "登陆后可分享", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getBaseFragmentActivity(),LoginNewActivity.class));
        }
    }

    /**
     * 反馈
     */
    @OnClick({R.id.image_feedback})
    public void imageFeedback() {
        // The feedback screen opens only for a logged-in user; otherwise the login screen opens,
        // with no toast.
        AnalyticsLogger.postFeedBackBtnLog();
        if (AppData.getInstance().isLogin()) {
            startActivity(new Intent(getBaseFragmentActivity(),FeedbackActivity.class));
        } else {
            startActivity(new Intent(getBaseFragmentActivity(),LoginNewActivity.class));
        }
    }

    /**
     * The position is ignored: the list is rebuilt with four rows and no notice. Saving today's
     * date makes later view builds skip the notice row until getTimeDifference reaches 1.
     */
    @Override
    public void onDelete(int position) {
        items.clear();

        items.add(bannerItem);
        items.add(functionItem);
        items.add(procItem);
        items.add(productItem);

        adapter.notifyDataSetChanged();
        //记录主页公告时间
        AppData.getInstance().setMarqueeTime(TimeUtil.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
    }

    /**
     * 请求数据
     *
     * @param view
     */
    public void initData(View view) {
        // Sends the four requests without waiting between them; each result arrives later through
        // its own callback below.
        bannerPresenter.gainImagesUrl(64, "JBC_APP", "INDEX", false);

        dataPresenter.getFunctionList(289, false);

        //快捷理赔
        dataPresenter.getProcList(144, false);

        //判断公告一天只显示一次
        if (ObjectUtils.isNotEmpty(AppData.getInstance().getMarqueeTime())) {
            if (AppData.getInstance().getTimeDifference() >= 1) {
                //时间差大于一天则显示公告
                dataPresenter.getLoopList(288, "JBC", false);
            }
        } else {
            //第一次加载 显示公告
            dataPresenter.getLoopList(288, "JBC", false);
        }
    }

    /**
     * Waits 2000 ms before reloading. Because the presenters are checked for null, a refresh still
     * pending when onDestroy runs does nothing.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bannerPresenter != null && dataPresenter != null) {
                    onRefresh();
                }
            }
        }, 2000);
    }


    @Override
    protected void loadData() {
    }

    /**
     * Unlike initData, this always requests notices regardless of the stored date; onNextLoop
     * ignores the result when there is no notice row.
     */
    public void onRefresh() {
        //数据刷新
        bannerPresenter.gainImagesUrl(64, "JBC_APP", "INDEX", false);

        //首页主要功能显示数据
        dataPresenter.getFunctionList(289, false);

        //快捷理赔
        dataPresenter.getProcList(144, false);

        //公告请求
        dataPresenter.getLoopList(288, "JBC", false);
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


    /**
     * The refresh is finished even when strs is empty; in that case the banner keeps its current
     * images and URLs.
     */
    @Override
    public void getImageName(String[] strs, List<String> urlList) {
        refreshLayout.finishRefresh();

        if (ObjectUtils.isNotEmpty(strs)) {
            //传递的string字符串
            imageNames.clear();
            imageNames.addAll(Arrays.asList(strs));
            //传递的图片路径
            imageUrls.clear();
            // Both lists are refilled in place, so bannerItem keeps pointing at the same list
            // objects across refreshes.
            imageUrls.addAll(urlList);
            bannerItem.setImages(imageNames);
            bannerItem.setUrlList(imageUrls);

            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onNextProc(int menuId, ProductInfoListBean titleList) {
        refreshLayout.finishRefresh();

        // An empty entity list leaves the previous claim-process rows in place.
        if (ObjectUtils.isNotEmpty(titleList.getEntitys())) {
            procItem.setProcList(titleList.getEntitys());
            adapter.notifyDataSetChanged();
        }
    }

    //轮播公告处理
    @Override
    public void onNextLoop(int menuId, MainLoopInfoListBean mainLoopInfoListBeen) {
        refreshLayout.finishRefresh();
        // No notice row after it was closed today, though a refresh still asks for the notices.
        if (marqueeItem == null) {
            return;
        }
        List<String> margueeTigs = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(mainLoopInfoListBeen.getList3())) {
            for (MainLoopInfoBean bean : mainLoopInfoListBeen.getList3()) {
                margueeTigs.add(bean.getContent());
            }
        } else {
            if (ObjectUtils.isNotEmpty(mainLoopInfoListBeen.getList1())) {
                for (MainLoopInfoBean bean : mainLoopInfoListBeen.getList1()) {
                    margueeTigs.add(bean.getContent());
                }
            }
            if (ObjectUtils.isNotEmpty(mainLoopInfoListBeen.getList2())) {
                for (MainLoopInfoBean bean : mainLoopInfoListBeen.getList2()) {
                    margueeTigs.add(bean.getContent());
                }
            }
        }
        marqueeItem.setMargueeTigs(margueeTigs);
        adapter.notifyDataSetChanged();
    }

    /**
     * The list is set even when it is empty, which clears the function row, unlike the process and
     * banner callbacks.
     */
    @Override
    public void onNextFunction(int menuId, List<MainFunctionBean> mainFunctionBeanList) {
        refreshLayout.finishRefresh();

        functionItem.setIntentList(mainFunctionBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int menuId) {

    }

    /**
     * Only IllegalStateException is examined. A JSON message whose status is "401" logs the user
     * out and opens login; an empty message shows a toast; any other message or exception type
     * only ends the refresh.
     */
    @Override
    public void onError(int menuId, @NonNull Throwable throwable) {

        //获取登录状态的接口异常判断
        if (throwable instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                if (AppUtils.isJson(throwable.getMessage())) {
                    JSONObject json = JSON.parseObject(throwable.getMessage());
                    if (json != null && json.getString("status") != null) {
                        String status = json.getString("status");
                        if ("401".equals(status)) {
                            AppData.getInstance().logout();
                            startActivity(new Intent(getBaseFragmentActivity(),LoginNewActivity.class));
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Pauses banner autoplay and stops location, undoing what onStart began.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (ObjectUtils.isNotEmpty(adapter))
            adapter.getMainHomeBannerItemDelegate().setAutoPlay(false);

        //结束定位
        locationClient.unregisterListener(locationListener); //注销掉监听
        locationClient.stop(); //停止定位服务
    }

    /**
     * Stops both presenters' pending work before they are set to null, then releases chatView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerPresenter.stopDispose();
        dataPresenter.stopDispose();

        bannerPresenter = null;
        dataPresenter = null;

        if(ObjectUtils.isNotEmpty(chatView)) {
            chatView.destory();
            chatView = null;
        }
    }
}
