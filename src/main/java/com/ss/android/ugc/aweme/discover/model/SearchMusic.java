package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;
import com.ss.android.ugc.aweme.music.model.Music;

import java.io.Serializable;

/** A track in the music tab's results, with the request and log_pb it came with. */
public class SearchMusic implements Serializable {
    @SerializedName("music_info")
    public Music music;
    public String requestId;
    public LogPbBean logPb;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setLogPb(LogPbBean logPb) {
        this.logPb = logPb;
    }
    /** The kind of card: a plain track (CardType.TYPE_NORMAL) or a cluster of tracks (CardType.TYPE_CLUSTER). */
    @SerializedName("card_type")
    public int cardType;
    /** The tracks of a cluster card. */
    @SerializedName("music_list")
    public java.util.List<Music> musicList;
}
