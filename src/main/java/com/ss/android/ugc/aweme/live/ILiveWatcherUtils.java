package com.ss.android.ugc.aweme.live;

/** Takes the viewer into live rooms. */
public interface ILiveWatcherUtils {
    /** Enters the builder's anchor's room. */
    void sendEnter(LiveEnterBuilder builder);
}
