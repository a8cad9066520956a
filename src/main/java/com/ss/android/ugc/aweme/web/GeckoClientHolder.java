package com.ss.android.ugc.aweme.web;

import com.bytedance.ies.geckoclient.GeckoClient;
import com.ss.android.ugc.aweme.utils.GeckoUtils;

/** The web pages' Gecko clients by access key, once the holder exists. */
public final class GeckoClientHolder {
    private static GeckoClientHolder instance;

    private GeckoClientHolder() {
    }

    /** The holder; with create false, null until someone has made it. */
    public static synchronized GeckoClientHolder getInstance(boolean create) {
        if (instance == null && create) {
            instance = new GeckoClientHolder();
        }
        return instance;
    }

    /** The app's Gecko client when it serves this access key, else null. */
    public GeckoClient getClient(String accessKey) {
        GeckoClient client = GeckoUtils.getClient();
        return client != null && client.getAccessKey().equals(accessKey) ? client : null;
    }
}
