package com.ss.android.ugc.aweme.utils;

import android.os.Bundle;

/** Builds a page's string extras, one key at a time. */
public final class ParamsBuilder {
    private final Bundle bundle = new Bundle();

    public static ParamsBuilder newBuilder() {
        return new ParamsBuilder();
    }

    public ParamsBuilder append(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
