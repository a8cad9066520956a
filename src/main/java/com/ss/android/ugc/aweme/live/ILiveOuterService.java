package com.ss.android.ugc.aweme.live;

/** The live plugin's entry for the app's own pages. */
public interface ILiveOuterService {
    ILiveWatcherUtils getLiveWatcherUtils();

    /** The room calls and players; null when the live plugin is not loaded. */
    LiveApi getLive();

    /** The live plugin's debug entry (the test settings open a room by id through it). */
    ILiveDebugHandler getDebugHandler();

    interface ILiveDebugHandler {
        /** The Activity that plays a room, given its "room_id" extra. */
        Class<?> getRoomActivityClass();
    }
}
