/*
 * Two references are equal when both are null or the same object, otherwise by a's equals; equals
 * just calls equal.
 */
package com.ss.android.ugc.aweme.base.utils;

/** Null-safe equality. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equals(Object a, Object b) {
        return equal(a, b);
    }
}
