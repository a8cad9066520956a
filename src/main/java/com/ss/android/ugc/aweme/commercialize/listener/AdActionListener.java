package com.ss.android.ugc.aweme.commercialize.listener;

/** Told of the actions on an ad view that a long-video ad callback binds. */
public interface AdActionListener {
    void onFollowFailed(Exception exception);
}
