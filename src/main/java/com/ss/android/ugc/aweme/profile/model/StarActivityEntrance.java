/*
 * Plain data holder for a profile's star activity entrance, filled from JSON through the Gson
 * field names on each field and read through getters. ProfileStarActivityView reads it to choose
 * an icon, show the description, route clicks to the open and web urls, and log ad events when
 * awemeRawAd is present.
 */
package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.utils.StringJsonAdapterFactory;

import java.io.Serializable;

public class StarActivityEntrance implements Serializable {

    @SerializedName("description")
    String description;
    @SerializedName("head_image")
    UrlModel headImage;
    /**
     * ProfileStarActivityView draws a built-in icon for values 1, 2 and 3 when headImage is null;
     * with no head image, any other value hides the entrance.
     */
    @SerializedName("type")
    int type;

    @SerializedName("open_url")
    String openUrl;
    @SerializedName("web_url")
    String webUrl;
    /**
     * The JsonAdapter annotation makes Gson read this field through StringJsonAdapterFactory
     * rather than its default object mapping; a null value means ProfileStarActivityView logs no
     * ad show, click or show_fail events.
     */
    @SerializedName("raw_ad_data")
    @JsonAdapter(StringJsonAdapterFactory.class)
    AwemeRawAd awemeRawAd;

    public AwemeRawAd getAwemeRawAd() {
        return awemeRawAd;
    }

    public String getDescription() {
        return description;
    }

    public UrlModel getHeadImage() {
        return headImage;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public int getType() {
        return type;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setAwemeRawAd(final AwemeRawAd awemeRawAd) {
        this.awemeRawAd = awemeRawAd;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setHeadImage(final UrlModel headImage) {
        this.headImage = headImage;
    }

    public void setOpenUrl(final String openUrl) {
        this.openUrl = openUrl;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setWebUrl(final String webUrl) {
        this.webUrl = webUrl;
    }
}
