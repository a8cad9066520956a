package com.ss.android.ugc.aweme.music.network;

import com.ss.android.ugc.aweme.app.api.Api;

public final class MusicApi {
    /** The music APIs are served by the app's API host. */
    public static final String BASE_URL = Api.BASE_URL;

    private MusicApi() {
    }
}
