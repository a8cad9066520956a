package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One episode of a film or series: its number, the number's label and its title. */
public class EpisodeData implements Serializable {
    @SerializedName("seq")
    public int seq;
    @SerializedName("seq_str")
    public String seqStr;
    @SerializedName("title")
    public String title;
    /** The page that plays the episode. */
    @SerializedName("schema")
    public String scheme;
    /** The episode's corner tag, such as a VIP mark; null for none. */
    @SerializedName("long_video_tag")
    public LongVideoTag longVideoTag;
}
