package com.ss.android.ugc.aweme.commercialize.listener;

/** Told of the actions on an ad view that a long-video ad callback binds. */
public interface AdActionListener {
    /** A follow on the ad's user card failed. */
    void onFollowFailed(Exception exception);
}
