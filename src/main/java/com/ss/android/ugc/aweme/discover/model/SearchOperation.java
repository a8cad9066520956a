package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.Serializable;
import java.util.List;

/** An operation: its title, banner (shown when scale is 1), link and the users who take part. */
public class SearchOperation implements Serializable {
    @SerializedName("desc")
    public String desc;
    @SerializedName("banner")
    public UrlModel banner;
    @SerializedName("scale")
    public Integer scale;
    @SerializedName("link")
    public String link;
    /** The live room's video stands upright (3:4), else it lies (16:9). */
    @SerializedName("is_portrait_video")
    public boolean isPortraitVideo;
    @SerializedName("related_users")
    public List<User> relatedUsers;
}
