package com.ss.android.ugc.aweme.search.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import com.ss.android.ugc.aweme.live.model.LiveRoomData;

/** A live collection card: its live room, or its live items with the card's title. */
public class CollectionLive implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("search_result_id")
    public String searchResultId;
    @SerializedName("live_data")
    public LiveRoomData liveData;
    /** The live items of a card of several rooms. */
    @SerializedName("aweme_list")
    public java.util.List<com.ss.android.ugc.aweme.feed.model.Aweme> list;
}
