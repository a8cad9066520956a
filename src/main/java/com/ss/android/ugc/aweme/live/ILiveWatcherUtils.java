package com.ss.android.ugc.aweme.live;

/** Takes the viewer into live rooms. */
public interface ILiveWatcherUtils {
    /** Enters the builder's anchor's room. */
    void sendEnter(LiveEnterBuilder builder);

    /** Enters the room from the hot feed. */
    default void enterLiveRoom(LiveEnterBuilder builder) {
        sendEnter(builder);
    }

    /** Enters the room from the follow feed. */
    default void watchLive(LiveEnterBuilder builder) {
        sendEnter(builder);
    }
}
