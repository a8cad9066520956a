package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The raw ad of a card: its creative and the log extra that its events carry. */
public class AwemeRawAd implements Serializable {
    @SerializedName("creative_id")
    public Long creativeId;
    @SerializedName("log_extra")
    public String logExtra;
    @SerializedName("web_url")
    public String webUrl;
    /** The Lynx page of the ad's button, shown in search results. */
    @SerializedName("lynx_button_url")
    public String lynxButtonUrl;
    @SerializedName("group_id")
    public Long groupId;
    @SerializedName("click_track_url_list")
    public com.ss.android.ugc.aweme.base.model.UrlModel clickTrackUrlList;
    /** The search ad's id and its kind (1: a plain result row, not reported as a show). */
    @SerializedName("id")
    public long id;
    @SerializedName("ad_type")
    public int adType;
    /** The ad's own link (an app or mini-app schema, or a web page). */
    @SerializedName("open_url")
    public String openUrl;
    /** The mini app that the ad opens. */
    @SerializedName("mp_url")
    public String microAppUrl;
    /** Data for the mini app's app and its landing page. */
    @SerializedName("app_data")
    public String appData;
    @SerializedName("native_site_ad_info")
    public String nativeSiteAdInfo;
    /** The colour that a search ad tints the page with, as Color.parseColor reads it. */
    @SerializedName("background_color")
    public String backgroundColor;
    /** The colour of the ad's learn-more button and bars. */
    @SerializedName("learn_more_bg_color")
    public String learnMoreBgColor;

    /** The creative id as text, or null when the ad has none. */
    public String getCreativeIdStr() {
        return creativeId == null ? null : String.valueOf(creativeId);
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getMicroAppUrl() {
        return microAppUrl;
    }

    public String getAppData() {
        return appData;
    }

    public String getNativeSiteAdInfo() {
        return nativeSiteAdInfo;
    }

    @SerializedName("ad_id")
    public Long adId;
    /** 1: a Dou+ promotion that a creator bought for the video. */
    @SerializedName("system_origin")
    public int systemOrigin;
    /** Above 0 for an ad that leads into a live room: 1 a live video ad, 2 a room ad. */
    @SerializedName("live_ad_type")
    public Integer liveAdType;
    /** Whether a room ad still sends the video click events. */
    @SerializedName("send_video_click")
    public boolean sendVideoClick;
    /** The enter_from_merge that a direct live ad's room entry reports. */
    @SerializedName("live_enter_from_merge")
    public String liveEnterFromMerge;
    /** The ad's indication link (the line that follows an object in the video). */
    @SerializedName("indicator_data")
    public IndicatorData indicatorData;

    public IndicatorData getIndicatorData() {
        return indicatorData;
    }

    /** The ad's cards by position ("3" the half web page card, "4", "5" the end card). */
    @SerializedName("card_infos")
    public java.util.Map<String, CardStruct> cardInfos;
    /** Set once the card was closed by a click, so it does not come back. */
    public boolean cardOnceClick;

    public java.util.Map<String, CardStruct> getCardInfos() {
        return cardInfos;
    }

    public boolean isCardOnceClick() {
        return cardOnceClick;
    }

    public void setCardOnceClick(boolean cardOnceClick) {
        this.cardOnceClick = cardOnceClick;
    }

    /** Which recommendation the ad may request after it: 1 similar ads, 2 more materials. */
    @SerializedName("get_ad_status")
    public int getAdStatus;
    /** How long (ms) after the trigger the recommendation is requested. */
    @SerializedName("get_ad_time")
    public int getAdTime;
    @SerializedName("recommend_extra")
    public String recommendExtra;
    @SerializedName("recommend_title")
    public String recommendTitle;

    public int getGetAdStatus() {
        return getAdStatus;
    }

    public int getGetAdTime() {
        return getAdTime;
    }

    public String getRecommendExtra() {
        return recommendExtra;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }
    /** The app that the ad promotes: its package, name and download url. */
    @SerializedName("package")
    public String packageName;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("download_url")
    public String downloadUrl;
    /** The kind of search ad: 1 is shown as a row of the search results. */
    @SerializedName("search_ad_type")
    public int searchAdType;
    /** Hide the ad when its app is already installed. */
    @SerializedName("hide_if_exists")
    public boolean isHideIfExists;
    /** The ad's text label. */
    @SerializedName("label")
    public AwemeTextLabelModel label;

    /** The shop ad's data that the goods page logs with the video. */
    @SerializedName("shop_ad_data")
    public String shopAdData;

    public Long getGroupId() {
        return groupId;
    }

    public String getShopAdData() {
        return shopAdData;
    }

    /** What a click on the ad does: web, app, dial, form, redpacket, counsel or coupon. */
    public String type;
    /** How the ad's button and page come in; 2 opens its web page. */
    @SerializedName("animation_type")
    public int animationType;
    /** Seconds into the video when the ad's button shows (0: no timed button). */
    @SerializedName("show_button_seconds")
    public int showButtonSeconds;
    @SerializedName("web_title")
    public String webTitle;
    @SerializedName("quick_app_url")
    public String quickAppUrl;
    @SerializedName("disable_download_dialog")
    public boolean isDisableDownloadDialog;
    @SerializedName("is_report_enable")
    public boolean isReportEnable;
    @SerializedName("use_ordinary_web")
    public boolean useOrdinaryWeb = true;
    @SerializedName("download_mode")
    public int downloadMode;
    @SerializedName("link_mode")
    public int linkMode;
    @SerializedName("support_multiple")
    public boolean isSupportMultiple;
    @SerializedName("use_default_color")
    public boolean isUseDefaultColor;

    public String getType() {
        return type;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Long getCreativeId() {
        return creativeId;
    }

    /** The number a dial ad calls, and the page a form ad opens. */
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("form_url")
    public String formUrl;

    /** How the landing page preloads: 4 its offline package, 9 its Lynx channels, else Flutter. */
    @SerializedName("preload_web")
    public int preloadWeb;
    @SerializedName("native_site_config")
    public NativeSiteConfig nativeSiteConfig;
    @SerializedName("preload_data")
    public PreloadData preloadData;

    /** The ad's third-party show tracking URLs. */
    @SerializedName("track_url_list")
    public com.ss.android.ugc.aweme.base.model.UrlModel trackUrlList;

    public String getLogExtra() {
        return logExtra;
    }

    public com.ss.android.ugc.aweme.base.model.UrlModel getClickTrackUrlList() {
        return clickTrackUrlList;
    }

    public com.ss.android.ugc.aweme.base.model.UrlModel getTrackUrlList() {
        return trackUrlList;
    }

    /** Whether the ad has click track URLs to report its clicks to. */
    public boolean isClickTrackUrlListValid() {
        return clickTrackUrlList != null && clickTrackUrlList.getUrlList() != null && !clickTrackUrlList.getUrlList().isEmpty();
    }

    /** A Lynx ad's raw data (its button's page data, with a live appointment's group id). */
    @SerializedName("lynx_raw_data")
    public String lynxRawData;

    /** The ad's OM SDK measurement (its VAST icons). */
    public transient com.ss.android.ugc.aweme.commercialize.model.OmVast omVast;

    /** A TopView (splash) ad's data: its live room's counts. */
    @SerializedName("splash_info")
    public SplashInfo splashInfo;
}
