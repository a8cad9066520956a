/*
 * Gson reads the hot list answer into this class, with the words nested under data.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer of /aweme/v1/hot/search/list/. */
public class HotSearchListResponse {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Null when the answer has no word_list.
         */
        @SerializedName("word_list")
        public List<HotSearchItem> list;
    }
}
