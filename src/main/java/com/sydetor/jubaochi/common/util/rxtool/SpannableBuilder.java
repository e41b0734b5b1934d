/*
 * Builds styled text one segment at a time. The pending segment's text, bold flag and url sit in
 * fields until append or create calls applyLast. applyLast writes that segment into the single
 * shared SpannableStringBuilder, adds its spans and resets the pending state, so setBold and
 * setUrl style whatever text was given last. create can be called more than once and returns the
 * same builder each time.
 */
package com.sydetor.jubaochi.common.util.rxtool;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

/**
 * 富文本拼接：getBuilder(text).append(..).setBold().setUrl(..).create()
 * 每段文字的样式在追加下一段（或 create）时生效；设在空文字上的样式留给下一段
 */
public class SpannableBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private CharSequence text;
    private boolean isBold;
    private String url;

    private SpannableBuilder(CharSequence text) {
        this.text = text;
    }

    public static SpannableBuilder getBuilder(CharSequence text) {
        return new SpannableBuilder(text);
    }

    public SpannableBuilder append(CharSequence text) {
        applyLast();
        this.text = text;
        return this;
    }

    /**
     * 当前这段文字加粗
     */
    public SpannableBuilder setBold() {
        isBold = true;
        return this;
    }

    /**
     * 当前这段文字可点击打开 url
     */
    public SpannableBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public SpannableStringBuilder create() {
        applyLast();
        return builder;
    }

    private void applyLast() {
        // An empty or null segment adds nothing and keeps isBold and url, so
        // getBuilder("").setBold().append("x") gives a bold "x".
        if (text == null || text.length() == 0) {
            text = null;
            return;
        }
        // With "ab" already built and "cd" appended, the spans cover 2 to 4; EXCLUSIVE_EXCLUSIVE
        // stops later segments from extending them.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (isBold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (url != null) {
            builder.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text = null;
        isBold = false;
        url = null;
    }
}
