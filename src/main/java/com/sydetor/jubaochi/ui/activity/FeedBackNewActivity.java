/*
 * Builds a feedback screen out of a single RecyclerView whose adapter shows four items, one per
 * view type from 0 to 3, built in initData. The adapter gets the shared itemList and calls back
 * into onCallBack. The image item holds the same imagePaths list that onActivityResult fills from
 * the picture picker, up to nine entries. initView must run before initData, because initData
 * refreshes an adapter that initRecyclerView creates.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.account.DemoDataFactory;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.ui.adapter.FeedBackNewAdapter;
import com.sydetor.jubaochi.ui.callback.SimpleCallback;
import com.sydetor.jubaochi.ui.itemdelegate.FeedBackMultiItemBean;
import com.sydetor.jubaochi.ui.widget.recyclerview.WrapContentLinearLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见箱
 */
public class FeedBackNewActivity extends BaseActivity implements SimpleCallback {
    //标题栏顶部view
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The adapter is given this same list, so changes made here only show up after a notify call.
     */
    private List<FeedBackMultiItemBean> itemList = new ArrayList<>();
    private FeedBackNewAdapter adapter;
    /**
     * Paths of the chosen images, capped at nine; the image item in itemList holds this same list.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Kept so onActivityResult can refresh the image row without searching itemList for it.
     */
    private FeedBackMultiItemBean imageItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_new);
        StatusBarUtil2.bcak(this);
    }

    @Override
    public void initView() {
        initTitle();
        initRecyclerView();
    }

    public void initTitle() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("意见箱", getResources().getColor(R.color.toolbar_title_color));
        TitleBarManager.getInstance().setRightView(0, "我的反馈", getResources().getColor(R.color.c_grey), "");
    }


    private void initRecyclerView() {
        //创建LayoutManager布局管理
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //简单设置，使滑动具有平滑度
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // The list's own bounds are declared not to depend on adapter contents, so content changes
        // do not force the RecyclerView to re-measure itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Passing this as the SimpleCallback routes the adapter's position callbacks to
        // onCallBack.
        adapter = new FeedBackNewAdapter(this, itemList, this);
        recyclerView.setAdapter(adapter);
    }

    //我的反馈
    @OnClick(R.id.id_title_right)
    public void myFeedBack() {
        // Only a logged-in user is sent to the web page of their own feedback; anyone else is sent
        // to the login screen first.
        if (AppData.getInstance().isLogin()) {
            startActivity(new Intent(FeedBackNewActivity.this, WebViewNewActivity.class)
                    .putExtra("loadUrl", "http://m.app.example/#/myFeedback").putExtra("titleStr", "我的反馈")
            );
        } else {
            startActivity(new Intent(this, LoginNewActivity.class));
        }
    }

    @Override
    public void initData() {
        FeedBackMultiItemBean item = new FeedBackMultiItemBean();
        // The adapter picks each row's layout from these view types; the order of the adds fixes
        // the row order on screen.
        item.setViewType(0);
        item.setTypeList(DemoDataFactory.getFeedBackModel());
        itemList.add(item);

        item = new FeedBackMultiItemBean();
        item.setViewType(1);
        itemList.add(item);

        imageItem = new FeedBackMultiItemBean();
        imageItem.setViewType(2);
        imageItem.setImgList(imagePaths);
        itemList.add(imageItem);


        item = new FeedBackMultiItemBean();
        item.setViewType(3);
        item.setProList(DemoDataFactory.getFeedBack());
        itemList.add(item);
        // Throws NullPointerException if initRecyclerView has not yet created the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(int position) {
        // Only the position equal to the current image count opens the picker; with 3 images that
        // is position 3, and taps at positions 0 to 2 do nothing here.
        if (position == imagePaths.size()) {
            openImagePicker();
        }
    }

    private void openImagePicker() {
        // The request code must match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results from other requests leave imagePaths unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < picList.size(); i++) {
                    LocalMedia media = picList.get(i);
                    String picturePaths = media.getPath();
                    // The picker call sets no count limit, so the nine-image cap is enforced here;
                    // with 7 paths and 4 picked, 2 are added and 2 are dropped without notice.
                    if (imagePaths.size() < 9) {
                        imagePaths.add(picturePaths);
                    }
                }
                // The same list is passed back in before the refresh, so the image row shows the
                // new paths.
                imageItem.setImgList(imagePaths);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
