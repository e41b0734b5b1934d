/*
 * Shows a list of single-line notices as TextViews inside a ViewFlipper and lets its timer step
 * through them. startWithList rebuilds everything: it stops flipping, removes the old views,
 * copies the list, adds one ellipsized line per entry, and restarts flipping only when there are
 * at least two. startWithText sends a single text down that same path.
 */
package com.sydetor.jubaochi.ui.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical notice marquee: one line at a time, the next one scrolls up from below every few
 * seconds. A single text is shown without flipping.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Milliseconds each line stays before the next flips in. ANIM_DURATION is the slide time, also
     * in milliseconds.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private List<String> notices = new ArrayList<>();
    private int textSize = 13;
    private int textColor = 0xff333333;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming line slides up from one of its own heights below (y goes from 1 to 0,
        // relative to itself). The outgoing line goes from 0 to -1, up and out.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Returns the copy made by startWithList. Editing it changes none of the lines already shown.
     */
    public List<String> getNotices() {
        return notices;
    }

    /**
     * Shows one line and stops flipping.
     */
    public void startWithText(String notice) {
        List<String> one = new ArrayList<>();
        // A null text becomes one empty line. With a single line, no flipping starts.
        one.add(notice == null ? "" : notice);
        startWithList(one);
    }

    /**
     * Replaces the lines and starts flipping when there is more than one.
     */
    public void startWithList(List<String> list) {
        // Stopping first keeps the timer from flipping while the children are removed and added
        // again.
        stopFlipping();
        removeAllViews();
        // A null list gives no lines and no flipping.
        notices = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        for (String notice : notices) {
            addView(createTextView(notice));
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }
}
