// Stand-in for jwenfeng PullToRefreshLayout (com.jwenfeng.library.pulltorefresh): a container around one
// content view. Pulling the content down at its top past the header height and letting go calls
// refresh(); pulling it up at its end calls loadMore() (while load-more is allowed). finishRefresh /
// finishLoadMore let the content slide back.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 250;

    private final int mHeadHeight;
    private final int mTouchSlop;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private View mContent;

    private BaseRefreshListener mRefreshListener;
    private boolean mCanRefresh = true;
    private boolean mCanLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private float mTouchY;
    private int mDragDirection; // 1 down (refresh), -1 up (load more), 0 none
    private int mOffset;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = makeLabel(context, "下拉刷新");
        mFooterView = makeLabel(context, "上拉加载更多");
    }

    private TextView makeLabel(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupParts();
    }

    private void setupParts() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContent = child;
                    break;
                }
            }
        }
        if (mHeaderView.getParent() == null) {
            addView(mHeaderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeadHeight, Gravity.TOP));
        }
        if (mFooterView.getParent() == null) {
            addView(mFooterView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeadHeight, Gravity.BOTTOM));
        }
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderView.setText("刷新完成");
            animateTo(0);
        }
    }

    public void finishLoadMore() {
        if (mLoadingMore) {
            mLoadingMore = false;
            mFooterView.setText("加载完成");
            animateTo(0);
        }
    }

    private boolean busy() {
        return mRefreshing || mLoadingMore;
    }

    private int directionFor(float dy) {
        if (busy() || mContent == null) {
            return 0;
        }
        if (dy > mTouchSlop && mCanRefresh && !mContent.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mCanLoadMore && !mContent.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int direction = directionFor(ev.getY() - mTouchY);
                if (direction != 0) {
                    mDragDirection = direction;
                    mTouchY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mDragDirection == 0) {
                    mDragDirection = directionFor(dy);
                    if (mDragDirection != 0) {
                        mTouchY = ev.getY();
                        dy = 0;
                    }
                }
                if (mDragDirection == 1) {
                    moveTo((int) Math.max(0, dy * DRAG_RATE));
                    mHeaderView.setText(mOffset >= mHeadHeight ? "释放刷新" : "下拉刷新");
                    return true;
                }
                if (mDragDirection == -1) {
                    moveTo((int) Math.min(0, dy * DRAG_RATE));
                    mFooterView.setText(-mOffset >= mHeadHeight ? "释放加载更多" : "上拉加载更多");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    boolean reached = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(mOffset) >= mHeadHeight;
                    int direction = mDragDirection;
                    mDragDirection = 0;
                    if (!reached) {
                        animateTo(0);
                    } else if (direction == 1) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeaderView.setText("正在刷新...");
        animateTo(mHeadHeight);
        if (mRefreshListener != null) {
            mRefreshListener.refresh();
        }
    }

    private void startLoadMore() {
        mLoadingMore = true;
        mFooterView.setText("正在加载...");
        animateTo(-mHeadHeight);
        if (mRefreshListener != null) {
            mRefreshListener.loadMore();
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        mHeaderView.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        mFooterView.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
    }

    private void animateTo(int offset) {
        mOffset = offset;
        if (offset == 0) {
            if (mContent != null) {
                mContent.animate().translationY(0).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (mOffset == 0) {
                            moveTo(0);
                        }
                    }
                }).start();
            } else {
                moveTo(0);
            }
        } else if (mContent != null) {
            mContent.animate().translationY(offset).setDuration(ANIMATION_DURATION).start();
        }
    }
}
