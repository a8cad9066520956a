/*
 * Holds a movie card of the results, read by Gson: the video, the film, where it plays and the
 * banner under it.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/** The movie card. */
public class SearchMovie implements Serializable {
    /**
     * Null when the answer has no aweme key, and getAweme then returns null.
     */
    @SerializedName("aweme")
    public Aweme aweme;
    @SerializedName("movie")
    public Movie movie;
    /** Where it plays, with its episodes. */
    @SerializedName("movie_source")
    public MovieSource movieSource;
    @SerializedName("banner")
    public MovieBanner banner;

    public Aweme getAweme() {
        return aweme;
    }
}
