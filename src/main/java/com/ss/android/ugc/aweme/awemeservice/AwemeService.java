package com.ss.android.ugc.aweme.awemeservice;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.concurrent.ConcurrentHashMap;

/** The app's video store: every list that loads videos puts them here, detail pages read them back. */
public final class AwemeService implements IAwemeService {
    private static final AwemeService INSTANCE = new AwemeService();
    private final ConcurrentHashMap<String, Aweme> awemes = new ConcurrentHashMap<>();

    private AwemeService() {
    }

    public static IAwemeService getService(boolean create) {
        return INSTANCE;
    }

    @Override
    public Aweme updateAweme(Aweme aweme) {
        if (aweme == null || TextUtils.isEmpty(aweme.getAid())) {
            return aweme;
        }
        awemes.put(aweme.getAid(), aweme);
        return aweme;
    }

    @Override
    public Aweme getAwemeById(String aid) {
        return aid == null ? null : awemes.get(aid);
    }

    /** Ads are stored with the rest; an ad's aweme is read back by its aid. */
    @Override
    public Aweme getRawAdAwemeById(String aid) {
        return getAwemeById(aid);
    }
}
