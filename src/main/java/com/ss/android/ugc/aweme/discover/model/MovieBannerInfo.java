package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The posters of a movie banner card. */
public class MovieBannerInfo implements Serializable {
    @SerializedName("banners")
    public List<SearchMovieBanner> banners = new ArrayList<>();
}
