package com.bytedance.android.live.network;

import com.ss.android.ugc.aweme.framework.services.IRetrofit;
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.ss.android.ugc.aweme.app.api.Api;

/**
 * The live module's API client: the webcast paths on the app's API host (a setting).
 */
public class LiveClient {
    private static final LiveClient INSTANCE = new LiveClient();
    private final IRetrofit retrofit = RetrofitFactory.getService().createNewRetrofit(Api.BASE_URL);

    public static LiveClient getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
