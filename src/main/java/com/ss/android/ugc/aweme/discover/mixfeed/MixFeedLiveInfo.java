/*
 * Holds the live card of the mixed feed as Gson reads it: each field is filled from the JSON key
 * named in its SerializedName, and a key missing from the answer leaves that field null. The
 * getters hand the fields back through MixFeedInfo without change.
 */
package com.ss.android.ugc.aweme.discover.mixfeed;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.live.model.LiveRoomData;

import java.util.List;

/** The live card of the mixed feed (server type 29): its rooms, title, label and gradient colours. */
public class MixFeedLiveInfo implements MixFeedInfo {
    @SerializedName("items")
    public List<LiveRoomData> items;
    @SerializedName("title")
    public String title;
    @SerializedName("schema")
    public String schema;
    @SerializedName("bullet_schema")
    public String bulletSchema;
    @SerializedName("top_color")
    public String topColor;
    @SerializedName("bottom_color")
    public String bottomColor;
    @SerializedName("label")
    public String label;

    @Override
    public List<LiveRoomData> getItems() {
        return items;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSchema() {
        return schema;
    }

    @Override
    public String getBulletSchema() {
        return bulletSchema;
    }

    /**
     * Returns the same list as getItems, since both getters read items, so any change to that
     * field shows through either one.
     */
    @Override
    public List<LiveRoomData> getData() {
        return items;
    }

    @Override
    public String getTopColor() {
        return topColor;
    }

    @Override
    public String getBottomColor() {
        return bottomColor;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
