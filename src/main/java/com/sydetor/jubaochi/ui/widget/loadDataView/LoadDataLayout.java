/*
 * Treats its XML children as the content. For every status but SUCCESS it hides them and adds one
 * freshly inflated state page on top, removing the previous page first. Texts, image ids and
 * visibility flags are copied from the shared Builder when the layout is constructed, so later
 * Builder changes to them reach only new layouts. Sizes, colours, page background and the reload
 * button's text and look are read from the Builder each time a page is built. Instance setters
 * change the copied values and rebuild the page if one is showing.
 */
package com.sydetor.jubaochi.ui.widget.loadDataView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a screen's content and shows one of five states over it: loading (10), success (11,
 * the content itself), empty (12), error (13) or no network (14). The texts, images and colours
 * of the state pages come from the app-wide Builder (set up once by the application) and can be
 * changed per layout with the instance setters. A tap on the reload button, or on the whole page
 * when the click area is CLICK_AREA_FULL, goes to the OnReloadListener with the current status.
 */
public class LoadDataLayout extends FrameLayout {

    /**
     * The five statuses are consecutive, which lets setStatus validate with a single range check
     * from LOADING to NO_NETWORK.
     */
    public static final int LOADING = 10;
    public static final int SUCCESS = 11;
    public static final int EMPTY = 12;
    public static final int ERROR = 13;
    public static final int NO_NETWORK = 14;

    /** Only the reload button reloads. */
    public static final int CLICK_AREA_BTN = 20;
    /** The whole state page reloads. */
    public static final int CLICK_AREA_FULL = 21;

    /**
     * One static instance shared by every LoadDataLayout in the process.
     */
    private static final Builder builder = new Builder();

    /**
     * Returns the shared instance itself, so setters on it change the defaults in place.
     */
    public static Builder getBuilder() {
        return builder;
    }

    public interface OnReloadListener {
        void onReload(View v, int status);
    }

    /**
     * Children other than the state page; filled once the XML children exist, and shown only in
     * SUCCESS.
     */
    private final List<View> contentViews = new ArrayList<>();
    /**
     * At most one state page is attached at a time; null while in SUCCESS.
     */
    private View stateView;
    /**
     * Starts as SUCCESS, so the content is visible until setStatus says otherwise.
     */
    private int status = SUCCESS;
    private OnReloadListener onReloadListener;

    private String loadingText;
    private String emptyText;
    private String errorText;
    private String noNetWorkText;
    private int emptyImgId;
    private int errorImgId;
    private int noNetWorkImgId;
    private boolean emptyImageVisible;
    private boolean errorImageVisible;
    private boolean noNetWorkImageVisible;
    private boolean reloadBtnVisible;
    private int reloadClickArea;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Snapshot of the Builder's per-layout settings; the instance setters below override them
        // for this layout only.
        loadingText = builder.loadingText;
        emptyText = builder.emptyText;
        errorText = builder.errorText;
        noNetWorkText = builder.noNetWorkText;
        emptyImgId = builder.emptyImgId;
        errorImgId = builder.errorImgId;
        noNetWorkImgId = builder.noNetWorkImgId;
        emptyImageVisible = builder.emptyImageVisible;
        errorImageVisible = builder.errorImageVisible;
        noNetWorkImageVisible = builder.noNetWorkImageVisible;
        reloadBtnVisible = builder.reloadBtnVisible;
        reloadClickArea = builder.reloadClickArea;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML inflation, the earliest point at which the children to treat as content
        // are attached.
        collectContent();
    }

    private void collectContent() {
        // Clearing first makes repeated calls rebuild the list instead of adding duplicates.
        contentViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                contentViews.add(child);
            }
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Switches to one of LOADING, SUCCESS, EMPTY, ERROR or NO_NETWORK. Other values are ignored.
     */
    public void setStatus(int status) {
        // For example, 9 or 15 returns here with the status and views unchanged.
        if (status < LOADING || status > NO_NETWORK) {
            return;
        }
        this.status = status;
        // Covers a layout built in code, where onFinishInflate found no children; once the list is
        // non-empty, children added later are not tracked.
        if (contentViews.isEmpty()) {
            collectContent();
        }
        // The page is rebuilt on every call, even for the same status, which is how refresh
        // applies new settings.
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        boolean success = status == SUCCESS;
        for (View content : contentViews) {
            content.setVisibility(success ? View.VISIBLE : View.GONE);
        }
        if (success) {
            return;
        }
        // EMPTY uses its own layout; ERROR and NO_NETWORK share the error layout and differ only
        // in text, image and image visibility.
        stateView = status == LOADING ? buildLoadingView() : buildTipView(status);
        // A Builder colour of 0 gives 0, a fully transparent background.
        stateView.setBackgroundColor(color(builder.allPageBackgroundColor));
        // Added as the last child, so it draws over the now-GONE content and fills the whole
        // layout.
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private View buildLoadingView() {
        // Inflated with this as parent but not attached, so setStatus can add it with its own
        // full-size params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_loading_view, this, false);
        // The loading layout is searched for its first TextView rather than for an id.
        TextView text = firstTextView(view);
        if (text != null) {
            text.setText(loadingText);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.loadingTextSize);
            // 0 means no colour was set, so the layout's own text colour stays.
            if (builder.loadingTextColor != 0) {
                text.setTextColor(color(builder.loadingTextColor));
            }
        }
        return view;
    }

    private View buildTipView(final int forStatus) {
        View view;
        ImageView img;
        TextView text;
        TextView reload;
        String tip;
        int imgId;
        boolean imgVisible;
        if (forStatus == EMPTY) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_empty_view, this, false);
            img = view.findViewById(R.id.empty_img);
            text = view.findViewById(R.id.empty_text);
            reload = view.findViewById(R.id.empty_reload_btn);
            tip = emptyText;
            imgId = emptyImgId;
            imgVisible = emptyImageVisible;
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_error_view, this, false);
            img = view.findViewById(R.id.error_img);
            text = view.findViewById(R.id.error_text);
            reload = view.findViewById(R.id.error_reload_btn);
            // Any status reaching this branch is ERROR or NO_NETWORK, since setStatus handles
            // LOADING and SUCCESS itself.
            boolean noNet = forStatus == NO_NETWORK;
            tip = noNet ? noNetWorkText : errorText;
            imgId = noNet ? noNetWorkImgId : errorImgId;
            imgVisible = noNet ? noNetWorkImageVisible : errorImageVisible;
        }
        // The layouts may keep their inner block hidden by default.
        View inner = view.findViewById(R.id.error_layout);
        if (inner != null) {
            inner.setVisibility(View.VISIBLE);
        }
        if (img != null) {
            // A 0 id keeps the image the layout defines, but the visibility flag still applies.
            if (imgId != 0) {
                img.setImageResource(imgId);
            }
            img.setVisibility(imgVisible ? View.VISIBLE : View.GONE);
        }
        if (text != null) {
            text.setText(tip);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.allTipTextSize);
            if (builder.allTipTextColor != 0) {
                text.setTextColor(color(builder.allTipTextColor));
            }
        }
        // Reports the status field at tap time, which matches forStatus because every status
        // change rebuilds or removes this page.
        View.OnClickListener reloadClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing.
                if (onReloadListener != null) {
                    onReloadListener.onReload(v, status);
                }
            }
        };
        if (reload != null) {
            reload.setText(builder.reloadBtnText);
            reload.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.reloadBtnTextSize);
            if (builder.reloadBtnTextColor != 0) {
                reload.setTextColor(color(builder.reloadBtnTextColor));
            }
            if (builder.reloadBtnBackgroundResource != 0) {
                reload.setBackgroundResource(builder.reloadBtnBackgroundResource);
            }
            // Visibility comes from the per-layout copy, while the button's text, size, colour and
            // background come from the Builder at build time.
            reload.setVisibility(reloadBtnVisible ? View.VISIBLE : View.GONE);
            reload.setOnClickListener(reloadClick);
        }
        // With CLICK_AREA_FULL both the button and the page report the tap; setReloadClickArea
        // takes any int, and any value but CLICK_AREA_FULL leaves only the button active.
        if (reloadClickArea == CLICK_AREA_FULL) {
            view.setOnClickListener(reloadClick);
        }
        return view;
    }

    /**
     * Searches depth-first with children in order, and returns null when the tree has no TextView,
     * a case buildLoadingView tolerates.
     */
    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Accepts either a colour resource id or a plain ARGB value. 0 stays 0, and a valid id
     * resolves through ContextCompat. When the lookup throws, as for 0xff333333 passed directly,
     * the number itself is used as the colour.
     */
    private int color(int colorRes) {
        if (colorRes == 0) {
            return 0;
        }
        try {
            return ContextCompat.getColor(getContext(), colorRes);
        } catch (Exception e) {
            return colorRes;
        }
    }

    /** Re-shows the current state page so a changed setting takes effect at once. */
    private void refresh() {
        // While in SUCCESS, or with no page attached, the new setting waits for the next
        // setStatus.
        if (status != SUCCESS && stateView != null) {
            setStatus(status);
        }
    }

    /**
     * Needs no refresh: the click listener reads this field when tapped.
     */
    public LoadDataLayout setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
        return this;
    }

    public LoadDataLayout setLoadingText(String text) {
        loadingText = text;
        refresh();
        return this;
    }

    public LoadDataLayout setEmptyText(String text) {
        emptyText = text;
        refresh();
        return this;
    }

    public LoadDataLayout setErrorText(String text) {
        errorText = text;
        refresh();
        return this;
    }

    public LoadDataLayout setNoNetWorkText(String text) {
        noNetWorkText = text;
        refresh();
        return this;
    }

    public LoadDataLayout setEmptyImgId(int resId) {
        emptyImgId = resId;
        refresh();
        return this;
    }

    public LoadDataLayout setErrorImgId(int resId) {
        errorImgId = resId;
        refresh();
        return this;
    }

    public LoadDataLayout setNoNetWorkImgId(int resId) {
        noNetWorkImgId = resId;
        refresh();
        return this;
    }

    public LoadDataLayout setEmptyImageVisible(boolean visible) {
        emptyImageVisible = visible;
        refresh();
        return this;
    }

    public LoadDataLayout setErrorImageVisible(boolean visible) {
        errorImageVisible = visible;
        refresh();
        return this;
    }

    public LoadDataLayout setNoNetWorkImageVisible(boolean visible) {
        noNetWorkImageVisible = visible;
        refresh();
        return this;
    }

    public LoadDataLayout setReloadBtnVisible(boolean visible) {
        reloadBtnVisible = visible;
        refresh();
        return this;
    }

    /**
     * CLICK_AREA_BTN or CLICK_AREA_FULL.
     */
    public LoadDataLayout setReloadClickArea(int area) {
        // Takes effect at once if a page is showing, since refresh rebuilds it with the new click
        // wiring.
        reloadClickArea = area;
        refresh();
        return this;
    }

    /**
     * App-wide defaults of every LoadDataLayout created afterwards. Colours are colour resource
     * ids; sizes are in sp.
     */
    public static class Builder {
        private String loadingText = "加载中...";
        /**
         * Read each time a loading page is built, unlike loadingText, which each layout copies at
         * construction.
         */
        private int loadingTextSize = 14;
        /**
         * In this and the other text-colour, reload-background and image-id fields, 0 keeps what
         * the inflated layout defines; a page background of 0 instead makes the page transparent.
         */
        private int loadingTextColor;
        private int emptyImgId;
        private int errorImgId;
        private int noNetWorkImgId;
        private boolean emptyImageVisible = true;
        private boolean errorImageVisible = true;
        private boolean noNetWorkImageVisible = true;
        private String emptyText = "暂无数据";
        private String errorText = "加载失败";
        private String noNetWorkText = "网络连接失败";
        private int allTipTextSize = 14;
        private int allTipTextColor;
        private int allPageBackgroundColor;
        /**
         * Read at each page build, so a change reaches existing layouts on their next setStatus.
         */
        private String reloadBtnText = "重新加载";
        private int reloadBtnTextSize = 14;
        private int reloadBtnTextColor;
        private int reloadBtnBackgroundResource;
        private boolean reloadBtnVisible = true;
        private int reloadClickArea = CLICK_AREA_BTN;

        public Builder setLoadingText(String text) {
            loadingText = text;
            return this;
        }

        public Builder setLoadingTextSize(int sp) {
            loadingTextSize = sp;
            return this;
        }

        public Builder setLoadingTextColor(int colorRes) {
            loadingTextColor = colorRes;
            return this;
        }

        public Builder setEmptyImgId(int resId) {
            emptyImgId = resId;
            return this;
        }

        public Builder setErrorImgId(int resId) {
            errorImgId = resId;
            return this;
        }

        public Builder setNoNetWorkImgId(int resId) {
            noNetWorkImgId = resId;
            return this;
        }

        public Builder setEmptyImageVisible(boolean visible) {
            emptyImageVisible = visible;
            return this;
        }

        public Builder setErrorImageVisible(boolean visible) {
            errorImageVisible = visible;
            return this;
        }

        public Builder setNoNetWorkImageVisible(boolean visible) {
            noNetWorkImageVisible = visible;
            return this;
        }

        public Builder setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Builder setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Builder setNoNetWorkText(String text) {
            noNetWorkText = text;
            return this;
        }

        public Builder setAllTipTextSize(int sp) {
            allTipTextSize = sp;
            return this;
        }

        public Builder setAllTipTextColor(int colorRes) {
            allTipTextColor = colorRes;
            return this;
        }

        public Builder setAllPageBackgroundColor(int colorRes) {
            allPageBackgroundColor = colorRes;
            return this;
        }

        public Builder setReloadBtnText(String text) {
            reloadBtnText = text;
            return this;
        }

        public Builder setReloadBtnTextSize(int sp) {
            reloadBtnTextSize = sp;
            return this;
        }

        public Builder setReloadBtnTextColor(int colorRes) {
            reloadBtnTextColor = colorRes;
            return this;
        }

        public Builder setReloadBtnBackgroundResource(int resId) {
            reloadBtnBackgroundResource = resId;
            return this;
        }

        public Builder setReloadBtnVisible(boolean visible) {
            reloadBtnVisible = visible;
            return this;
        }

        /**
         * Copied at construction, so existing layouts keep their area unless they call their own
         * setReloadClickArea.
         */
        public Builder setReloadClickArea(int area) {
            reloadClickArea = area;
            return this;
        }
    }
}
