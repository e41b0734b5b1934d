/*
 * Shows a local document named by the "loadUrl" intent extra inside a SuperFileView2, under a
 * title bar with a share action. onCreate reads loadUrl, builds the title bar and binds the view.
 * initFileView then registers a path callback, stores the path, calls show() and sets the title.
 * The fields loadUrl, filePath, fileUri and fileName carry state between these steps, so loadUrl
 * must be read before any of them run. A separate group of helpers maps a source string to a
 * hashed cache file in the external download folder, and can delete that file when it is empty.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.DigestUtil;
import com.sydetor.jubaochi.common.util.ShareUtil;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.ui.widget.superfileview.SuperFileView2;

import java.io.File;

public class FileWebViewActivity extends BaseActivity {

    private SuperFileView2 superFileView;
    private String filePath;

    private View titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_web_view);
        StatusBarUtil2.bcak(this);

        // Read before initTopBar and initFileView because the share listener, setFilePath and
        // afterViews all use this field; a missing extra leaves it null.
        loadUrl = getIntent().getStringExtra("loadUrl");

        initTopBar();

        bindSuperFileView();

        initFileView();
    }


    private void initTopBar() {
        titleLayout = findViewById(R.id.title_layout);
        TitleBarManager.getInstance().bindTopView(titleLayout);
        TitleBarManager.getInstance().setBgView(this, getResources().getColor(com.luck.picture.lib.R.color.white));
        // The share action reads loadUrl at click time, not at setup time, and wraps ShareUtil's
        // intent in a system chooser.
        TitleBarManager.getInstance().setRightView(0, "分享", getResources().getColor(com.luck.picture.lib.R.color.black), "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(Intent.createChooser(ShareUtil.getSharePdfIntent(FileWebViewActivity.this, loadUrl), "请选择"));
            }
        });
    }

    /**
     * 绑定浏览器控件
     */
    private void bindSuperFileView() {
        superFileView = findViewById(R.id.mSuperFileView);
    }


    /**
     * 先设置回调，再设置文件路径并显示文件
     */
    private void initFileView() {
        superFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 mSuperFileView) {
                // displayFileFrom reads filePath when the callback fires, so it sees the value set
                // just below even though the listener is registered first.
                displayFileFrom(mSuperFileView);
            }
        });

        if (!TextUtils.isEmpty(loadUrl)) {
            setFilePath(loadUrl);
        }
        superFileView.show();

        // Runs after show() so the title comes from the fileUri that setFilePath produced; with no
        // loadUrl, fileUri stays null and setTitle receives null.
        afterViews();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Only forwards to the empty setupViews hook; onCreate does the real setup itself.
        setupViews();
    }


    public  void afterViews() {
        if (fileUri != null) {
            loadFileName(fileUri);
        }
        setTitle(fileName);
    }

    public void setTitle(String title) {
        TitleBarManager.getInstance().setTopTitle(title, getResources().getColor(R.color.toolbar_title_color));
    }


    /**
     * Uri.fromFile gives a file: URI, so getFileName later falls back to its last path segment;
     * for example /sdcard/docs/report.pdf yields the title report.pdf.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
        fileUri = Uri.fromFile(new File(loadUrl));
    }

    protected void setupViews() {

    }

    private void displayFileFrom(SuperFileView2 mSuperFileView) {// 从本地获取打开的文件
        mSuperFileView.displayFile(new File(getFilePath()));
    }


    /**
     * 删除空的缓存文件
     */
    private void deleteEmptyCache(String paramString, SuperFileView2 mSuperFileView) {
        File cacheFile = getCacheFile(paramString);
        // Returns early unless the file exists and has zero length, so only an existing empty
        // cache file is removed; a missing or non-empty file is left alone.
        if ((!cacheFile.exists()) || (cacheFile.length() > 0L)) {
            return;
        } else {
            LogUtil.d("-----------", "删除空文件！！");
            cacheFile.delete();
        }
    }

    private String getFilePath() {
        return filePath;
    }

    /**
     * 获取下载目录
     */
    private File getDownloadDir(String paramContext) {
        // Same folder that getCacheFile builds into, rooted at external storage; the directory is
        // only described here, not created.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/treasurePool/download/");
    }

    /**
     * 获取缓存文件
     */
    private File getCacheFile(String paramString) {
        // The name comes from cacheFileName(paramString), so the same source string always maps to
        // the same file in the download folder.
        File localFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/treasurePool/download/" + cacheFileName(paramString));
        LogUtil.d("-----------------", "缓存文件 = " + localFile.toString());
        return localFile;
    }

    /**
     * 获取文件名
     */
    private String cacheFileName(String paramString) {
        // Hash of the whole string plus its extension, so a source ending in report.pdf gives a
        // name of the form hash.pdf; with no dot in the source the name ends in a bare dot.
        return DigestUtil.hashKey(paramString) + "." + getFileExtension(paramString);
    }

    /**
     * 获取文件格式
     */
    private String getFileExtension(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            LogUtil.d("-----------------", "paramString---->null");
            return "";
        }
        LogUtil.d("-----------------", "paramString:" + paramString);
        // Everything after the last dot is taken as the extension: x/y.tar.gz gives gz, while an
        // empty input or a string with no dot gives an empty string.
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            LogUtil.d("-----------------", "i <= -1");
            return "";
        }
        String s = paramString.substring(i + 1);
        LogUtil.d("-----------------", "paramString.substring(i + 1)------>" + s);
        return s;
    }

    private Uri fileUri;
    private String fileName;

    private String loadUrl;

    private void loadFileName(Uri uri) {
        fileName = getFileName(uri);
    }

    public String getFileName(Uri uri) {
        String result = null;
        // Only content: URIs are asked for a display name, taken from the first row's
        // OpenableColumns.DISPLAY_NAME; the cursor is closed in finally even if reading throws.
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
        // Fallback for file: URIs, or when no row or name came back from the resolver.
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("--------", "FileDisplayActivity-->onDestroy");
        // Guarded so teardown is skipped when the view was never found; onStopDisplay is the
        // view's own cleanup.
        if (superFileView != null) {
            superFileView.onStopDisplay();
        }
    }
}
