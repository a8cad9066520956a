/*
 * Collects ids, page names, search ids, an event type, a feed Aweme and a MixStruct in one
 * Serializable object. Every setter returns this, so callers fill it by chaining calls on the
 * object itself rather than through a separate builder. Several getters read through mixInfo and
 * fall back when it or its statis is null: both episode counts become 0, the mix id becomes null
 * and the mix name becomes an empty string. Java serialization of an instance succeeds only when
 * the Aweme and MixStruct it holds are serializable or null.
 */
package com.ss.android.ugc.aweme.mix.videodetail;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.MixStruct;

import java.io.Serializable;

public final class MixDetailParams implements Serializable {
    private String aid;
    private String feedGroupIdForMixVideo;
    private boolean isFeedMixBar;
    /**
     * Starts as true, unlike isFeedMixBar, which starts false, so this flag stays on unless a
     * caller turns it off.
     */
    private boolean isShowDialogMixList = true;
    private String listItemId;
    private String mEventType;
    /**
     * This object is written along with the params during serialization, as mixInfo is, so each
     * must be serializable or null for writeObject to succeed.
     */
    private Aweme mFeedAweme;
    private String mUserId;
    private MixStruct mixInfo;
    private String previousPage;
    private String searchId;
    private String searchResultId;
    private String twoPreviousPage;

    public final String getAid() {
        return this.aid;
    }

    /**
     * Returns 0 when mixInfo or its statis is null, and otherwise returns statis.currentEpisode.
     * For example, a MixStruct whose statis was never set yields 0, the same result as having no
     * mix at all, so 0 does not prove an episode number is known.
     */
    public final long getEnterEpisodeNum() {
        MixStruct mixStruct = this.mixInfo;
        return (mixStruct == null || mixStruct.statis == null) ? 0 : this.mixInfo.statis.currentEpisode;
    }

    public final String getEventType() {
        return this.mEventType;
    }

    public final Aweme getFeedAweme() {
        return this.mFeedAweme;
    }

    public final String getFeedGroupIdForMixVideo() {
        return this.feedGroupIdForMixVideo;
    }

    public final String getListItemId() {
        return this.listItemId;
    }

    /**
     * Returns null when there is no mixInfo, while getMixName returns "" in the same case, so
     * callers must handle both empty forms.
     */
    public final String getMixId() {
        MixStruct mixStruct = this.mixInfo;
        if (mixStruct != null) {
            return mixStruct.mixId;
        }
        return null;
    }

    public final MixStruct getMixInfo() {
        return this.mixInfo;
    }

    public final String getMixName() {
        MixStruct mixStruct = this.mixInfo;
        return mixStruct != null ? mixStruct.mixName : "";
    }

    public final String getPreviousPage() {
        return this.previousPage;
    }

    public final String getSearchId() {
        return this.searchId;
    }

    public final String getSearchResultId() {
        return this.searchResultId;
    }

    public final String getTwoPreviousPage() {
        return this.twoPreviousPage;
    }

    /**
     * Uses the same null guard as getEnterEpisodeNum but reads updatedToEpisode, so 0 here can
     * also mean the data is missing.
     */
    public final long getUpdatedToEpisode() {
        MixStruct mixStruct = this.mixInfo;
        return (mixStruct == null || mixStruct.statis == null) ? 0 : this.mixInfo.statis.updatedToEpisode;
    }

    public final String getUserId() {
        return this.mUserId;
    }

    public final boolean isFeedMixBar() {
        return this.isFeedMixBar;
    }

    public final boolean isShowDialogMixList() {
        return this.isShowDialogMixList;
    }

    /**
     * Setters return this so calls can chain, as in new MixDetailParams().setAid(a).setMixInfo(m);
     * when a field is set more than once, the last call wins.
     */
    public final MixDetailParams setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public final MixDetailParams setEventType(String eventType) {
        this.mEventType = eventType;
        return this;
    }

    public final MixDetailParams setFeedAweme(Aweme aweme) {
        this.mFeedAweme = aweme;
        return this;
    }

    public final MixDetailParams setFeedGroupIdForMixVideo(String feedGroupIdForMixVideo) {
        this.feedGroupIdForMixVideo = feedGroupIdForMixVideo;
        return this;
    }

    public final MixDetailParams setFeedMixBar(boolean isFeedMixBar) {
        this.isFeedMixBar = isFeedMixBar;
        return this;
    }

    public final MixDetailParams setListItemId(String listItemId) {
        this.listItemId = listItemId;
        return this;
    }

    /**
     * Only the reference is stored, so getMixId, getMixName and the episode getters reflect any
     * later changes made to the same MixStruct.
     */
    public final MixDetailParams setMixInfo(MixStruct mixStruct) {
        this.mixInfo = mixStruct;
        return this;
    }

    public final MixDetailParams setPreviousPage(String previousPage) {
        this.previousPage = previousPage;
        return this;
    }

    public final MixDetailParams setSearchId(String searchId) {
        this.searchId = searchId;
        return this;
    }

    public final MixDetailParams setSearchResultId(String searchResultId) {
        this.searchResultId = searchResultId;
        return this;
    }

    /**
     * This is the only way to clear the dialog flag, which starts as true.
     */
    public final MixDetailParams setShowDialogMixList(boolean isShowDialogMixList) {
        this.isShowDialogMixList = isShowDialogMixList;
        return this;
    }

    public final MixDetailParams setTwoPreviousPage(String twoPreviousPage) {
        this.twoPreviousPage = twoPreviousPage;
        return this;
    }

    public final MixDetailParams setUserId(String userId) {
        this.mUserId = userId;
        return this;
    }
}
