package com.ss.android.ugc.aweme.flowfeed.utils;

/** Told once a list's item animations have finished and its scroll has settled. */
public interface ScrollSettleListener {
    void onSettled();
}
