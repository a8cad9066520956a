package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchCardInfo;

import java.io.Serializable;

/** One poster of a movie banner card (card_info kind 3): its picture, title, page and ids. */
public class SearchMovieBanner implements Serializable {
    @SerializedName("poster")
    public UrlModel poster;
    @SerializedName("title")
    public String title;
    @SerializedName("schema")
    public String schema;
    @SerializedName("cid")
    public long cid;
    @SerializedName("eid")
    public long eid;
    @SerializedName("aid")
    public long aid;
    @SerializedName("agid")
    public long agid;
    /** Where the film plays (its source platform); null when unknown. */
    @SerializedName("source_type")
    public Integer sourceType;
    /** The card that the banner shows in. */
    public transient SearchCardInfo cardInfo;
    /** Whether its show has been logged. */
    public transient boolean hasMob;
}
