package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The easter egg that plays when a comment matches regex: its material, its id and the pages it
 * links to.
 */
public class ItemCommentEggData implements Serializable {
    @SerializedName("material_url")
    public String materialUrl;
    @SerializedName("file_type")
    public String fileType;
    @SerializedName("regex")
    public String regex;
    @SerializedName("egg_id")
    public String eggId;
    @SerializedName("web_url")
    public String webUrl;
    @SerializedName("open_url")
    public String openUrl;
}
