package com.ss.android.ugc.aweme.specialtopic.data;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.discover.model.Commodity;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.live.model.LiveRoomData;

import java.io.Serializable;
import java.util.List;

/** A row of the special-topic feed: by feed_type live rooms (2), goods (5) or a video (65280). */
public class SpecialTopicItem implements Serializable {
    @SerializedName("feed_type")
    public int feedType;
    @SerializedName("aweme")
    public Aweme aweme;
    @SerializedName("live_room_list")
    public LiveRoomList liveRoomList;
    @SerializedName("commodity")
    public CommodityList commodity;

    /** The live rooms of a live row. */
    public static class LiveRoomList implements Serializable {
        @SerializedName("rooms")
        public List<LiveRoomData> rooms;
    }

    /** The goods of a goods row. */
    public static class CommodityList implements Serializable {
        @SerializedName("products")
        public List<Commodity> products;
    }
}
