package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.music.model.Music;

import java.io.Serializable;
import java.util.List;

/** The exact-match music card: its title and its lists of songs, one tab each. */
public class SearchMusicAladdin implements Serializable {
    @SerializedName("doc_id")
    public String docId;
    @SerializedName("title")
    public String title;
    @SerializedName("music_list")
    public List<MusicList> musicList;

    /** One tab of the card: its name, its songs and whether it opens selected. */
    public static class MusicList implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("is_selected")
        public Boolean isSelected;
        @SerializedName("musics")
        public List<Music> musics;
    }
}
