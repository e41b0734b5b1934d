/*
 * Loads images into ImageViews through Glide from a Bitmap, File, URL string, drawable resource
 * id, path string or any Object, with an optional circle crop and an optional default image. Each
 * public setter picks one of four option builders, all starting from getOptions, then issues a
 * request bound to the view's context that replaces any earlier one on that view. The circle
 * options apply CropCircleTransformation, and the defaultImageId options use that one drawable as
 * both placeholder and error image. showThumb works apart from these: it clears the view for a
 * null or empty URL and otherwise uses the default drawable as a thumbnail.
 */
package com.sydetor.jubaochi.common.util.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.android.treasurepool.GlideApp;
import com.android.treasurepool.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 作用：Glide框架工具
 */
public class GlideUtil {
    // 网络默认的头像
    public final static int DEFAULT_HEAD = R.drawable.ic_side_bar_about;
    // 默认的头像
    public final static int DEFAULT_BACKGROUND_HEAD = R.drawable.ic_user_head_image;
    // 默认的图片
    public final static int DEFAULT_BACKGROUND_LAUNCHER = R.drawable.logo;
    // 默认的银行图标
    public final static int DEFAULT_BACKGROUND_COMPANY = R.drawable.ic_pay_bank_icon;
    // 登录的圆形图片
    public final static int DEFAULT_BACKGROUND_LAUNCHER_CIRCLE = R.drawable.login_logo;
    // 默认的图片
    public final static int DEFAULT_BACKGROUND = R.drawable.ic_proc_background;
    // 首页默认的图片
    public final static int DEFAULT_INDEX_BACKGROUND = R.drawable.ic_index_background;
    // 首页默认产品图片
    public final static int DEFAULT_PROC_BACKGROUND = R.drawable.ic_index_proc_background;


    // 水平方向
    public final static int DIRECTION_HORIZONTAL = 1;
    // 垂直方向
    public final static int DIRECTION_VERTICAL = 0;

    /**
     * 获得请求选择
     * @return 请求选择
     */
    private static RequestOptions getOptions() {
        // Base for every builder below: fitCenter scaling at high priority. A new RequestOptions
        // is created on each call, so placeholder, error and transform settings chained on for one
        // request never reach another.
        return new RequestOptions().fitCenter().priority(Priority.HIGH);
    }

    /**
     * 获得圆形图片请求选择
     * @param imageView 图片显示View
     * @return 请求选择
     */
    private static RequestOptions getCircleImageRequestOptions(ImageView imageView, int defaultImageId) {
        // defaultImageId serves both while loading and on failure; the crop's constructor takes
        // Glide's shared bitmap pool from the view's context.
        return getOptions().placeholder(defaultImageId).error(defaultImageId)
                .transform(new CropCircleTransformation(imageView.getContext()));
    }

    /**
     * 获得圆形图片请求选择
     * @param imageView 图片显示View
     * @return 请求选择
     */
    private static RequestOptions getCircleRequestOptions(ImageView imageView) {
        // Circle crop with no placeholder or error drawable set.
        return getOptions().transform(new CropCircleTransformation(imageView.getContext()));
    }

    /**
     * 获得默认的请求选择
     * @return 请求选择
     */
    private static RequestOptions getDefaultRequestOptions(int defaultImageId) {
        // Like the circle variant but without the crop: defaultImageId is both the placeholder and
        // the error image.
        return getOptions().placeholder(defaultImageId).error(defaultImageId);
    }

    /**
     * 获得请求选择
     * @return 请求选择
     */
    private static RequestOptions getRequestOptions() {
        // Returns the base options unchanged, for the setters that take no default image.
        return getOptions();
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param bitmap    位图
     */
    public static void setBitmapCircleImageView(ImageView imageView, Bitmap bitmap, int defaultImageId) {
        // Circle crop of an in-memory Bitmap, showing defaultImageId until it loads or if it
        // fails; this setter and the ones after it, up to the three-argument URL setter, start
        // from GlideApp, while the rest use Glide directly.
        RequestOptions requestOptions = getCircleImageRequestOptions(imageView, defaultImageId);
        GlideApp.with(imageView.getContext())
                .load(bitmap)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param bitmap    位图
     */
    public static void setBitmapCircleImageView(ImageView imageView, Bitmap bitmap) {
        // Same circle crop of a Bitmap, with no placeholder or error image.
        RequestOptions requestOptions = getCircleRequestOptions(imageView);
        GlideApp.with(imageView.getContext())
                .load(bitmap)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param bitmap    位图
     */
    public static void setBitmapmageView(ImageView imageView, Bitmap bitmap, int defaultImageId) {
        // Bitmap without crop, with defaultImageId as placeholder and error image.
        RequestOptions requestOptions = getDefaultRequestOptions(defaultImageId);
        GlideApp.with(imageView.getContext())
                .load(bitmap)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param bitmap    位图
     */
    public static void setBitmapImageView(ImageView imageView, Bitmap bitmap) {
        // Bitmap with only the base fitCenter and high-priority options.
        RequestOptions requestOptions = getRequestOptions();
        GlideApp.with(imageView.getContext())
                .load(bitmap)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param file      图像文件
     */
    public static void setFileCircleImageView(ImageView imageView, File file, int defaultImageId) {
        // File loads follow the same four-way pattern as the Bitmap setters; Glide decodes the
        // file off the main thread and shows defaultImageId in the meantime.
        RequestOptions requestOptions = getCircleImageRequestOptions(imageView, defaultImageId);
        GlideApp.with(imageView.getContext())
                .load(file)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param file      图像文件
     */
    public static void setFileCircleImageView(ImageView imageView, File file) {
        // Circle-cropped file with no default image.
        RequestOptions requestOptions = getCircleRequestOptions(imageView);
        GlideApp.with(imageView.getContext())
                .load(file)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param file      图像文件
     */
    public static void setFileImageView(ImageView imageView, File file, int defaultImageId) {
        // Uncropped file with defaultImageId for loading and failure.
        RequestOptions requestOptions = getDefaultRequestOptions(defaultImageId);
        GlideApp.with(imageView.getContext())
                .load(file)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param file      图像文件
     */
    public static void setFileImageView(ImageView imageView, File file) {
        // Uncropped file with the base options only.
        RequestOptions requestOptions = getRequestOptions();
        GlideApp.with(imageView.getContext())
                .load(file)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param imageUrl  网络图像地址
     */
    public static void setNetCircleImageView(ImageView imageView, String imageUrl, int defaultImageId) {
        // The URL string is handed to Glide as it is; a URL that fails to load ends in
        // defaultImageId as the error image.
        RequestOptions requestOptions = getCircleImageRequestOptions(imageView, defaultImageId);
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param imageUrl  网络图像地址
     */
    public static void setNetCircleImageView(ImageView imageView, String imageUrl) {
        // Circle-cropped URL image with no default image.
        RequestOptions requestOptions = getCircleRequestOptions(imageView);
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param imageUrl  网络图像地址
     */
    public static void setNetImageView(ImageView imageView, String imageUrl, int defaultImageId) {
        // Uncropped URL image with defaultImageId while loading and on failure.
        RequestOptions requestOptions = getDefaultRequestOptions(defaultImageId);
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param imageUrl  网络图像地址
     */
    public static void setNetImageView(ImageView imageView, String imageUrl) {
        RequestOptions requestOptions = getRequestOptions();
        // Unlike the other URL setters, this one starts from Glide instead of GlideApp; only the
        // base options apply.
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView     图像视图
     * @param drawableResId 本地图片地址
     */
    public static void setLocalDrawCircleImageView(ImageView imageView, int drawableResId, int defaultImageId) {
        // drawableResId goes to Glide as an Integer model, so it is resolved as a resource of the
        // view's context, then cropped to a circle with defaultImageId as placeholder and error
        // image.
        RequestOptions requestOptions = getCircleImageRequestOptions(imageView, defaultImageId);
        Glide.with(imageView.getContext())
                .load(drawableResId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView     图像视图
     * @param drawableResId 本地图片地址
     */
    public static void setLocalDrawCircleImageView(ImageView imageView, int drawableResId) {
        // Circle-cropped resource with no default image.
        RequestOptions requestOptions = getCircleRequestOptions(imageView);
        Glide.with(imageView.getContext())
                .load(drawableResId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView     图像视图
     * @param drawableResId 本地图片地址
     */
    public static void setLocalDrawImageView(ImageView imageView, int drawableResId, int defaultImageId) {
        // Uncropped resource with defaultImageId while loading and on failure.
        RequestOptions requestOptions = getDefaultRequestOptions(defaultImageId);
        Glide.with(imageView.getContext())
                .load(drawableResId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView     图像视图
     * @param drawableResId 本地图片地址
     */
    public static void setLocalDrawImageView(ImageView imageView, int drawableResId) {
        // Uncropped resource with the base options only.
        RequestOptions requestOptions = getRequestOptions();
        Glide.with(imageView.getContext())
                .load(drawableResId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param imagePath 本地图片路径
     */
    public static void setLocalCircleImageView(ImageView imageView, String imagePath, int defaultImageId) {
        // imagePath goes through the same String overload of load as the URL setters, so Glide
        // decides from the string itself whether it is a file path or a URI.
        RequestOptions requestOptions = getCircleImageRequestOptions(imageView, defaultImageId);
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param imagePath 本地图片路径
     */
    public static void setLocalCircleImageView(ImageView imageView, String imagePath) {
        // Circle-cropped path image with no default image.
        RequestOptions requestOptions = getCircleRequestOptions(imageView);
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param imagePath 本地图片路径
     */
    public static void setLocalImageView(ImageView imageView, String imagePath, int defaultImageId) {
        // Uncropped path image with defaultImageId while loading and on failure.
        RequestOptions requestOptions = getDefaultRequestOptions(defaultImageId);
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param imagePath 本地图片路径
     */
    public static void setLocalImageView(ImageView imageView, String imagePath) {
        // Uncropped path image with the base options only.
        RequestOptions requestOptions = getRequestOptions();
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置对象到图像视图
     * @param imageView 图像视图
     * @param obj       对象
     */
    public static void setObjectCircleImageView(ImageView imageView, Object obj, int defaultImageId) {
        // Any model type Glide has a loader for can be passed; the request is otherwise built the
        // same way as in the typed setters.
        RequestOptions requestOptions = getCircleImageRequestOptions(imageView, defaultImageId);
        Glide.with(imageView.getContext())
                .load(obj)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置对象到图像视图
     * @param imageView 图像视图
     * @param obj       对象
     */
    public static void setObjectCircleImageView(ImageView imageView, Object obj) {
        // Circle-cropped object image with no default image.
        RequestOptions requestOptions = getCircleRequestOptions(imageView);
        Glide.with(imageView.getContext())
                .load(obj)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置对象到图像视图
     * @param imageView 图像视图
     * @param obj       对象
     */
    public static void setObjectImageView(ImageView imageView, Object obj, int defaultImageId) {
        // Uncropped object image with defaultImageId while loading and on failure.
        RequestOptions requestOptions = getDefaultRequestOptions(defaultImageId);
        Glide.with(imageView.getContext())
                .load(obj)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置对象到图像视图
     * @param imageView 图像视图
     * @param obj       对象
     */
    public static void setObjectImageView(ImageView imageView, Object obj) {
        // Uncropped object image with the base options only.
        RequestOptions requestOptions = getRequestOptions();
        Glide.with(imageView.getContext())
                .load(obj)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片到图像视图
     * @param imageView 图像视图
     * @param drawableResId    GIF地址
     */
    public static void setGifImageView(ImageView imageView, int drawableResId) {
        // Builds exactly the same request as the two-argument setLocalDrawImageView, so Glide's
        // default Drawable loading decides how the GIF resource is decoded.
        RequestOptions requestOptions = getRequestOptions();
        Glide.with(imageView.getContext())
                .load(drawableResId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置略缩图
     * @param imageView
     * @param smallUrl  略缩图片地址
     */
    public static void showThumb(ImageView imageView, String smallUrl) {
        // Delegates with R.drawable.ic_launcher as the default image.
        showThumb(imageView, smallUrl, R.drawable.ic_launcher);
    }

    /**
     * 设置略缩图
     * @param imageView
     * @param smallUrl    略缩图片地址
     * @param defaultImgId 默认图
     */
    public static void showThumb(ImageView imageView, String smallUrl, @DrawableRes int defaultImgId) {
        // A null or empty URL cancels any pending request on the view and shows the default image.
        if (smallUrl == null || "".equals(smallUrl)) {
            if (imageView != null) {
                // Clearing first stops a request still in flight from later overwriting the
                // default image set on the next line.
                Glide.with(imageView.getContext()).clear(imageView);
                imageView.setImageResource(defaultImgId);
            }
            return;
        }

        // Reached only with a non-empty URL; a null view simply returns.
        if(imageView == null) {
            return;
        }

        // The default drawable is requested as a thumbnail, so it shows until the URL image
        // arrives; no base options, placeholder or error image are applied here.
        RequestBuilder<Drawable> thumRequest = Glide.with(imageView.getContext()).load(defaultImgId);

        Glide.with(imageView.getContext())
                .load(smallUrl)
                .thumbnail(thumRequest)
                .into(imageView);
    }
}
