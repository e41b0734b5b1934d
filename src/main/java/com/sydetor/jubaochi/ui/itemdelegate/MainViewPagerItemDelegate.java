/*
 * Binds a main-screen row through the youth banner library: MainMultiItemBean items whose view
 * type is 1 have their images shown in an auto-playing banner drawn through GlideImageLoader. A
 * tap on page n opens WebViewNewActivity with only a loadUrl extra, the nth entry of the item's
 * urlList, whenever that index exists. The most recently bound banner is kept so that setAutoPlay
 * can pause or resume it.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.callback.ItemConverter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerItemDelegate implements ItemConverter<MainMultiItemBean> {
    private Context context;
    private List<String> titles = new ArrayList<>();
    private Banner banner;

    public MainViewPagerItemDelegate() {
    }

    public MainViewPagerItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(MainMultiItemBean item, int position) {
        // Compares with a bare 1, so it must match the value MainMultiItemBean uses for this row.
        return 1 == item.getViewType();
    }

    @Override
    public void convert(com.sydetor.jubaochi.ui.viewHolder.ViewHolder holder, MainMultiItemBean item, int position) {
        // Both lists are read once so the click listener keeps this item's URLs, pairing page n
        // with urlList entry n.
        final List<String> urlList = item.getUrlList();
        final List<?> images = item.getImages();

        setupViewPager(holder, images, urlList);
    }

    private void setupViewPager(com.sydetor.jubaochi.ui.viewHolder.ViewHolder holder, List<?> images, final List<String> urlList) {
        banner = (Banner) holder.getView(R.id.banner);

        /**
         * set banner style and image loader
         */
        banner.setBannerStyle(1);
        // The loader must be set before start, since the library draws each page through it.
        banner.setImageLoader(new GlideImageLoader());

        /**
         * set images
         */
        banner.setImages(images);

        /**
         * setting animation
         */
        banner.setBannerAnimation(Transformer.Default);
        /**
         *  set team  title
         */
        banner.setBannerTitles(titles);
        /**
         * set autoplay
         */
        banner.isAutoPlay(true);
        /**
         * set the delay time of scrolling
         */
        banner.setDelayTime(1800);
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
                // Only length is checked: with 3 URLs, a tap on page 3 or later does nothing,
                // while an empty string at a valid index is still passed as loadUrl.
                if (ObjectUtils.isNotEmpty(urlList) && urlList.size() > position) {
                    context.startActivity(new Intent(context, WebViewNewActivity.class)
                            .putExtra("loadUrl", urlList.get(position)));
                }
            }
        });
        /**
         * banner start
         */
        banner.start();
    }

    /**
     * Does nothing until the first bind sets banner; after that it acts only on the most recently
     * bound banner.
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

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_home_viewpager;
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object imgUrl, ImageView imageView) {
            // Passes each page's object to ImageLoader2 together with ic_proc_background.
            ImageLoader2.setObjectImageView(imageView, imgUrl, R.drawable.ic_proc_background);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Keeps the library's default image view for each page.
            return super.createImageView(context);
        }
    }
}
