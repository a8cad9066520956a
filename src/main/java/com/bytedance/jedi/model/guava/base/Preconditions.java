/*
 * Argument and state checks that throw NullPointerException or IllegalStateException when a
 * condition fails and return silently otherwise.
 */
package com.bytedance.jedi.model.guava.base;

import com.bytedance.jedi.model.guava.annotations.NullableDecl;

public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression, @NullableDecl Object errorMessage) {
        if (!expression) {
            // A null message becomes the text "null" through String.valueOf.
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression, @NullableDecl String errorMessageTemplate, long arg) {
        if (!expression) {
            // The long is boxed and handed to Strings.lenientFormat as the only template argument.
            throw new IllegalStateException(Strings.lenientFormat(errorMessageTemplate, new Object[]{Long.valueOf(arg)}));
        }
    }
}
