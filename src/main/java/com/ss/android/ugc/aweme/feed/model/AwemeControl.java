package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What a video allows others to do with it. */
public class AwemeControl implements Serializable {
    static final AwemeControl DEFAULT = new AwemeControl();

    @SerializedName("can_show_comment")
    public boolean canShowComment = true;

    public boolean canShowComment() {
        return canShowComment;
    }
}
