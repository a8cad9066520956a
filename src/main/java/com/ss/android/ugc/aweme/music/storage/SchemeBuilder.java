/*
 * Each static factory parses the URL the same way into one Uri.Builder. Each parameter call then
 * adds to that builder and returns this for chaining, until build() makes the Uri.
 */
package com.ss.android.ugc.aweme.music.storage;

import android.net.Uri;

/** Adds query parameters to a scheme URL. */
public class SchemeBuilder {
    private final Uri.Builder builder;

    private SchemeBuilder(String url) {
        builder = Uri.parse(url).buildUpon();
    }

    public static SchemeBuilder newBuilder(String url) {
        return new SchemeBuilder(url);
    }

    public static SchemeBuilder parse(String url) {
        return new SchemeBuilder(url);
    }

    public static SchemeBuilder parseScheme(String url) {
        return new SchemeBuilder(url);
    }

    public static SchemeBuilder create(String url) {
        return new SchemeBuilder(url);
    }

    public SchemeBuilder addParam(String key, String value) {
        return appendParam(key, value);
    }

    public SchemeBuilder appendParam(String key, String value) {
        // Uri.Builder encodes key and value, and appends rather than replaces, so a repeated key
        // appears twice.
        builder.appendQueryParameter(key, value);
        return this;
    }

    public Uri build() {
        return builder.build();
    }
}
