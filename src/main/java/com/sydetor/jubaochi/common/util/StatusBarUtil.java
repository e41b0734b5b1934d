/*
 * Colours the status bar or makes it see-through on API 21 and above, and does nothing on older
 * versions. setColor darkens a solid colour toward black. The translucent paths lay the content
 * under a transparent or semi-transparent black bar. The fragment variant pushes one view down by
 * the status bar height only once, remembering this in a view tag. The back helper forwards to
 * IconBack.
 */
package com.sydetor.jubaochi.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenvofen.hiyees.util.IconBack;

/**
 * 状态栏着色与沉浸（Android 5.0 及以上生效）
 */
public class StatusBarUtil {

    /** 沉浸时状态栏默认的半透明黑色透明度 */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * A view-tag key marking that the top offset has already been applied.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    private StatusBarUtil() {
    }

    /**
     * 设置状态栏颜色，statusBarAlpha 为叠加的黑色透明度 0 - 255
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * 状态栏全透明，内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        // Colour 0 makes the bar fully transparent. No view is offset, so the content sits under
        // the bar.
        setTranslucentStatus(activity, Color.TRANSPARENT);
    }

    /**
     * Fragment 中顶部是图片时使用：状态栏半透明，needOffsetView 下移一个状态栏高度
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucentForImageViewInFragment(activity, DEFAULT_STATUS_BAR_ALPHA, needOffsetView);
    }

    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The bar becomes black at the given alpha; for example, 112 gives about 44 percent black.
        setTranslucentStatus(activity, Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null) {
            Object haveSetOffset = needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET);
            // The tag stops the margin from being added again when this is called repeatedly, such
            // as each time the fragment is shown.
            if (haveSetOffset != null && (Boolean) haveSetOffset) {
                return;
            }
            ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
            // Only margin-based params can be shifted; a view with other params is tagged but not
            // moved.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
                // Adds the bar height to the existing top margin; for example, 48 px plus a 72 px
                // bar gives 120 px.
                layoutParams.setMargins(layoutParams.leftMargin,
                        layoutParams.topMargin + getStatusBarHeight(activity),
                        layoutParams.rightMargin, layoutParams.bottomMargin);
                needOffsetView.setLayoutParams(layoutParams);
            }
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    /**
     * 标题栏返回键，点击返回区域结束当前页面
     */
    public static void bcak(Activity activity) {
        IconBack.bcak(activity);
    }

    private static void setTranslucentStatus(Activity activity, int statusBarColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN draws the content beneath the status bar, and LAYOUT_STABLE keeps the
        // insets steady when system bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(statusBarColor);
    }

    private static int getStatusBarHeight(Activity activity) {
        // Reads the platform's own dimen by name and returns 0 when it is not found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Scales each channel by 1 - alpha / 255, rounds it and forces the result opaque. For example,
     * white with alpha 112 gives 143 per channel, that is 0xFF8F8F8F. An alpha of 0 returns the
     * colour unchanged.
     */
    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
