package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.discover.model.suggest.SugExtraInfo;
import com.ss.android.ugc.aweme.discover.model.suggest.Word;

import java.io.Serializable;
import java.util.List;

/** One suggestion row: its text, the ranges that match the keyword, and for rich rows the user. */
public class SearchSugEntity implements Serializable {
    @SerializedName("content")
    public String content;
    @SerializedName("pos")
    public List<Position> position;
    @SerializedName("word_record")
    public Word word;
    @SerializedName("extra_info")
    public SugExtraInfo sugExtraInfo;
    @SerializedName("extra_param")
    public String extraParam;
    /** Whether the row's show event was sent. */
    public transient boolean isMobShow;

    /** 1 a rich suggestion, 2 one that opens the user's profile, else plain (0). */
    public int richSugType() {
        return sugExtraInfo == null ? 0 : sugExtraInfo.richSugType;
    }
}
