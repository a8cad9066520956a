package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

/** A discovery page banner; an ad banner carries its creative id, log extra and track URLs. */
public class Banner {
    @SerializedName("creative_id")
    public String creativeId;
    @SerializedName("log_extra")
    public String logExtra;
    @SerializedName("track_url_list")
    public UrlModel trackUrlList;
    @SerializedName("click_track_url_list")
    public UrlModel clickTrackUrlList;

    public String getCreativeId() {
        return creativeId;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public UrlModel getTrackUrlList() {
        return trackUrlList;
    }

    public UrlModel getClickTrackUrlList() {
        return clickTrackUrlList;
    }
}
