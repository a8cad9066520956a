package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A mix's counts: the episode that the viewer is on, the last one published, its plays. */
public class MixStatisStruct implements Serializable {
    @SerializedName("current_episode")
    public int currentEpisode;
    @SerializedName("updated_to_episode")
    public int updatedToEpisode;
    @SerializedName("play_vv")
    public long playVV;
}
