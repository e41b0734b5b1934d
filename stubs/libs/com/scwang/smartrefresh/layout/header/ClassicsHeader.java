// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header): a header row with a
// spinner and a text telling the pull state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Unlike the library's header, this one has no arrow and no last-update time line; only the title
 * text and the spinner's visibility change with the state.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private TextView titleText;
    private ProgressBar progressBar;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setTextSize(14);
        titleText.setPadding(size / 2, 0, 0, 0);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(STATE_PULL_DOWN);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            titleText.setTextColor(colors[0]);
        }
        if (colors.length > 1) {
            setBackgroundColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                titleText.setText("释放立即刷新");
                progressBar.setVisibility(View.GONE);
                break;
            case STATE_REFRESHING:
                titleText.setText("正在刷新...");
                progressBar.setVisibility(View.VISIBLE);
                break;
            case STATE_FINISHED:
                titleText.setText("刷新完成");
                progressBar.setVisibility(View.GONE);
                break;
            default:
                titleText.setText("下拉可以刷新");
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    public CharSequence getTitleText() {
        return titleText.getText();
    }
}
