package com.ss.android.ugc.aweme.live;

/** Takes the viewer into live rooms. */
public interface ILiveWatcherUtils {
    /** Enters the builder's anchor's room. */
    void sendEnter(LiveEnterBuilder builder);

    /** Opens the live room roomId, entered from enterFrom with the bundle's log params. */
    void watchLive(android.content.Context context, long roomId, android.os.Bundle bundle, String enterFrom);

    /** Enters the room from the hot feed. */
    default void enterLiveRoom(LiveEnterBuilder builder) {
        sendEnter(builder);
    }

    /** Enters the room from the follow feed. */
    default void watchLive(LiveEnterBuilder builder) {
        sendEnter(builder);
    }
}
