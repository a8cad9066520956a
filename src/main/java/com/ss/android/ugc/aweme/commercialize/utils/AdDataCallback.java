/*
 * An immutable log entry built through its Builder: each setter stores one field and returns the
 * builder for chaining, and build copies the three fields into a new entry.
 */
package com.ss.android.ugc.aweme.commercialize.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** One ad log entry: tag, label and the ad it is about. */
public final class AdDataCallback {
    public final String tag;
    public final String label;
    public final Aweme aweme;

    /**
     * The constructor is private, so entries come only from build; fields left unset on the
     * builder stay null in the entry.
     */
    private AdDataCallback(Builder builder) {
        this.tag = builder.tag;
        this.label = builder.label;
        this.aweme = builder.aweme;
    }

    public static final class Builder {
        private String tag;
        private String label;
        private Aweme aweme;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder aweme(Aweme aweme) {
            this.aweme = aweme;
            return this;
        }

        public AdDataCallback build() {
            return new AdDataCallback(this);
        }
    }
}
