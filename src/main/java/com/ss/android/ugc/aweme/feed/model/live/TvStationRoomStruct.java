package com.ss.android.ugc.aweme.feed.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A TV-station room: idle while no programme is on. */
public class TvStationRoomStruct implements Serializable {
    @SerializedName("is_idle")
    public boolean isIdle;
}
