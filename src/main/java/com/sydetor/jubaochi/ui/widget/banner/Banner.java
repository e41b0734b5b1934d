/*
 * Shows a looping, optionally auto-playing carousel of pages. The pages are built by a
 * caller-supplied ViewHolderCreator, and bannerStyle chooses dot, number or title indicators.
 * Callers supply data with setPages or update and configure the chainable setters; start() then
 * either shows the default image or builds the indicators and attaches BannerPagerAdapter. The
 * adapter adds one extra page on each side, so pager position 0 repeats the last item and count +
 * 1 repeats the first, and getRealPosition maps pager positions back to data indexes.
 * loopRunnable, posted on the shared WeakHandler, advances pages, while the page-change callbacks
 * jump off the padding pages without animation and keep indicators and titles in step.
 */
package com.sydetor.jubaochi.ui.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.youth.banner.BannerScroller;
import com.youth.banner.WeakHandler;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * banner
 *  1.可设置自动轮播，默认开启
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final String TAG = "Banner";
    //指示器
    private LinearLayout circleIndicator;
    /**
     * Holds the dots for style 5; circleIndicator holds them for styles 1, 4 and 6.
     */
    private LinearLayout indicatorInside;

    //标题
    private TextView titleText;
    private LinearLayout titleView;
    //指示器（数字）
    private TextView numIndicator;
    /**
     * Shows the "n/count" text for style 3; numIndicator does the same for style 2.
     */
    private TextView numIndicatorInside;

    /**
     * Visible only while there are no items; setImageList switches it.
     */
    private ImageView defaultImage;

    private BannerViewPager bannerViewPager;
    private DisplayMetrics displayMetrics;

    private Context context;
    /**
     * One dot per item in data order, rebuilt by initIndicators; onPageSelected swaps their
     * drawables.
     */
    private List<ImageView> imageViews;
    private List<String> titles;
    /**
     * setPages stores the caller's list object itself, while update copies new data into whatever
     * list is stored here.
     */
    private List images;
    /**
     * Installed into the pager's private scroller field so animated page changes take
     * scrollDuration ms.
     */
    private BannerScroller scroller;

    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private BannerPagerAdapter pagerAdapter;

    /**
     * Values 1 to 6 pick an indicator layout, see updateIndicatorVisibility; any other value shows
     * no indicator and no title.
     */
    private int bannerStyle = 1;
    /**
     * Screen width / 80 in px, e.g. 13 on a 1080 px wide screen; the default dot size.
     */
    private int defaultMargin;
    /**
     * Milliseconds between auto-play steps.
     */
    private int delayTime = 2000;
    /**
     * Pager position whose dot is currently drawn as selected; 1 is the first real item.
     */
    private int lastPosition = 1;

    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin = 5;

    /**
     * Pager position in padded coordinates 0..count + 1, read by onPageScrollStateChanged to
     * detect the padding pages.
     */
    private int currentPosition;

    /**
     * Applied once, when init installs the scroller, so later changes have no effect.
     */
    private int scrollDuration = 800;
    private boolean isAutoPlay = true;
    /**
     * Swiping is enabled only when this is true and there is more than one item.
     */
    private boolean isScrollable = true;

    private int selectedIndicatorRes = R.drawable.shape_radius5_gray_bg;
    private int unselectedIndicatorRes = R.drawable.shape_radius5_white_bg;
    private int pageMargin;
    private int defaultImageResource;
    /**
     * -1 leaves the dot container's gravity as inflated.
     */
    private int indicatorGravity = -1;

    /**
     * In these four title fields, -1 means keep the layout's own value; initTitle checks for it.
     */
    private int titleHeight = -1;
    private int titleBackgroundColor = -1;
    private int titleTextColor = -1;
    private int titleTextSize = -1;

    /**
     * Number of real items; the pager holds count + 2 pages.
     */
    private int count;
    //轮播的handler标识
    private WeakHandler handler = new WeakHandler();
    /**
     * Asked for one holder per page in instantiateItem, so it must be set before start() builds
     * pages.
     */
    private ViewHolderCreator<ViewHolder2> viewHolderCreator;


    /**
     * Banner构造函数
     *
     * @param attrs
     * @param defStyleAttr
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        // defaultMargin is computed before init because initAttrs uses it as the default dot size.
        super(context, attrs, defStyleAttr);
        this.context = context;
        titles = new ArrayList<>();
        images = new ArrayList<>();
        imageViews = new ArrayList<>();
        displayMetrics = context.getResources().getDisplayMetrics();
        defaultMargin = displayMetrics.widthPixels / 80;
        init(context, attrs);
    }

    public Banner(Context context) {
        // With null attrs, initAttrs returns at once, so indicatorWidth and indicatorHeight stay 0
        // and the drawable fields keep their declared defaults.
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     *初始化控件
     */
    private void init(Context context, AttributeSet attrs) {
        //初始化自定义属性
        initAttrs(context, attrs);
        // Inflated with attachToRoot true, so view is this banner and the lookups below search its
        // new children.
        View view = LayoutInflater.from(context).inflate(R.layout.banner, this, true);

        defaultImage = (ImageView) view.findViewById(R.id.bannerDefaultImage);

        bannerViewPager = (BannerViewPager) view.findViewById(R.id.bannerViewPager);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Insets the pager by pageMargin on both sides.
        params.leftMargin = pageMargin;
        params.rightMargin = pageMargin;
        bannerViewPager.setLayoutParams(params);

        //titleView相关
        titleView = (LinearLayout) view.findViewById(R.id.titleView);
        //小圆点
        circleIndicator = (LinearLayout) view.findViewById(R.id.circleIndicator);
        //小圆点在里面
        indicatorInside = (LinearLayout) view.findViewById(R.id.indicatorInside);
        //图片标题
        titleText = (TextView) view.findViewById(R.id.bannerTitle);
        //指示器(数字)
        numIndicator = (TextView) view.findViewById(R.id.numIndicator);
        //指示器在图片内部(数字)
        numIndicatorInside = (TextView) view.findViewById(R.id.numIndicatorInside);

        // defaultImageResource comes only from attributes, so it is read only here.
        defaultImage.setImageResource(defaultImageResource);
        // Must follow the pager lookup, since it replaces that pager's scroller.
        initViewPagerScroll();
    }

    /**
     * 初始化自定义属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Banner);
        // Unset sizes fall back to defaultMargin.
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_width, defaultMargin);
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_height, defaultMargin);
        indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_margin, 5);

        // These attribute defaults differ from the field initialisers, which stay in force only
        // when attrs is null.
        selectedIndicatorRes = typedArray.getResourceId(R.styleable.Banner_banner_selected_indicator, R.drawable.gray_radius);
        unselectedIndicatorRes = typedArray.getResourceId(R.styleable.Banner_banner_unselected_indicator, R.drawable.white_radius);
        delayTime = typedArray.getInt(R.styleable.Banner_auto_scroll_time, delayTime);
        scrollDuration = typedArray.getInt(R.styleable.Banner_scroll_time, scrollDuration);
        isAutoPlay = typedArray.getBoolean(R.styleable.Banner_is_auto_play, true);

        titleBackgroundColor = typedArray.getColor(R.styleable.Banner_title_background, -1);
        titleHeight = typedArray.getDimensionPixelSize(R.styleable.Banner_title_height, -1);
        titleTextColor = typedArray.getColor(R.styleable.Banner_title_textcolor, -1);
        titleTextSize = typedArray.getDimensionPixelSize(R.styleable.Banner_title_textsize, -1);
        defaultImageResource = typedArray.getResourceId(R.styleable.Banner_empty_view, R.drawable.no_banner);
        pageMargin = typedArray.getDimensionPixelSize(R.styleable.Banner_page_margin, 0);

        typedArray.recycle();
    }

    /**
     * Uses reflection to reach ViewPager's private mScroller field and installs a BannerScroller
     * with scrollDuration; if the field can't be reached, the exception is dropped and the pager
     * keeps its own scroller.
     */
    private void initViewPagerScroll(){
        try{
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new BannerScroller(bannerViewPager.getContext());
            scroller.setDuration(scrollDuration);
            mScroller.set(bannerViewPager, scroller);
        }catch (Exception e){

        }
    }

    /**
     * 是否允许自动轮播
     *
     * @param isAutoPlay
     * @return
     */
    public Banner setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int time) {
        this.delayTime = time;
        return this;
    }

    /**
     * Codes 6, 5 and 7 map to centre, left and right; other codes keep the previous gravity.
     * initIndicators applies it to circleIndicator only, so call this before start().
     */
    public Banner setIndicatorGravity(int type) {
        switch (type) {
            case 6: // 居中
                indicatorGravity = Gravity.CENTER;
                break;
            case 5: // 居左
                indicatorGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 7: // 居右
                indicatorGravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }
        return this;
    }

    /**
     * 设置切换动画效果
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformerClass) {
        // newInstance needs a public no-argument constructor; on any failure the current
        // transformer stays.
        try {
            setPageTransformer(true, transformerClass.newInstance());
        } catch (Exception e) {
        }
        return this;
    }



    /**
     * initViewPager calls this with count during start(), replacing any limit set earlier.
     */
    public Banner setOffscreenPageLimit(int limit) {
        if (bannerViewPager != null) {
            bannerViewPager.setOffscreenPageLimit(limit);
        }
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        bannerViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /**
     * Stores the list object itself; update(list, titles) later clears and refills this same
     * object.
     */
    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    /**
     * 设置banner的style
     *
     * @param bannerStyle
     * @return
     */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /**
     * ViewPager是否支持滑动
     *
     * @param isScroll
     * @return
     */
    public Banner setViewPagerIsScroll(boolean isScroll) {
        this.isScrollable = isScroll;
        return this;
    }

    /**
     * Draws nothing; call start() afterwards. count is taken from list here, so list must not be
     * null.
     */
    public Banner setPages(List<?> list, ViewHolderCreator<ViewHolder2> holderCreator) {

        this.images = list;
        this.viewHolderCreator = holderCreator;
        count = list.size();

        return this;
    }

    /**
     * 推荐使用setPage方法，用于对banner进行设置
     * 如果直接设置banner有图片和title的话，使用update方法
     *
     * @param list
     * @param titles
     */
    public void update(List<?> list, List<String> titles) {
        // Copying first matters when titles is already the stored list: clear() would otherwise
        // empty it before addAll.
        List<String> newTitles = new ArrayList<>(titles);
        this.titles.clear();
        this.titles.addAll(newTitles);
        update(list);
    }

    /**
     * 推荐使用setPage方法，用于对banner进行设置
     * 如果直接设置banner有图片和title的话，使用update方法
     *
     * @param list
     */
    public void update(List<?> list) {
        // Same reason as the title copy: list may be the object images already holds, e.g. after
        // setPages.
        List<?> newImages = new ArrayList<>(list);
        images.clear();
        // Old dots are dropped; initIndicators rebuilds them during start().
        imageViews.clear();
        images.addAll(newImages);
        count = images.size();
        start();
    }

    /**
     * 更换banner样式
     *
     * @param type
     */
    public void updateBannerStyle(int type) {
        // Everything is hidden first because updateIndicatorVisibility only turns on the views of
        // the new style.
        circleIndicator.setVisibility(GONE);
        numIndicator.setVisibility(GONE);
        numIndicatorInside.setVisibility(GONE);
        indicatorInside.setVisibility(GONE);
        titleText.setVisibility(GONE);
        titleView.setVisibility(GONE);
        bannerStyle = type;
        start();
    }

    /**
     * 设置最终数据到view中，并开启Banner
     */
    public Banner start() {
        // With no items the default image is shown and the pager's adapter is removed, so the
        // pager never keeps an adapter that would divide by zero.
        if (count > 0) {
            // Order: indicator visibility and titles, then dots or number text, then the adapter
            // and auto-play.
            updateIndicatorVisibility();
            setImageList(images);
            initViewPager();
        } else {
            setImageList(images);
            if (pagerAdapter != null) {
                bannerViewPager.setAdapter(null);
            }
        }
        return this;
    }


    /**
     * 设置指示器
     * @param selectedRes
     * @param unSelectRes
     * @return
     */
    public Banner setIndicatorRes(int selectedRes, int unSelectRes) {
        // Only negative ids are rejected; 0 passes.
        if (selectedRes < 0){
            throw new RuntimeException("[Banner] --> The select res is not exist");
        }
        if(unSelectRes < 0){
            throw new RuntimeException("[Banner] --> The unSelect res is not exist");
        }
        selectedIndicatorRes = selectedRes;
        unselectedIndicatorRes = unSelectRes;
        return this;
    }

    /**
     * 更新指示器显示样式
     */
    private void updateIndicatorVisibility() {
        int visibility = View.GONE;
        // A single item hides the indicator, but styles 3 to 5 still show its title through
        // initTitle.
        if (count > 1) {
            visibility = VISIBLE;
        }
        switch (bannerStyle) {
            case 1: // 圆点指示器
                circleIndicator.setVisibility(visibility);
                break;
            case 2: // 数字指示器
                numIndicator.setVisibility(visibility);
                break;
            case 3: // 数字指示器加标题
                numIndicatorInside.setVisibility(visibility);
                initTitle();
                break;
            case 4: // 圆点指示器加标题
                circleIndicator.setVisibility(visibility);
                initTitle();
                break;
            case 5: // 圆点指示器在标题内部
                indicatorInside.setVisibility(visibility);
                initTitle();
                break;
            case 6: // 圆点指示器（自适应大小）
                circleIndicator.setVisibility(visibility);

                break;
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Styles 3, 4 and 5 need exactly one title per item because onPageSelected looks titles up
        // by item; a mismatch throws during start().
        if (titles.size() != images.size()) {
            throw new RuntimeException("[Banner] --> The number of titles and images is different");
        }

        if (titleBackgroundColor != -1) {
            titleView.setBackgroundColor(titleBackgroundColor);
        }

        if (titleHeight != -1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
            titleView.setLayoutParams(params);
        }
        if (titleTextColor != -1) {
            titleText.setTextColor(titleTextColor);
        }
        if (titleTextSize != -1) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        // The first title is shown because initViewPager opens on the first real item.
        if (titles != null && titles.size() > 0) {
            titleText.setText(titles.get(0));
            titleText.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 图片为空时的处理
     */
    private void setImageList(List<?> imagesUrl) {
        // start() also passes an empty list when there are no items, and this branch then shows
        // the default image.
        if (imagesUrl == null || imagesUrl.size() <= 0) {
            defaultImage.setVisibility(VISIBLE);
            return;
        }
        defaultImage.setVisibility(GONE);

        // Dot styles build one dot per item; number styles start their text at the first item,
        // e.g. "1/3".
        if(bannerStyle == 1 || bannerStyle == 6 ||
            bannerStyle == 4 || bannerStyle == 5){
            initIndicators();
        }else if(bannerStyle == 3){
            numIndicatorInside.setText("1/" + count);
        }else if(bannerStyle == 2){
            numIndicator.setText("1/" + count);
        }
    }

    private void initIndicators() {
        imageViews.clear();
        circleIndicator.removeAllViews();
        indicatorInside.removeAllViews();
        // Dot i stands for pager position i + 1; dot 0 starts selected to match the pager's
        // starting page.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // params gives dots a fixed indicatorWidth x indicatorHeight for styles 1, 4 and 5;
            // params1 lets style 6 dots take their drawable's own size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.leftMargin = indicatorMargin;
            params1.rightMargin = indicatorMargin;
            if (i == 0) {
                imageView.setImageResource(selectedIndicatorRes);
            } else {
                imageView.setImageResource(unselectedIndicatorRes);
            }
            imageViews.add(imageView);
            switch (bannerStyle) {
                case 1:
                    circleIndicator.addView(imageView, params);
                    break;
                case 4:
                    circleIndicator.addView(imageView, params);
                    break;
                case 6:
                    circleIndicator.addView(imageView, params1);
                    break;
                case 5:
                    indicatorInside.addView(imageView, params);
                    break;
            }
        }

        if (indicatorGravity != -1) {
            circleIndicator.setGravity(indicatorGravity);
        }
    }


    private void initViewPager() {
        // Position 1 is the first real item; 0 is the padding copy of the last.
        currentPosition = 1;
        // The adapter and this listener are created once, so repeated start() calls add no
        // duplicate listeners.
        if (pagerAdapter == null) {
            pagerAdapter = new BannerPagerAdapter();
            bannerViewPager.addOnPageChangeListener(this);
        }
        // Setting the adapter again makes the pager rebuild its pages from the current data.
        bannerViewPager.setAdapter(pagerAdapter);
        bannerViewPager.setFocusable(true);
        bannerViewPager.setCurrentItem(currentPosition);
        // count pages kept on each side covers all count + 2 pages, so wrap jumps find their views
        // already built.
        setOffscreenPageLimit(count);
        if (isScrollable && count > 1) {
            bannerViewPager.setScrollable(true);
        } else {
            bannerViewPager.setScrollable(false);
        }

        if(isAutoPlay){
            startAutoPlay();
        }
    }

    /**
     * 是否打开自动轮播
     */
    public void startAutoPlay() {
        // Removing first means repeated calls don't stack loop steps; each call restarts the full
        // delay.
        handler.removeCallbacks(loopRunnable);
        handler.postDelayed(loopRunnable, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(loopRunnable);
    }

    //手指拖动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press pauses auto-play, and release, cancel or an outside touch restarts the delay;
        // with auto-play off, touches only pass through.
        if (isAutoPlay) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }



    //处理轮播
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // When there is one item or auto-play is off, the runnable stops rescheduling itself.
            if (count > 1  && isAutoPlay) {
                currentPosition = bannerViewPager.getCurrentItem();
                currentPosition++;
                // Trace with count 3 (pages 0 to 4): from page 3 the next position is 4 =
                // getCount() - 1, so the pager jumps without animation to page 0, which shows the
                // same item as page 3. The runnable then runs again at once and animates to page
                // 1; in every other case it animates one page forward and waits delayTime.
                if (currentPosition==pagerAdapter.getCount()-1) {
                    currentPosition = 0;
                    bannerViewPager.setCurrentItem(currentPosition,false);
                    handler.post(loopRunnable);
                } else {
                    bannerViewPager.setCurrentItem(currentPosition);
                    handler.postDelayed(loopRunnable, delayTime);
                }

            }

        }
    };

    /**
     * Page 0 binds the last item and page count + 1 the first, through getRealPosition; e.g. 3
     * items give 5 pages. Each instantiateItem call makes a fresh holder and view.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size()+2;// 因为左右各添加了一张图
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            if (viewHolderCreator == null) {
                throw new RuntimeException("[Banner] --> The layout is not specified,请指定 holder");
            }
            // Throws if setPages has not supplied a creator before the pager builds pages.
            ViewHolder2 viewHolder = viewHolderCreator.createViewHolder();
            View view = viewHolder.createView(container.getContext());
            container.addView(view);
            // Binding is skipped when there are no images, which leaves the page's view unbound.
            if (images != null && images.size()>0) viewHolder.onBind(container.getContext(),getRealPosition(position), images.get(getRealPosition(position)));

            // Read when each page is built, so pages that already exist keep the listener they
            // had. Clicks report the real index; tapping page 0 reports count - 1.
            if (bannerListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerListener.OnBannerClick(getRealPosition(position));
                    }
                });
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 将ViewPager中的位置换算为数据中的真实位置
     * @param position
     * @return
     */
    private int getRealPosition( int position) {
        // Java's % keeps the dividend's sign, so a negative result is corrected. With count 3:
        // position 0 gives (-1) % 3 = -1, raised to 2; position 4 gives 3 % 3 = 0; positions 1 to
        // 3 give 0 to 2.
        int realPosition = (position-1) % count;
        if (realPosition < 0)
            realPosition += count;
        return realPosition;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE://页面处于空闲状态
                // When a swipe settles on a padding page, jump without animation to the real page
                // that shows the same item: 0 goes to count and count + 1 goes to 1.
                if (currentPosition == 0) {
                    bannerViewPager.setCurrentItem(count, false);
                }else if (currentPosition == count + 1) {
                    bannerViewPager.setCurrentItem(1, false);
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING://用户正拖动页面
                // Doing the same jump when a drag starts lets the user keep swiping past either
                // end.
                if (currentPosition == count + 1) {
                    bannerViewPager.setCurrentItem(1, false);
                }else if (currentPosition == 0) {
                    bannerViewPager.setCurrentItem(count, false);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            // Outside listeners get real indexes, not padded pager positions.
            pageChangeListener.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(getRealPosition(position));
        }

        if(bannerStyle == 1 || bannerStyle == 6 ||
                bannerStyle == 4 || bannerStyle == 5){
            // The dot index is (pagerPosition - 1 + count) % count, so position 0 lights the last
            // dot and count + 1 the first; e.g. count 3, position 4 gives 6 % 3 = 0.
            imageViews.get((lastPosition - 1 + count) % count).setImageResource(unselectedIndicatorRes);
            imageViews.get((position - 1 + count) % count).setImageResource(selectedIndicatorRes);
            lastPosition = position;
        }

        //为0时取最后一张，大于count时回到第一张
        if (position == 0) {
            // Folds the padding positions onto 1..count so titles.get(position - 1) and the
            // "n/count" text stay in range.
            position = count;
        }
        if (position > count) {
            position = 1;
        }

        switch (bannerStyle) {
            case 4:
                titleText.setText(titles.get(position - 1));
                break;
            case 2:
                numIndicator.setText(position+ "/" + count);
                break;
            case 3:
                numIndicatorInside.setText(position+ "/" + count);
                titleText.setText(titles.get(position - 1));
                break;
            case 5:
                titleText.setText(titles.get(position - 1));
                break;
        }
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * 销毁：在调用该方法的时候，所有Handler中的消息都会被清除
     */
    public void releaseBanner(){
        // Clears the pending loop step along with any other handler work; startAutoPlay or start()
        // posts it again.
        handler.removeCallbacksAndMessages(null);
    }

}
