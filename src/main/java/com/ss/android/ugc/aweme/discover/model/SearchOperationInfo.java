package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.io.Serializable;

/** The operation (activity) card: the operation itself, and the live room it shows. */
public class SearchOperationInfo implements Serializable {
    /** The operation's live room: its anchor's live video. */
    @SerializedName("aweme_info")
    public Aweme aweme;
    @SerializedName("operation")
    public SearchOperation operation;

    public SearchOperation getOperation() {
        return operation;
    }
}
