/*
 * Shows a local image whose path arrives as the "loadUrl" extra, with a share action in the title
 * bar. show() packs the path into a Bundle as a Serializable, and initView reads it back the same
 * way. initView then sets the file path, loads the name and the image, and calls the empty
 * onFileReady hook. Views and colors are filled in by ImageViewActivity_ViewBinding. When no path
 * arrives, no image is loaded and the title falls back to SAMPLE_PDF_NAME.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;

import java.io.File;

public class ImageViewActivity extends BaseActivity {

    public static final int REQUEST_CODE = 42042;
    public static final String SAMPLE_PDF_NAME = "sample.pdf";
    public static final String PERMISSION_READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final int PERMISSION_REQUEST_CODE = 42;
    private static final String TAG = "ImageViewActivity";
    @BindView(R.id.layout_title)
    View topView;
    @BindView(R.id.imageView)
    ImageView imageView;
    Uri fileUri;
    String fileName;
    private String loadUrl;
    private String filePath;
    @BindColor(R.color.toolbar_title_color)
    int topColor;
    @BindColor(R.color.toolbar_color)
    int bgColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    public void initView() {
        initTopBar();
        // Cast back to String because show() stores the value with putSerializable; a missing
        // extra gives null and skips setFilePath.
        loadUrl = (String) getIntent().getSerializableExtra("loadUrl");
        if (!TextUtils.isEmpty(loadUrl)) {
            LogUtil.d(TAG, "文件path:" + loadUrl);
            setFilePath(loadUrl);
        }
        // loadFile branches on fileUri, so it must run after setFilePath.
        loadFile();
        onFileReady();
    }

    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setRightView(0, "分享", topColor, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops rapid repeat taps; the file shared is new File(loadUrl),
                // the same path that was displayed.
                if (!AppUtils.isFastDoubleClick()) {
                    AppUtils.shareSendPdf(ImageViewActivity.this, new File(loadUrl));
                }
            }
        });
    }

    /**
     * Launch helper whose Serializable extra matches the getSerializableExtra call in initView.
     */
    public static void show(Context context, String loadUrl) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("loadUrl", loadUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
    }

    /**
     * 绑定界面布局
     */
    protected int getLayoutId() {
        return R.layout.activity_image_view;
    }

    /**
     * 设置文件路径。如果未设置，文件名默认为sample.pdf
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // fileUri is a file: URI, so getFileName ends up using the path's last segment as the
        // name.
        fileUri = Uri.fromFile(new File(loadUrl));
    }

    private String getFilePath() {
        return filePath;
    }

    /**
     * 内部调用
     */
    void loadFile() {
        // The image itself is loaded only on this branch, inside loadFileName; the else branch
        // only sets the fallback name.
        if (fileUri != null) {
            loadFileName(fileUri);
        } else {
            setFileName(SAMPLE_PDF_NAME);
        }
        setTitle(fileName);
    }


    public void setTitle(String title) {
        String mTitle;
        if (!TextUtils.isEmpty(title)) {
            // Titles over 17 characters are cut to their first 15 plus "...", so a 20-character
            // name becomes 18 characters; 17 or fewer pass through, and null or empty is passed on
            // as is.
            if (title.length() > 17) {
                mTitle = title.substring(0, 15).concat("...");
            } else {
                mTitle = title;
            }
        } else {
            mTitle = title;
        }
        TitleBarManager.getInstance().setTopTitle(mTitle, getResources().getColor(R.color.c_grey));
    }


    /**
     * 文件加载完成回调
     */
    protected void onFileReady() {

    }

    private void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private void loadFileName(Uri uri) {
        fileName = getFileName(uri);
        // Loads from loadUrl rather than from the uri argument; in this class both come from the
        // same extra.
        ImageLoader2.setLocalImageView(imageView, loadUrl);
    }

    public String getFileName(Uri uri) {
        String result = null;
        // Only content: URIs query the resolver for DISPLAY_NAME; the cursor is closed in finally
        // even if reading fails.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }


            }
        }
        // Fallback when no display name was found, as for the file: URIs this activity builds.
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

}
