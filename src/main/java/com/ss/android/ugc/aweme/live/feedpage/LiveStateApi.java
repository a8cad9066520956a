package com.ss.android.ugc.aweme.live.feedpage;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Asks whether anchors are still live: by user ids, or at a room's own status URL. */
public interface LiveStateApi {
    @GET("/webcast/room/live_state/")
    Observable<LiveStateResponse> liveStates(@Query("user_ids") String userIds);

    @GET
    Observable<String> byteLiveStates(@Url String statusUrl);
}
