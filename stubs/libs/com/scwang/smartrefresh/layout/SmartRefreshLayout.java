// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a container around one content
// view. Pulling the content down past the header's height and letting go (or autoRefresh()) starts a
// refresh that calls the OnRefreshListener; finishRefresh() lets the content slide back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 250;

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private int[] mPrimaryColors;

    private OnRefreshListener mRefreshListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;

    private final int mHeaderHeight;
    private final int mTouchSlop;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mTouchY;
    private int mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the creator of the header for every layout whose children include none. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    /** Sets the creator of the footer for every layout whose children include none. */
    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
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

    /** Finds the content and header among the children and adds the default header/footer if missing. */
    private void setupParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (mRefreshHeader == null) {
                    mRefreshHeader = (RefreshHeader) child;
                }
            } else if (child instanceof RefreshFooter) {
                if (mRefreshFooter == null) {
                    mRefreshFooter = (RefreshFooter) child;
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mRefreshHeader == null && sHeaderCreater != null) {
            mRefreshHeader = sHeaderCreater.createRefreshHeader(getContext(), this);
            if (mRefreshHeader != null) {
                addView(mRefreshHeader.getView(), 0,
                        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
            }
        }
        if (mRefreshFooter == null && sFooterCreater != null) {
            mRefreshFooter = sFooterCreater.createRefreshFooter(getContext(), this);
            if (mRefreshFooter != null) {
                View footerView = mRefreshFooter.getView();
                // The footer is added hidden, and no pull-up is handled anywhere, unlike
                // SmartRefreshLayout, which shows its footer and starts a load-more when the
                // content is pulled up past its end.
                footerView.setVisibility(View.GONE);
                addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.BOTTOM));
            }
        }
        applyPrimaryColors();
        moveSpinner(mOffset);
    }

    private void applyPrimaryColors() {
        if (mPrimaryColors == null) {
            return;
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        applyPrimaryColors();
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a refresh as if the user had pulled down and let go. Returns false if one is running. */
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            if (mRefreshHeader != null) {
                mRefreshHeader.onStateChanged(RefreshHeader.STATE_FINISHED);
            }
            notifyReleasing(0);
            animateSpinner(0);
        }
        return this;
    }

    private void startRefresh() {
        mRefreshing = true;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(RefreshHeader.STATE_REFRESHING);
        }
        notifyReleasing(mHeaderHeight);
        animateSpinner(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    // ------------------------------------------------------------------ dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mRefreshing && dy > mTouchSlop && !canContentScrollUp()) {
                    mDragging = true;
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
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mDragging && !mRefreshing && dy > mTouchSlop && !canContentScrollUp()) {
                    mDragging = true;
                    mTouchY = ev.getY();
                    dy = 0;
                }
                if (mDragging) {
                    // The offset is half the finger's travel, linear and with no upper bound (a
                    // 300-pixel drag gives 150), unlike SmartRefreshLayout, which damps the pull
                    // and caps it at a multiple of the header height.
                    int offset = (int) Math.max(0, dy * DRAG_RATE);
                    moveSpinner(offset);
                    if (mRefreshHeader != null) {
                        mRefreshHeader.onStateChanged(offset >= mHeaderHeight
                                ? RefreshHeader.STATE_RELEASE_TO_REFRESH : RefreshHeader.STATE_PULL_DOWN);
                    }
                    if (mMultiPurposeListener != null) {
                        mMultiPurposeListener.onHeaderPulling(mRefreshHeader, offset * 1f / mHeaderHeight,
                                offset, mHeaderHeight, mHeaderHeight);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        notifyReleasing(0);
                        animateSpinner(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canContentScrollUp() {
        return mContent != null && mContent.canScrollVertically(-1);
    }

    private void notifyReleasing(int target) {
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderReleasing(mRefreshHeader, target * 1f / mHeaderHeight,
                    target, mHeaderHeight, mHeaderHeight);
        }
    }

    /** Shifts the content down by offset pixels and keeps the header just above it. */
    private void moveSpinner(int offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(offset - mHeaderHeight);
        }
    }

    private void animateSpinner(final int target) {
        mOffset = target;
        if (mContent != null) {
            mContent.animate().translationY(target).setDuration(ANIMATION_DURATION).start();
        }
        if (mRefreshHeader != null) {
            final View headerView = mRefreshHeader.getView();
            headerView.animate().translationY(target - mHeaderHeight).setDuration(ANIMATION_DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (!mRefreshing && mRefreshHeader != null) {
                                mRefreshHeader.onStateChanged(RefreshHeader.STATE_PULL_DOWN);
                            }
                        }
                    }).start();
        }
    }
}
