/*
 * One hot search entry, read by Gson from the keys named on its fields.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One hot search word with its heat. */
public class HotSearchItem implements Serializable {
    /**
     * Stays an empty string when the JSON has no word key, because Gson runs this class's
     * no-argument constructor.
     */
    @SerializedName("word")
    public String word = "";
    @SerializedName("hot_value")
    public long hotValue;
    @SerializedName("position")
    public int position;
    @SerializedName("sentence_id")
    public String sentenceId;

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public String getWord() {
        return word;
    }
}
