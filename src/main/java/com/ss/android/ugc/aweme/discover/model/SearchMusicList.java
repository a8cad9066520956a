package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.music.model.Music;

import java.util.List;

/** A page of the music tab's results; musicList holds plain tracks, searchMusicList the results. */
public class SearchMusicList extends SearchApiResult {
    @SerializedName("music")
    public List<SearchMusic> searchMusicList;
    public List<Music> musicList;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("cursor")
    public int cursor;
}
