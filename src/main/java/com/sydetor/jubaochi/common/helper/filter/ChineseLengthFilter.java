/*
 * Limits the weighted length of edited text, counting each char in U+4E00 to U+9FA5 as 2 and any
 * other char as 1. filter trims the inserted text so the whole result stays within maxLength.
 */
package com.sydetor.jubaochi.common.helper.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 按长度限制输入：一个汉字计 2，其他字符计 1，总长度不超过 maxLength
 */
public class ChineseLengthFilter implements InputFilter {

    private final int maxLength;

    public ChineseLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left after the text before and after the replaced range; with maxLength
        // 10 and four Chinese chars kept, keep is 10 - 8 = 2.
        int keep = maxLength - (lengthOf(dest, 0, dstart) + lengthOf(dest, dend, dest.length()));
        if (keep <= 0) {
            return "";
        }
        if (lengthOf(source, start, end) <= keep) {
            // null tells the framework to accept the insertion unchanged.
            return null;
        }
        int used = 0;
        int i = start;
        // Keeps the longest prefix that fits; with keep 3 and source "ab中c", a and b use 2, 中
        // would make 4, so "ab" is returned.
        while (i < end) {
            int len = isChinese(source.charAt(i)) ? 2 : 1;
            if (used + len > keep) {
                break;
            }
            used += len;
            i++;
        }
        return source.subSequence(start, i);
    }

    /**
     * 字符串中汉字的个数
     */
    public int getChineseCount(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (isChinese(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    private static int lengthOf(CharSequence text, int start, int end) {
        int length = 0;
        for (int i = start; i < end; i++) {
            length += isChinese(text.charAt(i)) ? 2 : 1;
        }
        return length;
    }

    /**
     * The range check works per char, so a char outside this block counts as 1 whatever its
     * script.
     */
    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}
