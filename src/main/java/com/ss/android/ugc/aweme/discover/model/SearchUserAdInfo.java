package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** The ad link that a user card in the search results carries: what it opens and how it reports. */
public class SearchUserAdInfo implements Serializable {
    @SerializedName("id")
    public Long id;
    @SerializedName("open_url")
    public String openUrl;
    @SerializedName("mp_url")
    public String mpUrl;
    @SerializedName("web_url")
    public String webUrl;
    @SerializedName("web_title")
    public String webTitle;
    @SerializedName("log_extra")
    public String logExtra;
    @SerializedName("click_track_url_list")
    public UrlModel clickTrackUrlList;
}
