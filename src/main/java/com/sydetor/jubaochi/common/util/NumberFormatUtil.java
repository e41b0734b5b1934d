/*
 * Formats values for display in two ways. Numbers become grouped decimals with at most two
 * fraction digits. Product names are split at their first bracket into a main name and a note, and
 * both ASCII and full-width brackets are accepted.
 */
package com.sydetor.jubaochi.common.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 数字与产品名的显示格式
 */
public class NumberFormatUtil {

    protected NumberFormatUtil() {
    }

    /**
     * 千分位格式，最多两位小数，例如 1299 显示为 "1,299"，1234.5 显示为 "1,234.5"
     */
    public static String formatCountNum(double num) {
        // The pattern groups thousands, keeps at least one integer digit and drops trailing
        // fractional zeros. For example, 1000.0 gives "1,000" and 0.456 rounds to "0.46". The
        // CHINA symbols fix the separators as comma and dot whatever the device locale is.
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.CHINA)).format(num);
    }

    /**
     * 拆分产品名：括号前为 "0"，括号内的说明为 "1"（没有括号时为 ""）
     * 例如 "国内货运险(24小时)" 得到 {"0": "国内货运险", "1": "24小时"}
     */
    public static Map<String, String> formatProductName(String productName) {
        Map<String, String> map = new HashMap<>();
        // A null name is treated as empty text, so the result is {"0": "", "1": ""}.
        String name = productName == null ? "" : productName;
        // Takes the earlier of the two kinds of opening bracket, so "A(B（C" splits at the ASCII
        // one.
        int start = indexOfAny(name, '(', '（');
        if (start < 0) {
            map.put("0", name);
            map.put("1", "");
            return map;
        }
        // The closing bracket is searched only after the opening one. Its index is relative to
        // that substring, which is why start + 1 + end maps it back.
        int end = indexOfAny(name.substring(start + 1), ')', '）');
        map.put("0", name.substring(0, start).trim());
        // If no closing bracket is found, the rest of the name becomes the note. For example,
        // "险(24小时" gives "24小时".
        map.put("1", end < 0 ? name.substring(start + 1).trim() : name.substring(start + 1, start + 1 + end).trim());
        return map;
    }

    /**
     * Returns the smaller non-negative index of the two characters, or -1 when neither occurs.
     */
    private static int indexOfAny(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        if (i < 0) {
            return j;
        }
        if (j < 0) {
            return i;
        }
        return Math.min(i, j);
    }
}
