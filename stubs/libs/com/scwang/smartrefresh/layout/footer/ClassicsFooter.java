// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer): a footer row with a
// spinner and a "pull up" text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Unlike the library's footer, which changes its text and swaps an arrow for a spinner as loading
 * starts and ends, this stub has no state handling: it keeps one fixed text and a spinner that is
 * always shown.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private TextView titleText;
    private ProgressBar progressBar;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        setDrawableSize(20);
        titleText = new TextView(context);
        titleText.setTextSize(14);
        titleText.setText("上拉加载更多");
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(int sizeDp) {
        int size = (int) (sizeDp * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = size / 2;
        progressBar.setLayoutParams(params);
        return this;
    }

    @Override
    public android.view.View getView() {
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
}
