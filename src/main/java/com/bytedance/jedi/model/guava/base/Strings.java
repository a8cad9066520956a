package com.bytedance.jedi.model.guava.base;

import com.bytedance.jedi.model.guava.annotations.NullableDecl;

/** The jedi copy of Guava's Strings: hands on to the served Guava. */
public final class Strings {
    private Strings() {
    }

    /**
     * Replaces each "%s" of the template with the next argument; arguments left over are appended
     * in square brackets. A null template gives "null".
     */
    public static String lenientFormat(@NullableDecl String template, @NullableDecl Object... args) {
        return com.google.common.base.Strings.lenientFormat(template, args);
    }
}
