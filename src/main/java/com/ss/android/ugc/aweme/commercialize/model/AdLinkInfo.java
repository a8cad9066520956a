package com.ss.android.ugc.aweme.commercialize.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/**
 * A link that an ad or a search result carries: the pages it opens (an app link first, else the web
 * page with its title) and, for an easter egg, the material to play and its type.
 */
public class AdLinkInfo implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("web_url")
    public String webUrl;
    @SerializedName("open_url")
    public String openUrl;
    @SerializedName("web_title")
    public String webTitle;
    @SerializedName("source_url")
    public UrlModel sourceUrl;
    /** The material's type, one of EggConstants.EggSourceType's. */
    @SerializedName("source_type")
    public String sourceType;
}
