package com.ss.android.ugc.aweme.live;

import com.bytedance.android.livesdkapi.depend.live.SharedLivePlayer;
import com.ss.android.ugc.aweme.live.feedpage.LiveStateResponse;
import com.ss.android.ugc.aweme.live.response.LiveResponse;

import java.util.HashMap;

import io.reactivex.Observable;

/** The live plugin's room calls and players that the feed's live cards use. */
public interface LiveApi {
    /** The hot feed's preview player, or null when none plays. */
    SharedLivePlayer getSharedPlayer();

    /** The follow feed's room preview player, or null when none plays. */
    SharedLivePlayer getRoomPlayer();

    /** Pre-enters a room before the viewer taps it. */
    Observable<LiveResponse<Object>> enterRoom(long roomId, long type, int scenario, long enterTime,
            HashMap<String, String> params);

    /** Tells the room that the viewer still watches, as the given role. */
    Observable<LiveResponse<Object>> pingRoom(long roomId, int type, String role, int pingType);

    /** Which of the given users (comma-separated ids) are live, and in which room. */
    Observable<LiveStateResponse> getLiveState(String userIds);
}
