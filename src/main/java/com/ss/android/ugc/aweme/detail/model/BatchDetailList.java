package com.ss.android.ugc.aweme.detail.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/** The answer of the batch video-detail request: the videos asked for that exist. */
public class BatchDetailList {
    @SerializedName("aweme_details")
    public List<Aweme> items;

    public List<Aweme> getItems() {
        return items;
    }
}
