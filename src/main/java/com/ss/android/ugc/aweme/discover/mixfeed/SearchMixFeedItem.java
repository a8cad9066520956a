/*
 * Gson model of one card in a mixed search feed, where the server's type number decides which of
 * many optional payload fields is filled. getFeedType turns that number, sometimes after checking
 * the payload, into the code feed consumers see. equals and hashCode key on the type plus the same
 * 21 payload fields. setRequestId and attachLogPb push shared values down into nested content, and
 * getters expose the card info, ad data, live card and first mix video. Several methods first
 * offer the call to a Robust patch hook and return its answer if it handles the call.
 */
package com.ss.android.ugc.aweme.discover.mixfeed;

import bolts.Task;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.ad.search.model.AdModuleInfo;
import com.ss.android.ugc.aweme.base.utils.ObjectUtils;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.commercialize.model.AdData;
import com.ss.android.ugc.aweme.commercialize.model.CommerceInfo;
import com.ss.android.ugc.aweme.discover.alading.SearchSpot;
import com.ss.android.ugc.aweme.discover.model.RelatedSearchWordItem;
import com.ss.android.ugc.aweme.discover.model.SearchCarBrandAladdin;
import com.ss.android.ugc.aweme.discover.model.SearchCarModelAladdin;
import com.ss.android.ugc.aweme.discover.model.SearchChallenge;
import com.ss.android.ugc.aweme.discover.model.SearchHomeStay;
import com.ss.android.ugc.aweme.discover.model.SearchMixCommodityData;
import com.ss.android.ugc.aweme.discover.model.SearchMovie;
import com.ss.android.ugc.aweme.discover.model.SearchMusicAladdin;
import com.ss.android.ugc.aweme.discover.model.SearchOperationInfo;
import com.ss.android.ugc.aweme.discover.model.SearchPoi;
import com.ss.android.ugc.aweme.discover.model.SearchUser;
import com.ss.android.ugc.aweme.discover.model.SearchXiGuaVideo;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.newfollow.model.ArticleItem;
import com.ss.android.ugc.aweme.newfollow.model.FlowFeed;
import com.ss.android.ugc.aweme.search.model.CollectionLive;
import com.ss.android.ugc.aweme.search.PhotoTemplate;
import com.ss.android.ugc.aweme.search.Props;
import com.ss.android.ugc.aweme.search.model.SearchModelBase;
import com.ss.android.ugc.aweme.utils.StringJsonAdapterFactory;

import java.util.ArrayList;
import java.util.List;

public class SearchMixFeedItem extends FlowFeed implements FeedItem {
    /**
     * Robust redirect that PatchProxy.proxy consults, with a fixed numeric id per method, before
     * the real method body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The card's video, private behind getAweme and setAweme; each method here that dereferences
     * it checks it for null first.
     */
    @SerializedName("aweme_info")
    private Aweme aweme;
    /**
     * Source of getMixFirstAweme, which returns the first entry of its mixItems.
     */
    @SerializedName("aweme_mix_info")
    public MixFeedPlaylist mixInfo;
    /**
     * Required for type 998: without it getFeedType returns -1 instead of 998.
     */
    @SerializedName("card_info")
    public SearchCardInfo cardInfo;
    /**
     * For type 40, getFeedType returns 40 only when this and its liveData are both set, and -1
     * otherwise.
     */
    @SerializedName("collection_live")
    public CollectionLive collectionLive;
    /** The live card whose rooms preview in a strip. */
    @SerializedName("weak_live_aladdin")
    public CollectionLive weakLiveAladdin;
    /**
     * Returned by getSubCardModel for type 24; photoTemplate below serves type 23.
     */
    @SerializedName("props")
    public Props props;
    @SerializedName("photo_template")
    public PhotoTemplate photoTemplate;
    @SerializedName("music")
    public SearchMusicAladdin music;
    /**
     * Transient, as are the three fields after it, so Gson neither fills it from JSON nor writes
     * it out; these fields carry client-side state only.
     */
    public transient Task<SearchMixFeedResponse> responseTask;
    public transient int retryCount;
    public transient boolean needsRefresh;
    /** Stands in for the items of a page that are still being parsed. */
    public transient boolean isPlaceholder;
    public String requestId;

    /**
     * Private; getCommentList may swap it for an empty list, so read it through that getter.
     */
    @SerializedName("comment_list")
    private List<Comment> commentList;
    @SerializedName("feature_account_title")
    String featureAccountTitle;
    @SerializedName("user_list")
    public List<SearchUser> userList;
    @SerializedName("hotspot_info")
    public SearchSpot hotspotInfo;
    @SerializedName("music_list")
    public List<Music> musicList;
    @SerializedName("challenge_list")
    public List<SearchChallenge> challengeList;
    @SerializedName("article_list")
    public List<ArticleItem> articleList;
    @SerializedName("related_word_list")
    public List<RelatedSearchWordItem> relatedWordList;
    @SerializedName("poi_info_list")
    public List<SearchPoi> poiInfoList;
    @SerializedName("micro_app_info")
    public MicroAppInfo microAppInfo;
    @SerializedName("goods_info")
    public SearchMixCommodityData goodsInfo;
    @SerializedName("movie_info")
    public SearchMovie movieInfo;
    @SerializedName("xigua_video_list")
    public List<SearchXiGuaVideo> xiguaVideoList;
    @SerializedName("hotel_info")
    public SearchHomeStay hotelInfo;
    @SerializedName("activity_info")
    public SearchOperationInfo activityInfo;
    /**
     * Server card type. equals and hashCode compare it first; getFeedType, isSingleItem and
     * getSubCardModel branch on it. setFeedType overwrites it without any check.
     */
    @SerializedName("type")
    private int feedType;

    @SerializedName("commerce_info")
    public List<CommerceInfo> commerceInfo;
    @SerializedName("has_more_goods")
    public boolean hasMoreGoods;
    @SerializedName("car_brand")
    public SearchCarBrandAladdin carBrand;
    @SerializedName("car_model")
    public SearchCarModelAladdin carModel;
    @SerializedName("dynamic_patch")
    public MixFeedItem dynamicPatch;
    @SerializedName("ad_module_info")
    public AdModuleInfo adModuleInfo;
    /** The live card of server type 29. */
    @SerializedName("live_info")
    public MixFeedLiveInfo liveInfo;
    @SerializedName("is_simple_json")
    public boolean isSimpleJson;
    /**
     * Read and written through StringJsonAdapterFactory rather than Gson's reflective adapter.
     */
    @JsonAdapter(StringJsonAdapterFactory.class)
    @SerializedName("ad_data")
    public AdData adData;
    /** The text of a title row that a list adds itself. */
    public String customContent;
    public LogPbBean logPb;
    @SerializedName("has_top_user")
    public boolean hasTopUser;
    @SerializedName("doc_type")
    public int docType;

    /**
     * Gives every place in poiInfoList the same log_pb string; nothing happens when the list is
     * null or the patch hook handles the call.
     */
    public final void attachLogPb(String logPb) {
        if (PatchProxy.proxy(new Object[]{logPb}, this, patchRedirect, false, 86105).isSupported || poiInfoList == null) {
            return;
        }
        for (SearchPoi searchPoi : poiInfoList) {
            searchPoi.logPb = logPb;
        }
    }

    @SerializedName("module_list")
    public MixFeedGroup moduleInfo;

    /**
     * Gson uses this no-argument constructor, so viewMore stays true for JSON that omits view_more
     * and is overwritten only when that key is present.
     */
    public SearchMixFeedItem() {
        this.viewMore = true;
    }

    /**
     * Picks the sub-card payload by type: 24 yields props, 23 yields photoTemplate, and any other
     * type yields null. The chosen field may itself still be null.
     */
    public final SearchModelBase getSubCardModel() {
        if (feedType == 24) {
            return props;
        }
        if (feedType == 23) {
            return photoTemplate;
        }
        return null;
    }

    /**
     * True only for type 1, the card that getFeedType resolves to 100 or 65280 depending on
     * whether its video is live.
     */
    public final boolean isSingleItem() {
        return feedType == 1;
    }

    /**
     * The same instance is equal at once. Otherwise the other object must be a SearchMixFeedItem
     * with the same feedType and the same 21 payload fields, compared one by one through
     * ObjectUtils.equal until the first mismatch. Fields left out, such as props, photoTemplate,
     * music, liveInfo, adModuleInfo, moduleInfo, viewMore and the transient state, never affect
     * the result.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 86103);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchMixFeedItem)) {
            return false;
        }
        SearchMixFeedItem otherItem = (SearchMixFeedItem) obj;
        if (this.feedType != otherItem.feedType) {
            return false;
        }
        if (!ObjectUtils.equal(this.aweme, otherItem.aweme)) {
            return false;
        }
        if (!ObjectUtils.equal(this.userList, otherItem.userList)) {
            return false;
        }
        if (!ObjectUtils.equal(this.musicList, otherItem.musicList)) {
            return false;
        }
        if (!ObjectUtils.equal(this.challengeList, otherItem.challengeList)) {
            return false;
        }
        if (!ObjectUtils.equal(this.articleList, otherItem.articleList)) {
            return false;
        }
        if (!ObjectUtils.equal(this.relatedWordList, otherItem.relatedWordList)) {
            return false;
        }
        if (!ObjectUtils.equal(this.poiInfoList, otherItem.poiInfoList)) {
            return false;
        }
        if (!ObjectUtils.equal(this.microAppInfo, otherItem.microAppInfo)) {
            return false;
        }
        if (!ObjectUtils.equal(this.goodsInfo, otherItem.goodsInfo)) {
            return false;
        }
        if (!ObjectUtils.equal(this.movieInfo, otherItem.movieInfo)) {
            return false;
        }
        if (!ObjectUtils.equal(this.xiguaVideoList, otherItem.xiguaVideoList)) {
            return false;
        }
        if (!ObjectUtils.equal(this.commerceInfo, otherItem.commerceInfo)) {
            return false;
        }
        if (!ObjectUtils.equal(this.carBrand, otherItem.carBrand)) {
            return false;
        }
        if (!ObjectUtils.equal(this.carModel, otherItem.carModel)) {
            return false;
        }
        if (!ObjectUtils.equal(this.dynamicPatch, otherItem.dynamicPatch)) {
            return false;
        }
        if (!ObjectUtils.equal(this.mixInfo, otherItem.mixInfo)) {
            return false;
        }
        if (!ObjectUtils.equal(this.collectionLive, otherItem.collectionLive)) {
            return false;
        }
        if (!ObjectUtils.equal(this.featureAccountTitle, otherItem.featureAccountTitle)) {
            return false;
        }
        if (!ObjectUtils.equal(this.hotspotInfo, otherItem.hotspotInfo)) {
            return false;
        }
        if (!ObjectUtils.equal(this.adData, otherItem.adData)) {
            return false;
        }
        if (!ObjectUtils.equal(this.cardInfo, otherItem.cardInfo)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes feedType plus exactly the 21 fields that equals compares, so both methods depend on
     * the same data.
     */
    @Override
    public int hashCode() {
        // Holds the hash of cardInfo and stays 0 when it is null; every null field likewise adds
        // 0.
        int h = 0;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86101);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // Each step multiplies the running value by 31 and adds the next field's hash, and int
        // overflow simply wraps. With feedType 0 and every field null, every term is 0, so the
        // hash is 0.
        int i = this.feedType * 31;
        int result = (aweme != null ? aweme.hashCode() : 0) + i;
        int result2 = ((((((((((((((((((((((((((((((((((((userList != null ? userList.hashCode() : 0) + (result * 31)) * 31) + (musicList != null ? musicList.hashCode() : 0)) * 31) + (challengeList != null ? challengeList.hashCode() : 0)) * 31) + (articleList != null ? articleList.hashCode() : 0)) * 31) + (relatedWordList != null ? relatedWordList.hashCode() : 0)) * 31) + (poiInfoList != null ? poiInfoList.hashCode() : 0)) * 31) + (microAppInfo != null ? microAppInfo.hashCode() : 0)) * 31) + (goodsInfo != null ? goodsInfo.hashCode() : 0)) * 31) + (movieInfo != null ? movieInfo.hashCode() : 0)) * 31) + (xiguaVideoList != null ? xiguaVideoList.hashCode() : 0)) * 31) + (adData != null ? adData.hashCode() : 0)) * 31) + (commerceInfo != null ? commerceInfo.hashCode() : 0)) * 31) + (carBrand != null ? carBrand.hashCode() : 0)) * 31) + (carModel != null ? carModel.hashCode() : 0)) * 31) + (dynamicPatch != null ? dynamicPatch.hashCode() : 0)) * 31) + (mixInfo != null ? mixInfo.hashCode() : 0)) * 31) + (collectionLive != null ? collectionLive.hashCode() : 0)) * 31) + (featureAccountTitle != null ? featureAccountTitle.hashCode() : 0)) * 31;
        if (cardInfo != null) {
            h = cardInfo.hashCode();
        }
        return ((result2 + h) * 31) + (hotspotInfo != null ? hotspotInfo.hashCode() : 0);
    }

    @Override
    public boolean needUpdateComment() {
        return true;
    }

    // Maps the server-side card type to the feed view type.
    @Override
    public int getFeedType() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86104);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        switch (this.feedType) {
            case 1:
                // Type 1 becomes 100 when its video exists and reports isLive; otherwise,
                // including when aweme is null, it becomes 65280.
                if (getAweme() == null || !getAweme().isLive()) {
                    return 65280;
                }
                return 100;
            case 2:
                return 65456;
            case 3:
                return 65457;
            case 4:
                return 65458;
            case 5:
                return 65285;
            case 6:
                return 65459;
            case 7:
                return 65460;
            case 8:
                return 65461;
            case 9:
                return 65463;
            case 10:
                return 65464;
            case 11:
                return 65466;
            case 12:
                return 65467;
            case 13:
                return 65468;
            case 14:
                return 65469;
            case 15:
                return 65471;
            case 16:
                return 65470;
            case 19:
                return 65472;
            case 20:
                return 65504;
            case 21:
                return 65505;
            case 22:
                return 65506;
            case 25:
                return 65510;
            case 26:
                return 65511;
            case 27:
                return 65512;
            case 28:
                return 65508;
            case 40:
                // Type 40 without collectionLive or its liveData yields -1, a value that only this
                // case and type 998 return.
                if (collectionLive == null || collectionLive.liveData == null) {
                    return -1;
                }
                return 40;
            case 46:
                return 65515;
            case 60:
                return 118;
            // Integer.MAX_VALUE is a case value of its own and maps to 65462.
            case Integer.MAX_VALUE:
                return 65462;
            // Type 998 keeps its own number only while cardInfo is set; otherwise it yields -1.
            case 998:
                if (cardInfo != null) {
                    return 998;
                }
                return -1;
            case 999:
                return 65514;
            case 102:
                return 1048080;
            // Unlisted types pass through unchanged: for example, type 23, 24 or 29 returns 23, 24
            // or 29.
            default:
                return this.feedType;
        }
    }

    @Override
    public Aweme getAweme() {
        return this.aweme;
    }

    /**
     * When the list is null, there is no video, or the video's control says comments cannot show,
     * a new empty ArrayList replaces the field and is returned. A list set earlier is therefore
     * dropped, and callers get an empty list for as long as that condition holds.
     */
    @Override
    public List<Comment> getCommentList() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86109);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        if (commentList == null || aweme == null || !aweme.getAwemeControl().canShowComment()) {
            commentList = new ArrayList();
        }
        return commentList;
    }

    @SerializedName("view_more")
    public boolean viewMore;

    @Override
    public void setAweme(Aweme aweme) {
        this.aweme = aweme;
    }

    @Override
    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    @Override
    public void setCommentList(List<Comment> list) {
        this.commentList = list;
    }

    /**
     * Sets the id on the base class, then copies it to the video, to each non-null article and to
     * the movie's video when present. The other lists and objects keep whatever id they had.
     */
    @Override
    public void setRequestId(String requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, patchRedirect, false, 86106).isSupported) {
            return;
        }
        super.setRequestId(requestId);
        if (aweme != null) {
            aweme.setRequestId(requestId);
        }
        // The loop runs only when CollectionUtils.isEmpty reports the list non-empty, and it skips
        // null entries inside the list.
        if (!CollectionUtils.isEmpty(articleList)) {
            for (ArticleItem articleItem : articleList) {
                if (articleItem != null) {
                    articleItem.requestId = requestId;
                }
            }
        }
        if (movieInfo != null && movieInfo.getAweme() != null) {
            movieInfo.getAweme().setRequestId(requestId);
        }
    }

    @Override
    public final CardInfo getCardInfo() {
        return cardInfo;
    }

    @Override
    public final AdData getAdData() {
        return adData;
    }

    /**
     * Only liveInfo is exposed through this interface method; other live fields such as
     * collectionLive and weakLiveAladdin are not.
     */
    @Override
    public final MixFeedInfo getMixFeedInfo() {
        return liveInfo;
    }

    /**
     * Null when there is no ad module; otherwise its adItem, which may itself be null.
     */
    @Override
    public final AdModuleInfo.AdItem getAdItem() {
        return adModuleInfo == null ? null : adModuleInfo.adItem;
    }

    /**
     * Returns null when mixInfo is null or CollectionUtils.isEmpty reports its mixItems empty;
     * otherwise returns the item at index 0.
     */
    public final Aweme getMixFirstAweme() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86107);
        if (patchResult.isSupported) {
            return (Aweme) patchResult.result;
        }
        if (mixInfo == null || CollectionUtils.isEmpty(mixInfo.mixItems)) {
            return null;
        }
        return mixInfo.mixItems.get(0);
    }
}
