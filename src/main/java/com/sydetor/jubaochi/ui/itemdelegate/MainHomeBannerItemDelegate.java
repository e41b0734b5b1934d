/*
 * Binds the home-screen banner row: for items of VIEWTYPE_BANNER it sets up the project's Banner
 * widget with the item's images, has each page drawn by a BannerImageHolder, and starts it
 * auto-playing. Tapping page n logs the tap and, when the item's urlList has a non-empty entry at
 * n, opens WebViewNewActivity on it with an empty title. The most recently bound banner is kept in
 * a field so that setAutoPlay can pause or resume it from outside.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.sydetor.jubaochi.ui.viewHolder.BannerImageHolder;
import com.sydetor.jubaochi.ui.widget.banner.Banner;
import com.sydetor.jubaochi.ui.widget.banner.ViewHolder2;
import com.sydetor.jubaochi.ui.widget.banner.ViewHolderCreator;
import com.sydetor.jubaochi.ui.widget.viewPage.AlphaTransformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainHomeBannerItemDelegate implements ItemConverter<MainHomeMultiItemBean> {
    private Context context;
    /**
     * Never filled, so the banner always gets an empty title list.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Replaced on every bind and null before the first one, which setAutoPlay checks for.
     */
    private Banner banner;

    public MainHomeBannerItemDelegate() {
    }

    public MainHomeBannerItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(MainHomeMultiItemBean item, int position) {
        return item.getViewType() == MainHomeMultiItemBean.VIEWTYPE_BANNER;
    }

    @Override
    public void convert(com.sydetor.jubaochi.ui.viewHolder.ViewHolder holder, MainHomeMultiItemBean item, final int position) {
        // Both lists are read together so that page n of images pairs with entry n of urlList in
        // the click handler.
        final List<String> urlList = item.getUrlList();
        final List<?> images = item.getImages();

        setupBanner(holder, images, urlList);
    }

    private void setupBanner(com.sydetor.jubaochi.ui.viewHolder.ViewHolder holder, List<?> images, final List<String> urlList) {
        banner = (Banner) holder.getView(R.id.banner);
        //设置viewpager的限制而大小条数
        banner.setOffscreenPageLimit(3);
        //设置viewpager渐显渐消动画
        banner.setPageTransformer(false, new AlphaTransformer());

        banner.setBannerStyle(1);
        // Pages come from a factory, so the widget can create a new BannerImageHolder for each
        // page it needs.
        banner.setPages(images, new ViewHolderCreator<ViewHolder2>() {
            @Override
            public ViewHolder2 createViewHolder() {
                return new BannerImageHolder();
            }
        });

        /**
         *  set team  title
         */
        banner.setBannerTitles(titles);
        /**
         * set autoplay
         */
        banner.setAutoPlay(true);
        /**
         * set the delay time of scrolling
         */
        banner.setDelayTime(2700);
        /**
         * 设置指示器的位置
         */
        banner.setIndicatorGravity(6);
        /**
         * 设置点击事件
         */
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Every tap is logged, including taps that open no page.
                AnalyticsLogger.postBannerLog(position);
                // Checks that urlList exists and is long enough, because the image and URL lists
                // are separate and can differ in length: with 4 images and 3 URLs, a tap on page 3
                // is only logged.
                if (ObjectUtils.isNotEmpty(urlList) && urlList.size() > position) {
                    // A blank entry means the page has no link, so the tap opens nothing.
                    if (ObjectUtils.isNotEmpty(urlList.get(position))) {
                        context.startActivity(new Intent(context, WebViewNewActivity.class)
                                .putExtra("loadUrl", urlList.get(position))
                                .putExtra("titleStr", ""));
                    }
                }
            }
        });
        /**
         * banner start
         */
        banner.start();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_banner;
    }

    /**
     * Does nothing before the first convert, while banner is still unset; after that it acts only
     * on the most recently bound banner.
     */
    public void setAutoPlay(boolean autoPlay) {
        if (autoPlay) {
            if (ObjectUtils.isNotEmpty(banner))
                banner.startAutoPlay();
        } else {
            if (ObjectUtils.isNotEmpty(banner))
                banner.stopAutoPlay();
        }
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object imgUrl, ImageView imageView) {
            // Passes each page's object to ImageLoader2 together with ic_proc_background.
            ImageLoader2.setObjectImageView(imageView, imgUrl, R.drawable.ic_proc_background);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            // ImageView padding is in pixels: 10 on the left and right, none on the top and
            // bottom.
            imageView.setPadding(10, 0, 10, 0);
            return imageView;
        }
    }
}
