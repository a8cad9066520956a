package com.ss.android.ugc.aweme.choosemusic.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.util.List;

/** The answer of /aweme/v1/music/search/: a page of music and, when the keyword was corrected, how. */
public class MusicSearchResponse {
    @SerializedName("music_list")
    public List<MusicModel> musicList;
    @SerializedName("correct_info")
    public CorrectInfo correctInfo;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("cursor")
    public int cursor;
    @SerializedName("log_pb")
    public LogPbBean logPb;

    public static class CorrectInfo {
        @SerializedName("corrected_keyword")
        public String correctedKeyword;
        /** 2: the results are for the corrected keyword; 1: they are for the typed one. */
        @SerializedName("corrected_level")
        public int correctedLevel;
    }
}
