package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Where a film or series plays: its album on a platform, how many episodes it has and whether it goes on. */
public class MovieSource implements Serializable {
    @SerializedName("album_id")
    public String albumId;
    @SerializedName("mp_id")
    public String mpId;
    @SerializedName("mp_name")
    public String mpName;
    @SerializedName("seqs_count")
    public int seqsCount;
    @SerializedName("has_more")
    public boolean hasMore;
    /** 2 once the series is finished. */
    @SerializedName("status")
    public int status;
    @SerializedName("schema_type")
    public int schemaType;
    @SerializedName("title")
    public String title;
    @SerializedName("cid")
    public String cid;
    @SerializedName("cover")
    public com.ss.android.ugc.aweme.base.model.UrlModel cover;
    /** The page that plays it. */
    @SerializedName("schema")
    public String schema;
    @SerializedName("episodes")
    public java.util.List<EpisodeData> episodes;
    @SerializedName("first_episode")
    public EpisodeData firstEpisodeData;

    public String getTitle() {
        return title;
    }

    public com.ss.android.ugc.aweme.base.model.UrlModel getCover() {
        return cover;
    }

    /** The platform's icon. */
    @SerializedName("mp_icon")
    public com.ss.android.ugc.aweme.base.model.UrlModel mpIcon;
}
