/*
 * Wraps Glide loading into an ImageView behind static helpers, one family per source type: Bitmap,
 * File, URL string, drawable id, path string and any Object. Each family has four variants that
 * choose options from private builders. A variant can crop to a circle or not, and can use a resId
 * as both placeholder and error image or not. All of those builders start from baseOptions, which
 * uses fitCenter with HIGH priority. Every load is bound to the view's own Context. showThumb
 * takes a separate path: it applies none of those options and shows a local drawable as a
 * thumbnail while a URL loads.
 */
package com.sydetor.jubaochi.common.util.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader2 {

    public static final int FLAG_FIRST = 0;
    public static final int FLAG_SECOND = 1;

    /**
     * Drawable resource ids republished as constants, so callers can pass them as sources or as
     * the resId placeholder argument.
     */
    public static final int userHeadImage = R.drawable.ic_user_head_image;
    public static final int indexBackground = R.drawable.ic_index_background;
    public static final int indexProcBackground = R.drawable.ic_index_proc_background;
    public static final int loginLogo = R.drawable.login_logo;
    public static final int appLogo = R.drawable.logo;
    public static final int sideBarAbout = R.drawable.ic_side_bar_about;
    public static final int procBackground = R.drawable.ic_proc_background;
    public static final int payBankIcon = R.drawable.ic_pay_bank_icon;


    /**
     * A fresh RequestOptions is built on every call, so later placeholder or transform calls on
     * the result never alter options used by another load.
     */
    private static RequestOptions baseOptions() {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .priority(Priority.HIGH);
        return options;
    }

    /**
     * resId is used for both the placeholder and the error image, so a failed load leaves the same
     * image as the one shown while loading.
     */
    private static RequestOptions circleOptionsWithPlaceholder(ImageView view, int resId) {
        RequestOptions options = baseOptions()
                .placeholder(resId)
                .error(resId)
                .transform(new CircleCrop(view.getContext()));
        return options;
    }

    /**
     * Same circle crop as above but with no placeholder or error image set.
     */
    private static RequestOptions circleOptions(ImageView view) {
        RequestOptions options = baseOptions().transform(new CircleCrop(view.getContext()));
        return options;
    }

    /**
     * Placeholder and error image without any circle crop.
     */
    private static RequestOptions optionsWithPlaceholder(int resId) {
        RequestOptions options = baseOptions().placeholder(resId).error(resId);
        return options;
    }

    /**
     * Only the shared base settings: fitCenter and HIGH priority.
     */
    private static RequestOptions defaultOptions() {
        RequestOptions options = baseOptions();
        return options;
    }


    /**
     * The Bitmap overloads pass the in-memory bitmap straight to Glide's load, so it is still
     * scaled and, for the circle variants, cropped like any other source.
     */
    public static void setBitmapCircleImageView(final ImageView view, Bitmap bitmap, int resId) {
        RequestOptions options = circleOptionsWithPlaceholder(view, resId);
        Glide.with(view.getContext()).load(bitmap).apply(options).into(view);
    }

    public static void setBitmapCircleImageView(final ImageView view, Bitmap bitmap) {
        RequestOptions options = circleOptions(view);
        Glide.with(view.getContext()).load(bitmap).apply(options).into(view);
    }

    public static void setBitmapmageView(final ImageView view, Bitmap bitmap, int resId) {
        RequestOptions options = optionsWithPlaceholder(resId);
        Glide.with(view.getContext()).load(bitmap).apply(options).into(view);
    }

    public static void setBitmapImageView(final ImageView view, Bitmap bitmap) {
        RequestOptions options = defaultOptions();
        Glide.with(view.getContext()).load(bitmap).apply(options).into(view);
    }


    /**
     * File overloads take the same four option sets as the other families; only the type passed to
     * load differs.
     */
    public static void setFileCircleImageView(final ImageView view, File file, int resId) {
        RequestOptions options = circleOptionsWithPlaceholder(view, resId);
        Glide.with(view.getContext()).load(file).apply(options).into(view);
    }

    public static void setFileCircleImageView(final ImageView view, File file) {
        RequestOptions options = circleOptions(view);
        Glide.with(view.getContext()).load(file).apply(options).into(view);
    }

    public static void setFileImageView(final ImageView view, File file, int resId) {
        RequestOptions options = optionsWithPlaceholder(resId);
        Glide.with(view.getContext()).load(file).apply(options).into(view);
    }

    public static void setFileImageView(final ImageView view, File file) {
        RequestOptions options = defaultOptions();
        Glide.with(view.getContext()).load(file).apply(options).into(view);
    }

    /**
     * The url overloads and the path overloads below both load a String, so Glide treats the two
     * the same way; only the method names differ.
     */
    public static void setNetCircleImageView(final ImageView view, String url, int resId) {
        RequestOptions options = circleOptionsWithPlaceholder(view, resId);
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    public static void setNetCircleImageView(final ImageView view, String url) {
        RequestOptions options = circleOptions(view);
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    public static void setNetImageView(final ImageView view, String url, int resId) {
        RequestOptions options = optionsWithPlaceholder(resId);
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    public static void setNetImageView(final ImageView view, String url) {
        RequestOptions options = defaultOptions();
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }


    /**
     * Here dr is the drawable resource to show and resId is the placeholder and error resource;
     * both are int, so their order in the call matters.
     */
    public static void setLocalDrawCircleImageView(final ImageView view, int dr, int resId) {
        RequestOptions options = circleOptionsWithPlaceholder(view, resId);
        Glide.with(view.getContext()).load(dr).apply(options).into(view);
    }

    public static void setLocalDrawCircleImageView(final ImageView view, int dr) {
        RequestOptions options = circleOptions(view);
        Glide.with(view.getContext()).load(dr).apply(options).into(view);
    }

    public static void setLocalDrawImageView(final ImageView view, int dr, int resId) {
        RequestOptions options = optionsWithPlaceholder(resId);
        Glide.with(view.getContext()).load(dr).apply(options).into(view);
    }

    public static void setLocalDrawImageView(final ImageView view, int dr) {
        RequestOptions options = defaultOptions();
        Glide.with(view.getContext()).load(dr).apply(options).into(view);
    }


    public static void setLocalCircleImageView(final ImageView view, String path, int resId) {
        RequestOptions options = circleOptionsWithPlaceholder(view, resId);
        Glide.with(view.getContext()).load(path).apply(options).into(view);
    }

    public static void setLocalCircleImageView(final ImageView view, String path) {
        RequestOptions options = circleOptions(view);
        Glide.with(view.getContext()).load(path).apply(options).into(view);
    }

    public static void setLocalImageView(final ImageView view, String path, int resId) {
        RequestOptions options = optionsWithPlaceholder(resId);
        Glide.with(view.getContext()).load(path).apply(options).into(view);
    }

    public static void setLocalImageView(final ImageView view, String path) {
        RequestOptions options = defaultOptions();
        Glide.with(view.getContext()).load(path).apply(options).into(view);
    }


    /**
     * The Object overloads accept any model Glide can load, which makes the typed families above
     * special cases of these.
     */
    public static void setObjectCircleImageView(final ImageView view, Object obj, int resId) {
        RequestOptions options = circleOptionsWithPlaceholder(view, resId);
        Glide.with(view.getContext()).load(obj).apply(options).into(view);
    }

    public static void setObjectCircleImageView(final ImageView view, Object obj) {
        RequestOptions options = circleOptions(view);
        Glide.with(view.getContext()).load(obj).apply(options).into(view);
    }

    public static void setObjectImageView(final ImageView view, Object obj, int resId) {
        RequestOptions options = optionsWithPlaceholder(resId);
        Glide.with(view.getContext()).load(obj).apply(options).into(view);
    }

    public static void setObjectImageView(final ImageView view, Object obj) {
        RequestOptions options = defaultOptions();
        Glide.with(view.getContext()).load(obj).apply(options).into(view);
    }

    /**
     * Loads a drawable id with the base options, the same as the two-argument
     * setLocalDrawImageView.
     */
    public static void setGifImageView(final ImageView view, int dr) {
        RequestOptions options = defaultOptions();
        Glide.with(view.getContext()).load(dr).apply(options).into(view);
    }

    /**
     * 加载网络图片
     */
    public static void showThumb(ImageView iv, String url) {
        // Falls back to the launcher icon as the thumbnail and as the image shown for an empty
        // url.
        showThumb(iv, url, R.drawable.ic_launcher);
    }


    /**
     * 加载网络图片，以本地资源作为缩略图
     *
     * @param placeHolderImg 缩略图资源
     */
    public static void showThumb(ImageView iv, String url, @DrawableRes int placeHolderImg) {
        // A null or empty url cancels any pending request on iv and shows the local resource
        // instead.
        if (url == null || "".equals(url)) {
            // The view is checked only inside this branch; a null or empty url together with a
            // null view just returns.
            if (iv != null) {
                Glide.with(iv.getContext()).clear(iv);
                iv.setImageResource(placeHolderImg);
            }
            return;
        }

        // A real url with no view to load into does nothing.
        if (iv == null) {
            return;
        }

        // The local resource is loaded as a second request and shown in iv until the url request
        // finishes.
        RequestBuilder<Drawable> thumbnailRequest = Glide
                .with(iv.getContext())
                .load(placeHolderImg);

        // No RequestOptions are applied here, so this path uses neither fitCenter, HIGH priority
        // nor an error image.
        Glide
                .with(iv.getContext())
                .load(url)
                .thumbnail(thumbnailRequest)
                .into(iv);

    }
}
