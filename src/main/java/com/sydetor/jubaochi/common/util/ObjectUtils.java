/*
 * Decides whether a value counts as empty: null, zero-length text, zero-length arrays of any
 * element type, and empty collections, maps and Android sparse arrays. Any other non-null object,
 * such as the number 0, is not empty, and isNotEmpty is the exact negation.
 */
package com.sydetor.jubaochi.common.util;

import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象判空工具：null、空字符串、空集合、空Map、空数组都算空
 */
public class ObjectUtils {

    protected ObjectUtils() {
    }

    /**
     * 判断对象是否为空
     */
    public static boolean isEmpty(final Object obj) {
        if (obj == null) {
            return true;
        }
        // Only the length matters, so text holding a single space is not empty.
        if (obj instanceof CharSequence && obj.toString().length() == 0) {
            return true;
        }
        // Array.getLength works for primitive arrays as well, so new int[0] counts as empty just
        // like new String[0].
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof LongSparseArray && ((LongSparseArray) obj).size() == 0) {
            return true;
        }
        // Non-null values of any other type fall through to here as non-empty, whatever their
        // contents.
        return false;
    }

    /**
     * 判断对象是否非空
     */
    public static boolean isNotEmpty(final Object obj) {
        return !isEmpty(obj);
    }
}
