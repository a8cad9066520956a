package com.ss.android.ugc.aweme.discover.model.suggest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A group of suggested words of one kind. */
public class TypeWords implements Serializable {
    @SerializedName("type")
    public String type;
    @SerializedName("words")
    public List<Word> words;
    /** The group's heading, shown over its words. */
    @SerializedName("title")
    public String title;
    @SerializedName("params")
    public Params params;

    /** The request's parameters that the group's events carry. */
    public static class Params implements Serializable {
        @SerializedName("query_id")
        public String queryId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Word> getWords() {
        return words;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }
}
