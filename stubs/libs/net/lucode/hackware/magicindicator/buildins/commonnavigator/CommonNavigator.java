// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator): a row of
// tab titles from a CommonNavigatorAdapter with the adapter's indicator drawn under them. In adjust mode
// the titles share the width by weight; otherwise the row scrolls horizontally.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the whole tab row in init when it is attached or given an adapter while attached, and
 * measures title bounds in onLayout for the indicator; unlike the library, which offers
 * notifyDataSetChanged and observes its adapter, this stub has neither, so a changed title count
 * shows only after init runs again.
 */
public class CommonNavigator extends FrameLayout {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mSkimOver;
    private boolean mFollowTouch = true;
    private boolean mAttached;

    private int mCurrentIndex;
    private int mSelectedIndex = -1;
    private int mScrollPosition;
    private float mScrollOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /** true: titles share the full width (by getTitleWeight) instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /** true: titles passed over while the pager skips several pages are not told they are entered or left. */
    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    /** true: titles follow the finger (onEnter/onLeave) while the pager is dragged. */
    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    /** Called by MagicIndicator.setNavigator: builds the titles and the indicator. */
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    private void init() {
        removeAllViews();
        mScrollView = null;
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(getContext());
        FrameLayout content = new FrameLayout(getContext());
        content.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            content.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            content.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mIndicator = null;
        mSelectedIndex = -1;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = mAdapter.getTitleWeight(getContext(), i);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        mScrollPosition = mCurrentIndex;
        mScrollOffset = 0;
        selectTitle(mCurrentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            View textSource = v;
            // Unlike the library, which asks measurable title views for their content bounds, this
            // stub measures the text of a TextView title (or the badge's inner title) and assumes
            // the text is centred in the title, ignoring padding and gravity.
            if (v instanceof BadgePagerTitleView && ((BadgePagerTitleView) v).getInnerPagerTitleView() instanceof View) {
                textSource = (View) ((BadgePagerTitleView) v).getInnerPagerTitleView();
            }
            if (textSource instanceof TextView) {
                TextView textView = (TextView) textSource;
                int textWidth = (int) textView.getPaint().measureText(String.valueOf(textView.getText()));
                data.mContentLeft = data.mLeft + (data.width() - textWidth) / 2;
                data.mContentRight = data.mContentLeft + textWidth;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentRight = data.mRight;
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mScrollPosition, mScrollOffset, 0);
        }
        scrollToTitle(mCurrentIndex);
    }

    private int getTitleCount() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    /** Marks title index selected and every other title deselected (each told only on change). */
    private void selectTitle(int index) {
        int count = getTitleCount();
        if (index < 0 || index >= count || index == mSelectedIndex) {
            return;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == index) {
                titleView.onSelected(i, count);
            } else if (i == mSelectedIndex || mSelectedIndex == -1) {
                titleView.onDeselected(i, count);
            }
        }
        mSelectedIndex = index;
    }

    private void scrollToTitle(int index) {
        if (mScrollView == null || index < 0 || index >= mPositionDataList.size()) {
            return;
        }
        PositionData data = mPositionDataList.get(index);
        mScrollView.smoothScrollTo(data.horizontalCenter() - mScrollView.getWidth() / 2, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = getTitleCount();
        if (!mFollowTouch || count == 0 || position < 0 || position >= count) {
            return;
        }
        if (mSkimOver && Math.abs(position - mCurrentIndex) > 1) {
            return;
        }
        IPagerTitleView current = (IPagerTitleView) mTitleContainer.getChildAt(position);
        // Unlike the library, which passes the scroll direction and, when paging backwards, swaps
        // which title leaves and which enters, this stub always reports left-to-right: the title
        // at position leaves and the next one enters by positionOffset.
        current.onLeave(position, count, positionOffset, true);
        if (position + 1 < count) {
            IPagerTitleView next = (IPagerTitleView) mTitleContainer.getChildAt(position + 1);
            next.onEnter(position + 1, count, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mScrollPosition = position;
            mScrollOffset = 0;
        }
        selectTitle(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        scrollToTitle(position);
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
