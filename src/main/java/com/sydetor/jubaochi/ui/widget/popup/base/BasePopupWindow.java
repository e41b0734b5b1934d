/*
 * Builds and shows a PopupWindow through chained setters; the self-typed generic T lets each
 * setter return the subclass type. Setters only store values until apply() creates the PopupWindow
 * once, calling the subclass's initAttributes before inflating and initViews after. The show
 * methods call apply() themselves. While the popup shows, an optional black drawable in the host
 * activity's decor overlay dims the screen; the popup's dismiss callback removes it and then
 * forwards to the caller's listener.
 */
package com.sydetor.jubaochi.ui.widget.popup.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * Builder-style base of the app's popups. A subclass sets its layout and options in
 * initAttributes, finds its views in initViews; callers chain the setters and call apply().
 * The popup itself is an android PopupWindow created by apply(). With background dimming on, the
 * host activity is shaded by dimValue (0 none, 1 black) while the popup shows.
 */
public abstract class BasePopupWindow<T extends BasePopupWindow<T>> implements PopupWindow.OnDismissListener {

    protected Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable = false;
    private float dimValue = 0.7f;
    private int animationStyle = 0;
    private ColorDrawable dimDrawable;
    private PopupWindow.OnDismissListener onDismissListener;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    /**
     * The unchecked cast holds as long as each subclass names itself as T.
     */
    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    /**
     * The layout is used only if no view was set. Like the other stored options, it takes effect
     * only when set before apply() or from initAttributes, since apply() builds the window once.
     */
    public T setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return self();
    }

    public T setContentView(View view, int width, int height) {
        this.contentView = view;
        this.width = width;
        this.height = height;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return self();
    }

    public T setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return self();
    }

    public T setDimValue(float value) {
        this.dimValue = value;
        return self();
    }

    public T setAnimationStyle(int style) {
        this.animationStyle = style;
        // Unlike the other setters, this one also updates an already built window.
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(style);
        }
        return self();
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return self();
    }

    /**
     * Builds the PopupWindow: initAttributes, inflate, initViews. Later calls do nothing.
     */
    public T apply() {
        if (popupWindow == null) {
            // Runs first so the subclass can still set the layout, size and flags that the
            // following lines read.
            initAttributes();
            if (contentView == null) {
                // Inflated without a parent, so the root's layout params are ignored; the window
                // size comes from the width and height fields.
                contentView = LayoutInflater.from(context).inflate(layoutId, null);
            }
            popupWindow = new PopupWindow(contentView, width, height);
            if (animationStyle != 0) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // One flag drives both focus and outside touch.
            popupWindow.setFocusable(focusAndOutsideEnable);
            popupWindow.setOutsideTouchable(focusAndOutsideEnable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Routes dismissal through onDismiss so the dim is removed before the caller's
            // listener runs.
            popupWindow.setOnDismissListener(this);
            // self() is passed so the subclass receives its own type.
            initViews(contentView, self());
        }
        return self();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * A view of the popup's layout; null before apply().
     */
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Builds the window on first show if apply() was not called.
        apply();
        showDim();
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        apply();
        showDim();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        clearDim();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private ViewGroup dimParent() {
        if (context instanceof Activity) {
            // Dimming needs an activity window; any other context gives null and no dim.
            return (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        }
        return null;
    }

    private void showDim() {
        // Removes any previous dim first so showing twice does not stack two layers.
        clearDim();
        ViewGroup parent = dimParent();
        // ViewGroup overlays exist only from API 18.
        if (!backgroundDimEnable || parent == null || Build.VERSION.SDK_INT < 18) {
            return;
        }
        dimDrawable = new ColorDrawable(Color.BLACK);
        // Covers the decor view at its size at the moment of showing.
        dimDrawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // dimValue is clamped to 0..1: 0.7 gives alpha 178, and 1.5 gives 255.
        dimDrawable.setAlpha((int) (255 * Math.max(0f, Math.min(1f, dimValue))));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dimDrawable);
    }

    private void clearDim() {
        ViewGroup parent = dimParent();
        if (dimDrawable != null && parent != null && Build.VERSION.SDK_INT >= 18) {
            parent.getOverlay().remove(dimDrawable);
        }
        // Reset even when removal was skipped, so a later clearDim does nothing.
        dimDrawable = null;
    }
}
