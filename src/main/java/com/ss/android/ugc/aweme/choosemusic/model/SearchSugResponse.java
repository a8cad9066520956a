package com.ss.android.ugc.aweme.choosemusic.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.discover.model.SearchSugEntity;

import java.util.List;

/** The answer of /aweme/v1/search/sug/ for the music picker. */
public class SearchSugResponse {
    @SerializedName("sug_list")
    public List<SearchSugEntity> sugList;
}
