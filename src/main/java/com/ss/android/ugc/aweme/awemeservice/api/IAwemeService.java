package com.ss.android.ugc.aweme.awemeservice.api;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** The app's shared store of the videos it has loaded, by aid. */
public interface IAwemeService {
    /** Stores the video (the latest copy wins) and returns the stored one. */
    Aweme updateAweme(Aweme aweme);

    Aweme getAwemeById(String aid);

    Aweme getRawAdAwemeById(String aid);
}
