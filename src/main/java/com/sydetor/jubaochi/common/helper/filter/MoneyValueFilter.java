/*
 * Accepts an edit only if the text it would produce is digits with at most one dot and up to
 * digits decimals; otherwise the edit is undone.
 */
package com.sydetor.jubaochi.common.helper.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只允许数字和一个小数点，小数位数不超过 digits（默认 2）
 */
public class MoneyValueFilter implements InputFilter {

    private int digits = 2;

    public MoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // With digits 2 the pattern accepts "12", "12." and "12.34" but rejects "12.345"; with
        // digits 0 or less no dot is allowed.
        String pattern = digits > 0 ? "\\d*(\\.\\d{0," + digits + "})?" : "\\d*";
        if (result.matches(pattern)) {
            return null;
        }
        // Returning the replaced slice of dest keeps the old text, which rejects the edit.
        return dest.subSequence(dstart, dend);
    }
}
