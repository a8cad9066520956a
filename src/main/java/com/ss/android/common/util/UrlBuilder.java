/*
 * Parses the URL once into a Uri.Builder; each addParam appends an encoded query pair in call
 * order, repeated keys included, and build renders the result.
 */
package com.ss.android.common.util;

import android.net.Uri;

/** Appends query parameters to a URL. */
public class UrlBuilder {
    private final Uri.Builder builder;

    public UrlBuilder(String url) {
        builder = Uri.parse(url).buildUpon();
    }

    public void addParam(String key, String value) {
        builder.appendQueryParameter(key, value);
    }

    public void addParam(String key, int value) {
        addParam(key, String.valueOf(value));
    }

    public void addParam(String key, long value) {
        addParam(key, String.valueOf(value));
    }

    /**
     * Uses Java's double text: 2 appends as "2.0", 1e10 as "1.0E10".
     */
    public void addParam(String key, double value) {
        addParam(key, String.valueOf(value));
    }

    public String build() {
        return builder.build().toString();
    }
}
