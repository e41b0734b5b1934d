/*
 * Swaps loading, error and empty placeholder views into a parent container and removes them again.
 * Each show method first removes any existing placeholder of all three kinds, inflates its own
 * layout, adds it to fill the parent and sets its id to one of the three id constants; each remove
 * method finds a view by that id, hides it and takes it out. The error and empty views choose
 * their image and text by pinging the network, and their retry handlers ping again before calling
 * the caller's listener, showing a toast when the ping fails.
 */
package com.sydetor.jubaochi.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

public class StateViewHelper {

    /**
     * Ids given to the root of each inflated placeholder so the remove methods can find it with
     * findViewById.
     */
    public static final int loadLayoutId = R.id.load_layout;

    public static final int errorLayoutId = R.id.error_layout;

    public static final int emptyLayoutId = R.id.empty_layout;

    /**
     * Does nothing on a null parent; otherwise the parent ends up holding just the loading
     * placeholder.
     */
    public static void showLoadingView(ViewGroup parentLayout, Context context) {
        if (parentLayout == null) {
            return;
        }
        removeErrorView(parentLayout);
        removeLoadingView(parentLayout);
        removeEmptyView(parentLayout);
        // Inflating with a null root drops the layout's own root params, which is why explicit
        // MATCH_PARENT params are passed to addView.
        View loadView = LayoutInflater.from(context).inflate(
                R.layout.layout_widget_loading_view, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        parentLayout.addView(loadView, lp);
        // Set after adding so removeLoadingView can find this view later.
        loadView.setId(loadLayoutId);
    }

    /**
     * Returns the ping result and shows a toast only when it is false, letting click handlers
     * abort before calling their listener.
     */
    public static boolean checkNetBeforeRequest() {
        Boolean result = NetworkUtils.isAvailableByPing();
        if (!result) {
            ToastUtils.show("无网络响应");
        }
        return result;
    }

    /**
     * Does nothing on a null parent; a null listener leaves the view shown but makes its taps do
     * nothing.
     */
    public static void showErrorView(ViewGroup parentLayout, Context context,
            final View.OnClickListener listener) {
        if (parentLayout == null) {
            return;
        }
        removeLoadingView(parentLayout);
        removeErrorView(parentLayout);
        removeEmptyView(parentLayout);

        View errorView = LayoutInflater.from(context).inflate(
                R.layout.layout_widget_error_view, null);
        // The inner LinearLayout is made visible here, while the inflated root receives
        // errorLayoutId at the end.
        LinearLayout errorLayout = (LinearLayout) errorView.findViewById(R.id.error_layout);
        errorLayout.setVisibility(View.VISIBLE);
        ImageView errorImage = (ImageView) errorView.findViewById(R.id.error_img);
        TextView errorText = (TextView) errorView.findViewById(R.id.error_text);
        TextView reloadButton = (TextView) errorView.findViewById(R.id.error_reload_btn);

        // A failed ping selects the no-network image and text; otherwise the generic error image
        // and text are shown.
        if (!NetworkUtils.isAvailableByPing()) {
            errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_nonet));
            errorText.setText(R.string.custom_nonetwork_text);

        } else {
            errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error));
            errorText.setText(R.string.custom_error_text);
        }
        // Both the error area and its text act as retry targets; a failed ping shows the toast
        // instead of calling the listener.
        errorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!StateViewHelper.checkNetBeforeRequest()) {
                        return;
                    }
                    listener.onClick(v);
                }
            }
        });

        errorText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!StateViewHelper.checkNetBeforeRequest()) {
                        return;
                    }
                    listener.onClick(v);
                }
            }
        });

        // CENTER_IN_PARENT only takes effect when the parent is a RelativeLayout; the MATCH_PARENT
        // size applies to any parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        parentLayout.addView(errorView, lp);

        errorView.setId(errorLayoutId);
    }

    /**
     * Does nothing on a null parent; the empty layout is inflated and given emptyLayoutId at the
     * end.
     */
    public static void showEmptyView(ViewGroup parentLayout, Context context,
            final View.OnClickListener listener) {
        if (parentLayout == null) {
            return;
        }
        removeLoadingView(parentLayout);

        removeErrorView(parentLayout);

        removeEmptyView(parentLayout);

        View errorView = LayoutInflater.from(context).inflate(
                R.layout.layout_widget_empty_view, null);
        LinearLayout errorLayout = (LinearLayout) errorView.findViewById(R.id.error_layout);
        errorLayout.setVisibility(View.VISIBLE);
        ImageView errorImage = (ImageView) errorView.findViewById(R.id.empty_img);
        TextView errorText = (TextView) errorView.findViewById(R.id.empty_text);
        TextView reloadButton = (TextView) errorView.findViewById(R.id.empty_reload_btn);

        // Retry handlers are attached only when the ping fails; with a network the view shows the
        // no-data image and text and no handler is set here.
        if (!NetworkUtils.isAvailableByPing()) {
            errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_nonet));
            errorText.setText(R.string.custom_nonetwork_text);

            errorLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (!StateViewHelper.checkNetBeforeRequest()) {
                            return;
                        }
                        listener.onClick(v);
                    }
                }
            });

            errorText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (!StateViewHelper.checkNetBeforeRequest()) {
                            return;
                        }
                        listener.onClick(v);
                    }
                }
            });
        } else {
            errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_nodata));
            errorText.setText(R.string.custom_empty_text);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.addView(errorView, lp);

        // Tagged with emptyLayoutId, so removeEmptyView removes this view.
        errorView.setId(emptyLayoutId);
    }

    /**
     * No-op on a null parent or when no view carries loadLayoutId; the error and empty variants
     * below work the same way with their own ids.
     */
    public static void removeLoadingView(ViewGroup parentLayout) {
        if (parentLayout == null) {
            return;
        }
        View loadView = parentLayout.findViewById(loadLayoutId);
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
            parentLayout.removeView(loadView);
        }
    }

    public static void removeErrorView(ViewGroup parentLayout) {
        if (parentLayout == null) {
            return;
        }
        View loadView = parentLayout.findViewById(errorLayoutId);
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
            parentLayout.removeView(loadView);
        }
    }

    public static void removeEmptyView(ViewGroup parentLayout) {
        if (parentLayout == null) {
            return;
        }
        View loadView = parentLayout.findViewById(emptyLayoutId);
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
            parentLayout.removeView(loadView);
        }
    }

}
