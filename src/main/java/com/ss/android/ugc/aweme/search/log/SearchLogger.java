/*
 * Appends a video's author_id, aweme_type and request_id to the given EventBuilder and returns the
 * builder for chaining.
 */
package com.ss.android.ugc.aweme.search.log;

import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Adds a video's own fields to a search event. */
public final class SearchLogger {
    private SearchLogger() {
    }

    public static EventBuilder appendAwemeParams(EventBuilder builder, Aweme aweme, String event, String enterFrom) {
        // A null video leaves the builder unchanged, so callers can chain either way.
        if (aweme == null) {
            return builder;
        }
        // A video without an author logs an empty author_id instead of failing.
        return builder.appendParam("author_id", aweme.getAuthor() == null ? "" : aweme.getAuthor().uid)
                .appendParam("aweme_type", aweme.awemeType)
                .appendParam("request_id", aweme.getRequestId());
    }
}
