package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.io.Serializable;

/**
 * One row of the live tab: a live card (type 1, its room in the aweme), or a title (2), "nothing
 * found" (3) or "no more" (4) row.
 */
public class SearchLiveStruct implements Serializable {
    @SerializedName("type")
    public int type = 1;
    @SerializedName("aweme_info")
    public Aweme liveAweme;
    @SerializedName("rank")
    public Integer rank;
    @SerializedName("result_source")
    public String resultSource;
    public LogPbBean logPbBean;

    public Aweme getLiveAweme() {
        return liveAweme;
    }

    /** Whether this row is a live card. */
    public boolean isSearchLiveCrad() {
        return type == 1;
    }
}
