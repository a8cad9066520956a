/*
 * Holds a mix (playlist) as Gson fills it: its id and name, its episode counts in a nested
 * MixStatisStruct, and its cover and author. Any field missing from the JSON stays null.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A playlist (mix) of videos. */
public class MixStruct implements Serializable {
    @SerializedName("mix_id")
    public String mixId;
    @SerializedName("mix_name")
    public String mixName;
    @SerializedName("statis")
    public MixStatisStruct statis;
    @SerializedName("cover_url")
    public com.ss.android.ugc.aweme.base.model.UrlModel cover;
    @SerializedName("author")
    public com.ss.android.ugc.aweme.profile.model.User author;
}
