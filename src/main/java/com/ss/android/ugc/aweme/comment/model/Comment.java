package com.ss.android.ugc.aweme.comment.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A comment on a video. */
public class Comment implements Serializable {
    @SerializedName("cid")
    public String cid;
    @SerializedName("text")
    public String text;
}
