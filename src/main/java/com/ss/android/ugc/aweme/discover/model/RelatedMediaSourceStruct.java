package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The film or series that a challenge is about: its title, episodes, source and buttons. */
public class RelatedMediaSourceStruct implements Serializable {
    @SerializedName("title")
    public String title;
    /** 1 a film, 2 a series. */
    @SerializedName("category")
    public int category;
    @SerializedName("episode_info")
    public MovieSource episodeInfo;
    @SerializedName("episodes")
    public List<EpisodeData> episodes;
    @SerializedName("button")
    public MediaSourceButtonStruct button;
    @SerializedName("read_more_url")
    public String readMoreUrl;
    @SerializedName("compass_id")
    public String compassId;
}
