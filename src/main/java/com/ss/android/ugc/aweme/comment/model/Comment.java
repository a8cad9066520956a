package com.ss.android.ugc.aweme.comment.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A comment on a video. */
public class Comment implements Serializable {
    @SerializedName("cid")
    public String cid;
    @SerializedName("text")
    public String text;

    @SerializedName("user")
    public com.ss.android.ugc.aweme.profile.model.User user;
    @SerializedName("digg_count")
    public int diggCount;
    /** Whether the current user likes the comment. */
    @SerializedName("user_digged")
    public boolean userDigged;
    /** Whether the video's author likes the comment. */
    @SerializedName("author_digged")
    public boolean authorDigged;
}
