/*
 * The Gson form of one suggested word and its id; the fields are public, and the getters and
 * setters only read and write them.
 */
package com.ss.android.ugc.aweme.discover.model.suggest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One word that the server suggests. */
public class Word implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("word")
    public String word;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
