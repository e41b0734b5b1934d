/*
 * Builds a feedback screen with four fixed question-and-answer rows. Above them sits a header form
 * where the user picks one of four feedback types, types text and attaches up to nine gallery
 * photos. On submit, the type, the text and a device-info object go through the feedback presenter
 * with request code 305. The key that comes back in onNext is kept in uploadKey and used to upload
 * the photos with request code 306, after which a dialog offers to leave or to reset the form. The
 * header views and the lists photoPaths and feedbackModels are shared by the click handlers, the
 * picker result, the presenter callbacks and the dialog.
 */
package com.sydetor.jubaochi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.helper.filter.ChineseLengthFilter;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.NetworkUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.common.util.rxtool.DeviceInfoUtils;
import com.sydetor.jubaochi.entity.CommentAboutInfo;
import com.sydetor.jubaochi.entity.Feedback;
import com.sydetor.jubaochi.entity.FeedbackModel;
import com.sydetor.jubaochi.ui.adapter.FeedbackGridAdapter;
import com.sydetor.jubaochi.ui.adapter.ListAdapter;
import com.sydetor.jubaochi.ui.feedback.FeedbackContract;
import com.sydetor.jubaochi.ui.feedback.FeedbackPresenterImpl;
import com.sydetor.jubaochi.ui.b.upload.UploadContract;
import com.sydetor.jubaochi.ui.b.upload.UploadPresenterImpl;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog;
import com.sydetor.jubaochi.ui.widget.recyclerview.NoScrollGridView;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view for both the upload and the feedback presenter, so onNext and onError receive
 * results from both and tell them apart by request code.
 */
public class FeedbackActivity extends BaseCommonSecondActivity implements View.OnTouchListener, UploadContract.UploadView, FeedbackContract.View2 {

    private TextView feedbackButton;
    private ImageView backButton;

    private RecyclerView recyclerView;

    /**
     * Fixed question-and-answer entries filled in initView and shown as list rows below the
     * header.
     */
    private List<Feedback> feedbacks = new ArrayList<>();
    private ListAdapter feedbackAdapter;

    private GridView typeGrid;
    private NoScrollGridView photoGrid;
    private TextView submitButton;
    private EditText contentEdit;
    private TextView countText;

    private FeedbackGridAdapter typeAdapter;
    private PhotoAdapter photoAdapter;
    /**
     * Local paths of picked photos. photoAdapter is given this same list object, so adds in
     * onActivityResult and removals in the adapter's delete button change what both see.
     * onActivityResult stops adding once the list holds nine paths.
     */
    private List<String> photoPaths = new ArrayList<>();
    private TextView typeDetailText;


    private UploadPresenterImpl uploadPresenter;

    private FeedbackPresenterImpl feedbackPresenter;

    @Override
    protected BasePresenter2 createFirstPresenter() {
        // The base class gets the upload presenter here, and the same instance is kept in
        // uploadPresenter for the submit and onNext paths.
        return createUploadPresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createFeedbackPresenter();
    }

    /**
     * Key returned by the first submit. While it is empty, a submit saves the text first. Once
     * set, a submit only uploads the photos under it. The dialog's reset clears it.
     */
    private String uploadKey;

    /**
     * 存储反馈类型的集合
     */
    private List<FeedbackModel> feedbackModels = new ArrayList<>();

    /**
     * Currently chosen feedback type; its type value is sent as the "type" parameter on submit.
     */
    private FeedbackModel selectedModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Must run first so backButton, feedbackButton and recyclerView exist before they are
        // configured below.
        this.bindViews();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Feedback feedback0 = new Feedback();
        feedback0.setTitle("投保后保单多久能生效？");
        feedback0.setContent("支付完保费 保单号生成就代表已生效");
        feedbacks.add(feedback0);

        Feedback feedback1 = new Feedback();
        feedback1.setTitle("投保后在哪里下载保单？");
        feedback1.setContent("安诺主页面-我的保单-即可看到您投保的保单或安诺右下角 我的-我的保单即可看到您投保的保单");
        feedbacks.add(feedback1);

        Feedback feedback2 = new Feedback();
        feedback2.setTitle("为什么我投保后保单下载不了？");
        feedback2.setContent("部分保险公司会系统升级导致暂时打不开保单，如遇到此类情况，请及时系客服400-000-0000");
        feedbacks.add(feedback2);

        Feedback feedback3 = new Feedback();
        feedback3.setTitle("出险后如何报案？");
        feedback3.setContent("发生损失请及时联系安诺客服400-000-0000 由我司专业人员了解案件后为您报案");
        feedbacks.add(feedback3);

        // The header built by createHeaderView holds the whole submit form, so the adapter shows
        // the form first and then the fixed entries.
        feedbackAdapter = new ListAdapter(R.layout.layout_list_item, feedbacks);
        feedbackAdapter.openLoadAnimation(1);
        //添加头部view
        feedbackAdapter.addHeaderView(createHeaderView());

        recyclerView.setAdapter(feedbackAdapter);

        // Item taps reach this listener but do nothing, so the rows are display only.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        // The list id is resolved through the picture library's R class, so the layout must
        // declare the list under that same id.
        recyclerView = findViewById(com.luck.picture.lib.R.id.recyclerView);
        feedbackButton = findViewById(R.id.tv_feedback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });
        //我的反馈
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.postFeedBackMyLog();
                // Opens a web view page, passing the page address and screen title as "loadUrl"
                // and "titleStr" extras.
                FeedbackActivity.this.startActivity(new Intent(FeedbackActivity.this, WebViewNewActivity.class)
                        .putExtra("loadUrl", "http://m.feedback.example/#/myFeedback")
                        .putExtra("titleStr", "我的反馈"));
            }
        });
    }

    @Override
    public void onComplete(int requestCode) {

    }

    /**
     * 头部view
     */
    private View createHeaderView() {
        // Inflated without a parent because the adapter attaches it as a header view.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header, null);
        submitButton = headerView.findViewById(R.id.txt_submit_btn);
        typeDetailText = headerView.findViewById(R.id.txt_type_detail);
        photoGrid = headerView.findViewById(R.id.photoGrid);
        typeGrid = headerView.findViewById(R.id.gridView);
        countText = headerView.findViewById(R.id.txt_input_count);
        contentEdit = headerView.findViewById(R.id.edit_text);
        // The same filter instance is used by the counter below through getChineseCount, so the
        // limit and the displayed count rely on one helper.
        ChineseLengthFilter filter = new ChineseLengthFilter(1000);
        contentEdit.setFilters(new InputFilter[]{filter});
        contentEdit.setOnTouchListener(this);
        //文本域输入监听
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //一个汉字计一个字符
                int chineseCharCount = filter.getChineseCount(s.toString());
                //两个英文字符计一个字符
                int otherCharCount = (s.toString().length() - chineseCharCount) / 2 + chineseCharCount;
                // Counts each Chinese character as one and every two other characters as one,
                // dropping an odd leftover. Example: "ab中" gives 1 Chinese, (3 - 1) / 2 + 1 = 2,
                // shown as "2/500". A lone "a" shows "0/500".
                countText.setText(otherCharCount + "/500");
            }
        });

        //反馈问题类型
        feedbackModels.addAll(buildFeedbackTypes());
        //默认第一个
        selectedModel = feedbackModels.get(0);
        // buildFeedbackTypes marks the first type as selected, so its detail text appears before
        // any tap.
        typeDetailText.setText(selectedModel.getDetail());
        typeAdapter = new FeedbackGridAdapter(this);
        typeAdapter.setList(feedbackModels);
        typeGrid.setAdapter(typeAdapter);
        //反馈图片
        photoAdapter = new PhotoAdapter(this);
        photoAdapter.setList(photoPaths);
        photoGrid.setAdapter(photoAdapter);

        //问题类别点击事件
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped type as selected and clears the flag on all others.
                // Example: tapping position 2 selects the type whose value is "2" and shows its
                // detail. The grid is then redrawn.
                for (int i = 0; i < feedbackModels.size(); i++) {
                    if (i == position) {
                        selectedModel = feedbackModels.get(i);
                        selectedModel.setSelect(true);
                        typeDetailText.setText(selectedModel.getDetail());
                    } else {
                        feedbackModels.get(i).setSelect(false);
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter draws one extra add cell after the photos, at index
                // photoPaths.size(), and only that cell opens the picker. With nine photos
                // getCount is 9, so no such index is reachable.
                if (position == photoPaths.size()) {
                    openPhotoPicker();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before validation, so even an empty submission is recorded.
                AnalyticsLogger.postFeedBackSubmitLog();
                //拦截
                if (ObjectUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    ToastUtils.show("请输入问题和意见内容");
                    return;
                } else {
                    // Each value is prefixed with "" to make it a String, so a null result becomes
                    // the text "null" instead of failing.
                    CommentAboutInfo commentAboutInfo = new CommentAboutInfo();
                    commentAboutInfo.setDeviceId("" + DeviceInfoUtils.getDeviceIdIMEI(FeedbackActivity.this));
                    commentAboutInfo.setAppVersion("" + DeviceInfoUtils.getAppVersionName(FeedbackActivity.this));
                    commentAboutInfo.setNetworkType("" + NetworkUtils.getNetworkType());
                    commentAboutInfo.setOperator("" + DeviceInfoUtils.getNetworkOperatorName(FeedbackActivity.this));
                    commentAboutInfo.setMobileName("" + DeviceInfoUtils.getBuildBrand());
                    commentAboutInfo.setMobileType("" + DeviceInfoUtils.getBuildBrandModel());
                    // System version is sent as model, SDK string and release joined by commas.
                    commentAboutInfo.setSystemVersion(Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);
                    commentAboutInfo.setUserLoginAddress("");
                    // Reads the mobile number from the logged-in user held by AppData.
                    commentAboutInfo.setUserLoginmobile(AppData.getInstance().getUserBean().getMobile() + "");
                    LogUtil.e("---Product Model---", "当前系统的版本号: " + Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);
                    LogUtil.e("---Product Model---", "当前系统的android版本号: " + Build.VERSION.SDK_INT);

                    // Request body: the selected type value, the trimmed text, and the device-info
                    // object.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("type", selectedModel.getType());
                    params.put("content", contentEdit.getText().toString().trim());
                    params.put("commentAboutInfo", commentAboutInfo);

                    // 将选择的图片转换为file格式
                    List<File> photoFiles = new ArrayList<>();
                    // Converts each picked path to a File; an empty list stays empty.
                    if (ObjectUtils.isNotEmpty(photoPaths)) {
                        for (String path : photoPaths) {
                            photoFiles.add(new File(path));
                        }
                    }

                    //先保存提交的数据,默认是第一次保存数据
                    if (ObjectUtils.isEmpty(uploadKey)) {
                        // First submit for this text: saves type, content and device info under
                        // request code 305. Its reply arrives in onNext, which stores uploadKey
                        // and then uploads the photos.
                        feedbackPresenter.submitData(305, params, photoFiles, true);
                    } else { //已有uploadKey时直接上传文件
                        LogUtil.e("----------", photoFiles.toString());
                        // Text was already saved earlier, so only the photos are uploaded under
                        // the stored key with request code 306.
                        uploadPresenter.uploadFiles(306, "files", photoFiles, uploadKey, true);
                    }
                }

            }
        });

        return headerView;
    }


    /**
     * Keeps the instance in feedbackPresenter so the submit handler can reach the same presenter
     * the base class holds.
     */
    protected FeedbackPresenterImpl createFeedbackPresenter() {
        feedbackPresenter = new FeedbackPresenterImpl(this);
        return feedbackPresenter;
    }

    protected UploadPresenterImpl createUploadPresenter() {
        uploadPresenter = new UploadPresenterImpl(this);
        return uploadPresenter;
    }

    /**
     * 固定的反馈类型列表
     */
    private List<FeedbackModel> buildFeedbackTypes() {
        // Builds four new type objects with values "0" to "3", the first selected. Because they
        // are new each call, the reset in showDialog also clears any earlier selection.
        List<FeedbackModel> models = new ArrayList<>();

        FeedbackModel model1 = new FeedbackModel();
        model1.setType("0");
        model1.setLabel("APP使用");
        model1.setDetail("不能使用现有功能，如出现APP打不开或者无法操作；");
        model1.setSelect(true);
        models.add(model1);

        FeedbackModel model2 = new FeedbackModel();
        model2.setType("1");
        model2.setLabel("投保问题");
        model2.setDetail("投保过程中的任何问题；");
        model2.setSelect(false);
        models.add(model2);

        FeedbackModel model3 = new FeedbackModel();
        model3.setType("2");
        model3.setLabel("理赔问题");
        model3.setDetail("理赔过程中的任何问题；");
        model3.setSelect(false);
        models.add(model3);

        FeedbackModel model4 = new FeedbackModel();
        model4.setType("3");
        model4.setLabel("投诉建议");
        model4.setDetail("用的不爽、其他功能优化建议；");
        model4.setSelect(false);
        models.add(model4);

        return models;
    }

    /**
     * 打开图片选择器
     */
    private void openPhotoPicker() {
        // Opens the gallery for images only, with compression on. The result returns to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the photo list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < localMedias.size(); i++) {
                        String path = localMedias.get(i).getPath();
                        // Adds picks only while fewer than nine photos are held. Example: with 7
                        // held and 4 picked, the first 2 are added and the last 2 dropped.
                        if (photoPaths.size() < 9) {
                            photoPaths.add(path);
                        }
                    }
                    // Passes the same list again and notifies, so the grid redraws with the new
                    // photos and the trailing add cell.
                    photoAdapter.setList(photoPaths);
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the text box can scroll, the parent is told not to intercept touches, so dragging
        // scrolls the text instead of the surrounding list. On ACTION_UP the parent may intercept
        // again. Returning false lets the text box still handle the event itself.
        if (v.getId() == R.id.edit_text) {
            // 如果EditText需要实现滚动
            if (isEditTextScrollable(contentEdit)) {
                // 触摸事件让editText处理
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // 抬手后事件交给ScrollView去处理
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * 提交成功后的返回业务数据
     */
    @Override
    public void onNext(int requestCode, String t) {
        // Routes presenter replies by request code: 305 is the saved text, 306 is the finished
        // photo upload.
        switch (requestCode) {
            case 305: //反馈
                //存储内容的uploadKey
                uploadKey = t;
                List<File> photoFiles = new ArrayList<>();
                if (ObjectUtils.isNotEmpty(photoPaths)) {
                    for (String path : photoPaths) {
                        photoFiles.add(new File(path));
                    }
                    LogUtil.e("----------", photoFiles.toString());
                    // Photos exist, so they are uploaded now under the new key, and the dialog
                    // waits for the 306 reply.
                    uploadPresenter.uploadFiles(306, "files", photoFiles, uploadKey, true);
                } else {
                    // Nothing to upload, so the dialog is shown right after the text is saved.
                    showDialog();
                }
                break;
            case 306: //上传图片
                // Photos uploaded, so the submission is complete.
                showDialog();
                break;
        }
    }

    /**
     * Reports whether the text can still move. Example: layout height 600 and visible height 400
     * give a difference of 200, and at scrollY 0 the test 0 < 199 holds, so it returns true. Text
     * shorter than the box gives a negative difference and returns false at scrollY 0. Any scrollY
     * above 0 returns true.
     */
    private boolean isEditTextScrollable(EditText editText) {
        // 当前滚动的位置
        int scrollY = editText.getScrollY();
        // 整个文本的高度，包括可见和不可见的
        int scrollRange = editText.getLayout().getHeight();
        // 控件内容的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // 差值大于0时说明有文字需要滚动
        int scrollDifference = scrollRange - scrollExtent;

        // 0表示不用处理，大于等于1时表示可以处理
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 请求返回错误回调
     */
    @Override
    public void onError(int requestCode, @NonNull Throwable error) {
        // Only IllegalStateException is inspected. If its message is JSON whose "status" is "401",
        // the account is logged out and the login screen opened. If the message is empty, a
        // generic failure toast is shown.
        if (error instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(error.getMessage())) {
                if (AppUtils.isJson(error.getMessage())) {
                    JSONObject object = JSON.parseObject(error.getMessage());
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

    /**
     * Shown after a finished submission. The confirm button asks the application to finish other
     * activities, passing MainActivity, and then closes this screen. The cancel button resets the
     * form for another submission.
     */
    public void showDialog() {
        final RxDialog dialog = new RxDialog(this);
        dialog.setFullScreen();
        dialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.postFeedBackBackMainLog();
                MainApplication.getInstance().finishOtherActivity(MainActivity.class);
                FeedbackActivity.this.finish();
                dialog.dismiss();
            }
        });
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.postFeedBackOneMoreLog();
                // Cleared so the next submit saves new text instead of uploading photos under the
                // old key.
                uploadKey = null;
                feedbackModels.clear();
                // The type list is refilled in place rather than replaced, with the first type
                // selected again, before the grid is notified.
                feedbackModels.addAll(buildFeedbackTypes());
                selectedModel = feedbackModels.get(0);
                typeDetailText.setText(selectedModel.getDetail());
                typeAdapter.notifyDataSetChanged();
                contentEdit.setText("");
                // photoPaths is the adapter's list too, so after clearing, the grid shows only the
                // add cell.
                photoPaths.clear();
                photoAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 反馈图片的适配器
     */
    public class PhotoAdapter extends BaseAdapter {

        private boolean shape;

        private List<String> list;

        private LayoutInflater inflater;

        private int selectedPosition = -1;

        public PhotoAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Example: three photos give four cells, the last being the add cell. Nine photos give
            // nine cells and no add cell.
            if (list.size() == 9) {
                return 9;
            }
            return (list.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * GridView Item设置
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in the tag of a recycled cell view and creates it only for
            // newly inflated cells.
            ViewHolder2 holder2 = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_select_photo_gridview, parent, false);
                holder2 = new ViewHolder2();
                holder2.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder2.deleteView = (ImageView) convertView.findViewById(R.id.iv_del);
                holder2.addView = (ImageView) convertView.findViewById(R.id.iv_add);
                holder2.container = (RelativeLayout) convertView.findViewById(R.id.rl_image);
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }

            // Re-attached on every bind because a recycled view may now sit at another position.
            // Removing from list also removes from the activity's photoPaths, and later photos
            // shift down one place.
            holder2.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });

            // The cell at index list.size() is the add cell, showing only the add icon.
            if (position == list.size()) {
                holder2.addView.setVisibility(View.VISIBLE);
                holder2.deleteView.setVisibility(View.GONE);
                holder2.imageView.setVisibility(View.GONE);
                if (position == 9) {
                    holder2.container.setVisibility(View.GONE);
                }
            } else {
                holder2.addView.setVisibility(View.GONE);
                holder2.deleteView.setVisibility(View.VISIBLE);
                holder2.imageView.setVisibility(View.VISIBLE);
                if (list.size() > 0) {
                    RequestOptions options = new RequestOptions();
                    // Loads the photo at this position from its local path into the cell with
                    // Glide.
                    Glide.with(FeedbackActivity.this).load(list.get(position)).apply(options).into(holder2.imageView);
                }
            }
            return convertView;
        }

        /**
         * Holds the four views of one grid cell so rebinding avoids repeated findViewById calls.
         */
        public class ViewHolder2 {
            public ImageView imageView;
            public ImageView deleteView;
            public ImageView addView;
            public RelativeLayout container;
        }
    }

    @Override
    public void showLoading() {
        // Presenter loading states map onto the base activity's progress indicator.
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoadingView() {

    }
}
