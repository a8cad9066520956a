/*
 * Declares a single no-argument, no-result release() operation for implementers.
 */
package com.ss.android.ugc.aweme.flowfeed.utils;

public interface FeedReleasable {

    void release();
}
