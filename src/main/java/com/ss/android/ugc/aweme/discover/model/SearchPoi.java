/*
 * Holds one place result as Gson reads it: the place comes from poi_info, and the two log fields
 * have no wire name of their own.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;

import java.io.Serializable;

/** A place in search results. */
public class SearchPoi implements Serializable {
    public String logPb;
    @SerializedName("poi_info")
    public PoiStruct poi;
    public LogPbBean logPbBean;
}
