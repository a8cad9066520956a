package com.ss.android.ugc.aweme.live;

/** The live plugin's entry for the app's own pages. */
public interface ILiveOuterService {
    ILiveWatcherUtils getLiveWatcherUtils();

    /** The room calls and players; null when the live plugin is not loaded. */
    LiveApi getLive();

    /** A preview player; onFirstFrame runs when its stream starts showing. */
    com.ss.android.ugc.aweme.live.player.LivePlayHelper generateLivePlayHelper(Runnable onFirstFrame,
            com.ss.android.ugc.aweme.live.player.LivePlayHelperListener listener);

    /** The live-state queries of the cards that show rooms. */
    com.ss.android.ugc.aweme.live.feedpage.LiveStateManager getLiveStateManager();

    /** The live plugin's services for the app's pages; null when the plugin offers none. */
    default ILiveAllService getILiveAllService() {
        return null;
    }

    /** The live plugin's debug entry (the test settings open a room by id through it). */
    ILiveDebugHandler getDebugHandler();

    interface ILiveDebugHandler {
        /** The Activity that plays a room, given its "room_id" extra. */
        Class<?> getRoomActivityClass();
    }
}
