/*
 * Opens a local PDF in a PDFView. show() packs the path into the intent. initView() sets up the
 * title bar with a share action, checks the path and the file, names the bar after the file and
 * loads it. The view starts at pageNumber, which onCreate restores from saved state and
 * onSaveInstanceState writes from the view's current page, so a recreated screen reopens where the
 * reader was. onDestroy recycles the view.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.android.treasurepool.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.io.File;

/**
 * Shows the downloaded PDF named by the "loadUrl" extra, with a title bar and a share button.
 */
public class PdfViewActivity extends BaseActivity {

    private static final String TAG = "PdfViewActivity";
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * File path from the intent; the share button also reads it, so it stays null or empty when
     * nothing was given.
     */
    private String loadUrl;
    private String fileName;
    /**
     * 当前页，重建时从这一页打开
     */
    private int pageNumber = 0;

    /**
     * 打开本页面，文件路径以"loadUrl"传递
     */
    public static void show(Context context, String loadUrl) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        Bundle bundle = new Bundle();
        // Put as a Serializable, so initView() reads it back with getSerializableExtra and a cast.
        bundle.putSerializable("loadUrl", loadUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout so displayFromFile() starts from the restored page; a fresh start
        // uses 0.
        if (savedInstanceState != null) {
            pageNumber = savedInstanceState.getInt("pageNumber", 0);
        }
        setContentView(R.layout.activity_pdf_view);
    }

    @Override
    public void initView() {
        initTopBar();
        loadUrl = (String) getIntent().getSerializableExtra("loadUrl");
        LogUtil.d(TAG, "文件path:" + loadUrl);
        // With no path the title is cleared and nothing loads; the share button stays but does
        // nothing, since it checks loadUrl too.
        if (TextUtils.isEmpty(loadUrl)) {
            setTitle("");
            ToastUtils.show("文件不存在");
            return;
        }
        File file = new File(loadUrl);
        fileName = file.getName();
        setTitle(fileName);
        // A path to a missing file still names the title after it, then stops with a toast.
        if (!file.exists()) {
            ToastUtils.show("文件不存在");
            return;
        }
        displayFromFile(file);
    }

    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        TitleBarManager.getInstance().setRightView(0, "分享", getResources().getColor(R.color.toolbar_title_color), "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores fast repeated taps and an empty path; a path whose file is gone is still
                // passed on to share.
                if (!AppUtils.isFastDoubleClick() && !TextUtils.isEmpty(loadUrl)) {
                    AppUtils.shareSendPdf(PdfViewActivity.this, new File(loadUrl));
                }
            }
        });
    }

    private void displayFromFile(File file) {
        pdfView.fromFile(file)
                .defaultPage(pageNumber)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        LogUtil.d(TAG, "共" + nbPages + "页");
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        LogUtil.e(TAG, "打开失败:" + t);
                        ToastUtils.show("文件打开失败");
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Tracks the page as the user scrolls; saving state reads the view
                        // directly instead.
                        pageNumber = page;
                    }
                })
                .load();
    }

    public void setTitle(String title) {
        String mTitle = title;
        // Names longer than 17 characters are cut to their first 15 plus "...": a 20-character
        // name shows as 18 characters, while 16 or 17 stay whole.
        if (!TextUtils.isEmpty(title) && title.length() > 17) {
            mTitle = title.substring(0, 15).concat("...");
        }
        TitleBarManager.getInstance().setTopTitle(mTitle, getResources().getColor(R.color.c_grey));
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pageNumber", pdfView.getCurrentPage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because this runs after super.onDestroy(); recycle() lets the view release
        // the loaded document.
        if (pdfView != null) {
            pdfView.recycle();
        }
    }
}
