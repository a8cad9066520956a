/*
 * Gson-mapped search result for an effect prop. It has the same shape as PhotoTemplate but also
 * carries child ids and an effect type that decides whether it counts as combined.
 */
package com.ss.android.ugc.aweme.search;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Props implements SearchItem, Serializable {
    @SerializedName("children")
    public ArrayList<String> children;
    @SerializedName("desc")
    public String desc;
    /**
     * Only the value 1 marks a combined prop. Neither 0, the default when the key is absent, nor
     * any other value does.
     */
    @SerializedName("effect_type")
    public int effectType;
    @SerializedName("icon")
    public UrlModel icon;
    @SerializedName("id")
    public String id;
    /** The videos made with it. */
    @SerializedName("aweme_list")
    public List<com.ss.android.ugc.aweme.feed.model.Aweme> awemeList;
    @SerializedName("name")
    public String name;
    @SerializedName("use_count")
    public int useCount;

    @Override
    public String id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String desc() {
        return desc;
    }

    @Override
    public UrlModel icon() {
        return icon;
    }

    @Override
    public int useCount() {
        return useCount;
    }

    @Override
    public boolean isCombine() {
        return effectType == 1;
    }

    /**
     * Returns the Gson-filled list itself, not a copy. The list may be null when the JSON had no
     * children key.
     */
    @Override
    public List<String> children() {
        return children;
    }
}
