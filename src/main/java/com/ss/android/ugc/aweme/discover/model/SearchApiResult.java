/*
 * Holds the fields that search answers share. SearchChallengeList, SearchMix, SearchLiveList and
 * SearchEpisodeDataList extend it, and Gson fills the annotated fields from the JSON.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.commercialize.model.CommercialInfo;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.io.Serializable;
import java.util.List;

/** The common part of every search answer: status, request id and log_pb. */
public class SearchApiResult implements Serializable {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("status_msg")
    public String statusMsg;
    @SerializedName("log_pb")
    public LogPbBean logPb;
    /**
     * Carries no SerializedName, and setRequestId lets the caller fill it after parsing.
     */
    public String requestId;
    @SerializedName("ad_info")
    public CommercialInfo adInfo;
    /**
     * Null when the answer has no query_correct_info.
     */
    @SerializedName("query_correct_info")
    public QueryCorrectInfo queryCorrectInfo;
    @SerializedName("search_prevent_suicide")
    public SearchPreventSuicide suicidePrevent;
    @SerializedName("guide_search_words")
    public List<GuideSearchWord> guideSearchWordList;
    @SerializedName("search_nil_info")
    public SearchNilInfo searchNilInfo;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
