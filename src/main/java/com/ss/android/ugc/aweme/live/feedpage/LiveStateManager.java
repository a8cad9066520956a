/*
 * Creates the live-state Retrofit service against Api.BASE_URL the first time it is asked for,
 * then returns that same instance.
 */
package com.ss.android.ugc.aweme.live.feedpage;

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.ss.android.ugc.aweme.app.api.Api;

/** Holds the live-state API on the app's API host. */
public class LiveStateManager {
    private LiveStateApi liveStateApi;

    /**
     * Because the method is synchronized, two threads asking first on one manager still create
     * only one service.
     */
    public synchronized LiveStateApi getLiveStateApi() {
        if (liveStateApi == null) {
            liveStateApi = RetrofitFactory.getService().createNewRetrofit(Api.BASE_URL).create(LiveStateApi.class);
        }
        return liveStateApi;
    }
}
