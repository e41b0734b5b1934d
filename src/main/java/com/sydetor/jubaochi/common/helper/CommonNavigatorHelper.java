/*
 * Builds MagicIndicator tab bars that are bound to a ViewPager. Each public initIndicator variant
 * copies the titles into a list and has a matching private init method build a CommonNavigator.
 * That navigator's adapter creates one title view per title, plus a line indicator. The variant
 * then installs the navigator on the MagicIndicator and registers a page-change listener that
 * forwards the pager's scroll events to it. Title views switch the pager on tap and come in two
 * colour schemes: all white, or grey with an orange selection. getIndicatorTitleContainer reaches
 * into a built navigator by reflection to rebind its title taps to a callback.
 */
package com.sydetor.jubaochi.common.helper;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.SizeUtils;
import com.sydetor.jubaochi.ui.listener.CustomerMagicIndicatorCallBack;
import com.sydetor.jubaochi.ui.listener.OnIndicateCallBack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * All members are static and keep no state between calls, so every call builds a fresh navigator
 * and adapter whose closures capture only that call's title list, pager and callbacks.
 */
public class CommonNavigatorHelper {

    /**
     * Every variant follows the same order: copy the titles, build the navigator, attach it with
     * setNavigator, then add the forwarding listener. Without that last step the line and title
     * colours would not follow swipes of the pager. The titles array must be non-null, because
     * toArray reads its length.
     */
    public static void initIndicator(Context context,MagicIndicator magic_indicator, ViewPager mPager, String[] titles, float weight) {

        CommonNavigator commonNavigator = init(context,toArray(titles),mPager,weight);
        magic_indicator.setNavigator(commonNavigator);
        setListener(mPager,magic_indicator);
    }

    /**
     * Takes the context from the indicator view itself and passes the title count as the weight.
     * It reads titles.length before anything else, so a null array fails here.
     */
    public static void initIndicator1(MagicIndicator magic_indicator, ViewPager mPager, String[] titles) {

        initIndicator(magic_indicator.getContext(),magic_indicator,mPager,titles,titles.length);

    }

    /**
     * Badge-capable titles in the white scheme, with an indicator line as wide as each title's
     * text.
     */
    public static void initIndicator2(Context context,MagicIndicator magic_indicator, ViewPager mPager, String[] titles) {

        CommonNavigator commonNavigator = init2(context,toArray(titles),mPager);
        magic_indicator.setNavigator(commonNavigator);
        setListener(mPager,magic_indicator);
    }

    /**
     * Titles share the bar's width, with the third title weighted 1.5. The line is exactly width
     * pixels wide, and tabs 0 and 2 get badge anchors.
     */
    public static void initIndicator3(Context context,MagicIndicator magic_indicator, ViewPager mPager, String[] titles,int width) {

        CommonNavigator commonNavigator = init3(context,toArray(titles),mPager,width);
        magic_indicator.setNavigator(commonNavigator);
        setListener(mPager,magic_indicator);
    }

    /**
     * Grey and orange titles of equal width, with an orange line whose thickness is height in
     * pixels.
     */
    public static void initIndicator4(Context context,MagicIndicator magic_indicator, ViewPager mPager, String[] titles,int height) {

        CommonNavigator commonNavigator = init4(context,toArray(titles),mPager,height);
        magic_indicator.setNavigator(commonNavigator);
        setListener(mPager,magic_indicator);
    }

    /**
     * Returns the navigator so the caller can later hand it to getIndicatorTitleContainer.
     * onIndicatorCallBack is called without a null check, so it must not be null.
     */
    public static CommonNavigator initIndicator4(Context context,MagicIndicator magic_indicator, ViewPager mPager, String[] titles, int height, OnIndicateCallBack onIndicatorCallBack) {

        CommonNavigator commonNavigator = init4(context,toArray(titles),mPager,height,onIndicatorCallBack);
        magic_indicator.setNavigator(commonNavigator);
        setListener(mPager,magic_indicator);

        return commonNavigator;
    }

    /**
     * Titles are built from a custom layout with an image. Tapping the image reports the tab index
     * to callBack instead of switching pages.
     */
    public static void initIndicator5(Context context,MagicIndicator magic_indicator, ViewPager mPager, String[] titles, int height, CustomerMagicIndicatorCallBack callBack) {

        CommonNavigator commonNavigator = init5(context,toArray(titles),mPager,height,callBack);
        magic_indicator.setNavigator(commonNavigator);
        setListener(mPager,magic_indicator);
    }

    /**
     * Same as initIndicator5, but the titles use the second custom title layout.
     */
    public static void initIndicator6(Context context,MagicIndicator magic_indicator, ViewPager mPager, String[] titles, int height, CustomerMagicIndicatorCallBack callBack) {

        CommonNavigator commonNavigator = init6(context,toArray(titles),mPager,height,callBack);
        magic_indicator.setNavigator(commonNavigator);
        setListener(mPager,magic_indicator);
    }

    /**
     * Leaves the navigator in its default (non-adjust) mode, so titles are sized to their content.
     * The indicator is a fixed 20dp white line.
     */
    private static CommonNavigator init(Context context,final List<String> mDataList, final ViewPager mPager, float weight) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // toArray never returns null, so the guard only matters for other callers. A null
                // list shows zero tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = initTitleView(mPager,mDataList,index,context);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = initIndicator(context);
                // MODE_EXACTLY draws the line at the set width whatever the title's width, centred
                // under the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20));
                return indicator;
            }
        });
        return commonNavigator;
    }

    /** 设置Badge */
    private static CommonNavigator init2(Context context, final List<String> mDataList, final ViewPager mPager) {
        // Wraps each white title in a BadgePagerTitleView so a badge can be attached to that tab
        // later. No badge is set here.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = initTitleView(mPager,mDataList,index,context);
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = initIndicator(context);
                // MODE_WRAP_CONTENT makes the line as wide as the title's text, so it changes
                // length as it slides between titles of different lengths.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        return commonNavigator;
    }

    private static CommonNavigator init3(Context context,final List<String> mDataList, final ViewPager mPager,int width) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true); //  每个标题将平分指示器空间
        commonNavigator.setSkimOver(true); // 在绑定ViewPager后时会消掉突然回弹现象
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // Keeps a badge shown when its tab becomes selected, rather than letting selection
                // clear it.
                badgePagerTitleView.setAutoCancelBadge(false);

                // Only tabs 0 and 2 get custom badge placement. The badge sits 6dp left of the
                // title's horizontal centre and 2dp below its top edge. Other tabs keep the
                // library's default placement.
                if (index==0 || index==2){
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, 6)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.TOP,  UIUtil.dip2px(context, 2)));
                }

                SimplePagerTitleView simplePagerTitleView = initTitleView(mPager,mDataList,index,context);
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = initIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // width is used as raw pixels, not converted from dp.
                indicator.setLineWidth(width);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {

                if (index==2)
                    return 1.5f;

                return 1.0f;
            }
        });
        return commonNavigator;
    }

    /**
     * Equal-width titles that follow the finger while dragging, in the grey and orange scheme. The
     * line keeps its default mode and only its thickness is set.
     */
    private static CommonNavigator init4(Context context,final List<String> mDataList, final ViewPager mPager,int height) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true); // 设置标题等宽
        commonNavigator.setSkimOver(true); // 在绑定ViewPager时会消掉突然回弹现象
        commonNavigator.setFollowTouch(true); // 设置手指跟随滑动
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = initTitleView1(mPager,mDataList,index,context);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = initIndicator1(context);

                // height is taken as pixels for the line's thickness.
                indicator.setLineHeight(height);
                return indicator;
            }
        });
        return commonNavigator;
    }

    /**
     * The two callbacks run every time the adapter creates a view, after the default styling.
     * Anything the caller changes there therefore overrides the defaults.
     */
    private static CommonNavigator init4(Context context,final List<String> mDataList, final ViewPager mPager, int height, OnIndicateCallBack onIndicateCallBack) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true); // 设置标题等宽
        commonNavigator.setSkimOver(true); // 在绑定ViewPager时会消掉突然回弹现象
        commonNavigator.setFollowTouch(true); // 设置手指跟随滑动

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = initTitleView1(mPager,mDataList,index,context);
                // The callback receives the title view before it is returned to the navigator, so
                // it can change text, colours or listeners.
                onIndicateCallBack.onTitleViewCallBack(simplePagerTitleView);

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = initIndicator1(context);
                indicator.setLineHeight(height);
                onIndicateCallBack.onIndicatorCallBack(indicator);

                return indicator;
            }
        });
        return commonNavigator;
    }

    /**
     * The adapter produces custom-layout titles from the first layout. Image taps go to callBack,
     * and taps elsewhere on the title switch the page.
     */
    private static CommonNavigator init5(Context context,final List<String> mDataList, final ViewPager mPager,int height,CustomerMagicIndicatorCallBack callBack) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true); // 设置标题等宽
        commonNavigator.setSkimOver(true); // 在绑定ViewPager时会消掉突然回弹现象
        commonNavigator.setFollowTouch(true); // 设置手指跟随滑动

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView commonPagerTitleView = initTitleViewCustomer(mPager,mDataList,index,context,callBack);

                return  commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = initIndicator1(context);

                indicator.setLineHeight(height);
                return indicator;
            }
        });
        return commonNavigator;
    }

    /**
     * Identical to init5, except the titles are inflated from layout_customer_pager_title1.
     */
    private static CommonNavigator init6(Context context,final List<String> mDataList, final ViewPager mPager,int height,CustomerMagicIndicatorCallBack callBack) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true); // 设置标题等宽
        commonNavigator.setSkimOver(true); // 在绑定ViewPager时会消掉突然回弹现象
        commonNavigator.setFollowTouch(true); // 设置手指跟随滑动

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView commonPagerTitleView = initTitleViewCustomer1(mPager,mDataList,index,context,callBack);

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = initIndicator1(context);

                indicator.setLineHeight(height);
                return indicator;
            }
        });
        return commonNavigator;
    }

    /**
     * The normal and selected colours are both white, so the selected tab is shown only by the
     * indicator line. index must be below the list size. The adapter guarantees this because
     * getCount returns that size.
     */
    private static SimplePagerTitleView initTitleView(final ViewPager mPager, final List<String> mDataList, final int index, Context context) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);

        simplePagerTitleView.setText(mDataList.get(index));
        simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
        // SimplePagerTitleView is a TextView, so 14 is read as sp.
        simplePagerTitleView.setTextSize(14);

        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is captured per title, so each title view jumps the pager to its own page.
                mPager.setCurrentItem(index);
            }
        });

        return simplePagerTitleView;
    }

    /**
     * SimplePagerTitleView switches the text between grey (normal) and orange (selected) as the
     * pager's selection changes.
     */
    private static SimplePagerTitleView initTitleView1(final ViewPager mPager, final List<String> mDataList, final int index, Context context) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(mDataList.get(index));
        simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#fd742e"));
        simplePagerTitleView.setTextSize(14);

        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(index);
            }
        });

        return simplePagerTitleView;
    }

    /**
     * Text colour is switched entirely by the change listener: orange when selected, grey when
     * deselected. onLeave and onEnter are empty, so the colour flips at once rather than blending
     * during a swipe. The image has its own click listener, so a tap on it is consumed there and
     * does not also change the page.
     */
    private static CommonPagerTitleView initTitleViewCustomer(final ViewPager mPager, final List<String> mDataList, final int index, Context context, final CustomerMagicIndicatorCallBack callBack) {

        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        // Inflated without a parent, so the layout's root layout parameters are not applied.
        // setContentView then adds the layout to the title view.
        View custom_layout = LayoutInflater.from(context).inflate(R.layout.layout_customer_pager_title, null);
        ImageView title_img = custom_layout.findViewById(R.id.title_img);
        final TextView title_text = custom_layout.findViewById(R.id.title_text);
        commonPagerTitleView.setContentView(custom_layout);

        title_text.setText(mDataList.get(index));
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                title_text.setTextColor(Color.parseColor("#fd742e"));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                title_text.setTextColor(Color.parseColor("#666666"));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index,
                                int totalCount, float enterPercent,
                                boolean leftToRight) {
            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPager.setCurrentItem(index);
            }
        });

        title_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the captured tab index, not the pager's current item. callBack must not
                // be null.
                callBack.onClickCallBack(index);
            }
        });

        return commonPagerTitleView;
    }

    /**
     * Same construction as initTitleViewCustomer, but it inflates layout_customer_pager_title1.
     * That layout must also contain title_img and title_text, or the findViewById results are null
     * and setText or setOnClickListener fails.
     */
    private static CommonPagerTitleView initTitleViewCustomer1(final ViewPager mPager, final List<String> mDataList, final int index, Context context, final CustomerMagicIndicatorCallBack callBack) {

        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        View custom_layout = LayoutInflater.from(context).inflate(R.layout.layout_customer_pager_title1, null);
        ImageView title_img = custom_layout.findViewById(R.id.title_img);
        final TextView title_text = custom_layout.findViewById(R.id.title_text);
        commonPagerTitleView.setContentView(custom_layout);

        title_text.setText(mDataList.get(index));
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                title_text.setTextColor(Color.parseColor("#fd742e"));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                title_text.setTextColor(Color.parseColor("#666666"));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index,
                                int totalCount, float enterPercent,
                                boolean leftToRight) {
            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPager.setCurrentItem(index);
            }
        });

        title_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickCallBack(index);
            }
        });

        return commonPagerTitleView;
    }

    /**
     * Each call adds another listener and none is removed here. Binding the same pager twice
     * therefore forwards every event through both listeners.
     */
    private static void setListener(final ViewPager pager, final MagicIndicator magic_indicator) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magic_indicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magic_indicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magic_indicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * Orange line for the grey and orange scheme; its mode and size are left to the caller.
     */
    private static LinePagerIndicator initIndicator1(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(Color.parseColor("#fd742e"));

        return indicator;
    }

    /**
     * White line for the white scheme; each caller sets the mode after creating it.
     */
    private static LinePagerIndicator initIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(Color.parseColor("#ffffff"));

        return indicator;
    }

    /**
     * Copies into a new ArrayList, so the adapters do not share the caller's array. An empty array
     * gives an empty list and no tabs.
     */
    private static List<String> toArray(String[] titles) {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            list.add(titles[i]);
        }

        return list;
    }


    /**
     * Finds the navigator's title row by reflection and casts every child to SimplePagerTitleView.
     * Only navigators built by init, init4 or their callers can be passed in, because badge or
     * custom titles would make the cast throw ClassCastException. It replaces each title's click
     * listener, so those taps stop switching pages and only report the position to clickListener.
     */
    public static List<SimplePagerTitleView> getIndicatorTitleContainer(CommonNavigator commonNavigator, final CustomerMagicIndicatorCallBack clickListener){

        List<SimplePagerTitleView> titleViewList = new ArrayList<>();

        Class commonNavigatorClass = commonNavigator.getClass();
        // getDeclaredFields lists only fields declared by the runtime class itself. On a subclass
        // of CommonNavigator the container field would not be found, and the list would come back
        // empty.
        Field[] f = commonNavigatorClass.getDeclaredFields();
        Object filedValue = null;
        for(Field field : f){
            field.setAccessible(true);
            String name = field.getName();
            Log.d("IndicatorTitleContainer","Field name -->"+name);
            // Matches any field whose name contains the text, and the break keeps the first match.
            if(name.contains("mTitleContainer")){
                try {
                    filedValue = field.get(commonNavigator);
                } catch (IllegalAccessException e){
                    // If the read fails, filedValue stays null, so the method returns an empty
                    // list and changes no listeners.
                    e.printStackTrace();
                }
                break;
            }
        }

        if(filedValue != null && filedValue instanceof LinearLayout){
            LinearLayout linearLayout = (LinearLayout) filedValue;

            for(int index=0;index<linearLayout.getChildCount();index++){
                SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) linearLayout.getChildAt(index);
                titleViewList.add(simplePagerTitleView);

                // Copies the loop index into a final variable so each listener reports its own
                // tab.
                final int position = index;
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onClickCallBack(position);
                    }
                });
            }
        }

        return titleViewList;
    }
}
