/*
 * The Gson form of the suggestion answer: a status code, the suggestion rows, and rid, the request
 * id read into requestId.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer of /aweme/v1/search/sug/. */
public class SearchSugResponse {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("sug_list")
    public List<SearchSugEntity> sugList;
    @SerializedName("rid")
    public String requestId;
}
