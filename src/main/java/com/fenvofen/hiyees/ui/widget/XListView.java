/*
 * onTouchEvent drives the header's height, and headerHeight mirrors it. The refreshing and loading
 * flags stop a second refresh or load from starting until stopRefresh or stopLoadMore clears them.
 * The list registers itself as its own scroll listener and keeps the caller's listener separately,
 * forwarding every scroll event to it, so load-more detection keeps working whatever listener is
 * set. The footer starts hidden, so a caller must call setPullLoadEnable(true) before a load can
 * start.
 */
package com.fenvofen.hiyees.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header (position 0, so the rows start at position 1) and a
 * "load more" footer. Pulling the header down past its height and letting go calls
 * {@link IXListViewListener#onRefresh()}; tapping the footer or scrolling to the end calls
 * {@link IXListViewListener#onLoadMore()}. The caller ends either with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** The owner's refresh and load-more callbacks. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this before it grows the header: a 90px drag adds 50px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * The release threshold in dp, scaled by density where it is used: 120px at density 2.
     */
    private static final int REFRESH_HEIGHT = 60;

    private IXListViewListener listener;
    private OnScrollListener scrollListener;
    private LinearLayout header;
    private TextView headerHint;
    private TextView headerTime;
    private TextView footer;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no gesture is being tracked; the next event then starts from its own position, so
     * its delta is zero.
     */
    private float lastY = -1;
    private int headerHeight;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = 0;
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText("下拉刷新");
        headerTime = new TextView(context);
        headerTime.setTextSize(12);
        header.addView(headerHint);
        header.addView(headerTime);
        // The header starts at height 0, so it takes no space until it is pulled.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (10 * density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // Registered with super, because the overridden setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);
        // Hides the footer until the caller enables loading more.
        setPullLoadEnable(false);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            footer.setText("查看更多");
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    /** The time shown under the header's hint, e.g. of the last refresh. */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running, so extra calls have no effect; otherwise it
        // resets the hint and collapses the header.
        if (refreshing) {
            refreshing = false;
            headerHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footer.setText("查看更多");
        }
    }

    /** Starts a refresh as a pull released past the header would (no-op while one runs). */
    public void startRefresh() {
        // The header's height is not changed here, so a call from code starts the refresh with the
        // header as it is; a touch release sets the threshold height first.
        if (!pullRefreshEnable || refreshing) {
            return;
        }
        refreshing = true;
        headerHint.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // The guard means a tap and a scroll together call onLoadMore once per load, until
        // stopLoadMore.
        if (!pullLoadEnable || loading) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) header.getLayoutParams();
        // Negative heights clamp to 0, so pushing the header up past closed keeps it closed.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
        headerHeight = lp.height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the finger only when the list is at the top and the header is
                // already open or the finger moves down, so an upward move shrinks an open header:
                // at 100px, a 36px upward move gives 80px.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (headerHeight + deltaY / OFFSET_RADIO));
                    float density = getResources().getDisplayMetrics().density;
                    headerHint.setText(headerHeight > REFRESH_HEIGHT * density ? "松开刷新数据" : "下拉刷新");
                }
                break;
            // Up, cancel and any other action end the gesture. At the top and while not
            // refreshing, a header past the threshold settles at the threshold height and starts a
            // refresh; otherwise it collapses.
            default:
                lastY = -1;
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0) {
                    float density = getResources().getDisplayMetrics().density;
                    if (headerHeight > REFRESH_HEIGHT * density) {
                        setHeaderHeight((int) (REFRESH_HEIGHT * density));
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The event always reaches ListView as well, so the list still scrolls while the header is
        // being pulled.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires once scrolling stops with the
        // last position, normally the footer, on screen; startLoadMore ignores it while loading is
        // disabled or already running.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
