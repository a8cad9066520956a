package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.Serializable;

/** One video. */
public class Aweme implements Serializable {
    /**
     * False while the video comes from a card's first, shortened payload; true once it is the full
     * video of the complete response.
     */
    public transient boolean isCompleted = true;
    @SerializedName("aweme_id")
    public String aid;
    @SerializedName("author")
    public User author;

    public String getAid() {
        return aid;
    }

    public User getAuthor() {
        return author;
    }

    @SerializedName("desc")
    public String desc;
    /** The author's enterprise (business account) type; 0 for a person. */
    @SerializedName("enterprise_type")
    public int enterpriseType;
    @SerializedName("aweme_type")
    public int awemeType;
    @SerializedName("aweme_control")
    public AwemeControl awemeControl;
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("challenge_id")
    public String challengeId;
    public String requestId;
    /** The video's position in the list that shows it. */
    public int awemePosition;
    /** The ranges of the description that match the search's words. */
    @SerializedName("position")
    public java.util.List<com.ss.android.ugc.aweme.discover.model.Position> position;
    /** Set once its challenges stand in its text extras as hashtags. */
    @SerializedName("is_hash_tag")
    public int hashTag;
    /** A live item's room. */
    @SerializedName("new_live_room_data")
    public com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct newLiveRoomData;
    /** The search result's extras: a live room's goods, a shop, a video anchor. */
    @SerializedName("search_extra_struct")
    public com.ss.android.ugc.aweme.feed.model.search.SearchExtraStruct searchExtraStruct;

    /** The title of a live item, shown over its room's own title. */
    @SerializedName("title")
    public String title;

    public int getEnterpriseType() {
        return enterpriseType;
    }

    public com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct getNewLiveRoomData() {
        return newLiveRoomData;
    }

    public boolean isHashTag() {
        return hashTag == 1;
    }
    @SerializedName("is_ads")
    public boolean isAd;

    /** Whether the video is an ad. */
    public boolean isAd() {
        return isAd;
    }

    /** Set on a video of a hot search list, of the hot video list, and of a mix (collection). */
    @SerializedName("hot_search_info")
    public java.util.Map<String, Object> hotSearchInfo;
    @SerializedName("hot_list")
    public java.util.Map<String, Object> hotListInfo;
    @SerializedName("mix_info")
    public MixStruct mixInfo;

    public boolean isHotSearchAweme() {
        return hotSearchInfo != null;
    }

    public boolean isHotVideoAweme() {
        return hotListInfo != null;
    }

    public boolean isMixAweme() {
        return mixInfo != null;
    }

    /** Type 101 is a live stream shown as a video card. */
    public boolean isLive() {
        return awemeType == 101;
    }

    /** Type 52 is a video that comes from Xigua. */
    public boolean isAwemeFromXiGua() {
        return awemeType == 52;
    }

    /** Type 53 is a video that comes from DongCheDi. */
    public boolean isAwemeFromDongCheDi() {
        return awemeType == 53;
    }

    /** What the video allows; everything when the server sends no control. */
    public AwemeControl getAwemeControl() {
        return awemeControl == null ? AwemeControl.DEFAULT : awemeControl;
    }

    public String getDesc() {
        return desc;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Aweme && aid != null && aid.equals(((Aweme) o).aid));
    }

    @Override
    public int hashCode() {
        return aid == null ? 0 : aid.hashCode();
    }

    /** The city, tab and collection of a video opened from a city card; null otherwise. */
    public String cityId;
    public String tabId;
    public String collectionId;

    public String getCityId() {
        return cityId;
    }

    public String getTabId() {
        return tabId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    /** The ad this video is, if it is one. */
    @SerializedName("raw_ad_data")
    public AwemeRawAd awemeRawAd;

    public AwemeRawAd getAwemeRawAd() {
        return awemeRawAd;
    }

    @SerializedName("statistics")
    public AwemeStatistics statistics;
    /** 1 when the current user has digged (liked) the video. */
    @SerializedName("user_digg")
    public int userDigg;

    public AwemeStatistics getStatistics() {
        return statistics;
    }
    @SerializedName("text_extra")
    public java.util.List<com.ss.android.ugc.aweme.model.TextExtraStruct> textExtra;
    @SerializedName("music")
    public com.ss.android.ugc.aweme.music.model.Music music;
    /** The live room when the author is live. */
    @SerializedName("room")
    public com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct room;
    @SerializedName("stream_url")
    public StreamUrlModel streamUrlModel;
    @SerializedName("video_feed_tag")
    public String videoFeedTag;

    public com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct getRoom() {
        return room;
    }

    public StreamUrlModel getStreamUrlModel() {
        return streamUrlModel;
    }

    public String getVideoFeedTag() {
        return videoFeedTag;
    }
    @SerializedName("cha_list")
    public java.util.List<com.ss.android.ugc.aweme.discover.model.Challenge> challengeList;

    public int getAwemeType() {
        return awemeType;
    }

    /** Adds a hashtag text extra (type 1) for each challenge that the text extras don't name yet. */
    public void convertChallengeToHashTag() {
        if (challengeList == null) return;
        if (textExtra == null) textExtra = new java.util.ArrayList<>();
        for (com.ss.android.ugc.aweme.discover.model.Challenge challenge : challengeList) {
            boolean named = false;
            for (com.ss.android.ugc.aweme.model.TextExtraStruct extra : textExtra) {
                named |= extra.type == 1 && android.text.TextUtils.equals(extra.hashTagName, challenge.chaName);
            }
            if (named) continue;
            com.ss.android.ugc.aweme.model.TextExtraStruct extra = new com.ss.android.ugc.aweme.model.TextExtraStruct();
            extra.type = 1;
            extra.hashTagName = challenge.chaName;
            extra.cid = challenge.getCid();
            textExtra.add(extra);
        }
    }

    /** The id of the video that this one forwards; empty when it is an original. */
    @SerializedName("forward_item_id")
    public String forwardItemId;

    public boolean isForwardAweme() {
        return forwardItemId != null && !forwardItemId.isEmpty();
    }

    public java.util.List<com.ss.android.ugc.aweme.model.TextExtraStruct> getTextExtra() {
        return textExtra;
    }

    @SerializedName("video")
    public Video video;
    /** The images of a photo post (aweme type 2). */
    @SerializedName("image_infos")
    public java.util.List<ImageInfo> imageInfos;
    /** The goods that the video promotes, if any. */
    @SerializedName("simple_promotion")
    public com.ss.android.ugc.aweme.commerce.model.SimplePromotion promotion;

    public Video getVideo() {
        return video;
    }

    public com.ss.android.ugc.aweme.commerce.model.SimplePromotion getPromotion() {
        return promotion;
    }

    public String getAuthorUid() {
        return author == null ? null : author.getUid();
    }

    /** The video's anchor (link), if it carries one. */
    @SerializedName("anchor_info")
    public AnchorInfo anchorInfo;
    /** When the video was posted, in seconds. */
    @SerializedName("create_time")
    public long createTime;

    /** Whether the current user follows the video's author (0 no, 1 yes, 2 mutual). */
    public int getFollowStatus() {
        return author == null ? 0 : author.followStatus;
    }

    /** An ad that promotes an app: its action downloads the app. */
    public boolean isAppAd() {
        return isAd && awemeRawAd != null && awemeRawAd.downloadUrl != null && !awemeRawAd.downloadUrl.isEmpty();
    }

    /** The video's interactive stickers (votes and the like). */
    @SerializedName("interaction_stickers")
    public java.util.List<com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct> interactStickers;
}
