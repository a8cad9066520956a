/*
 * Gson-mapped search result for a photo template that exposes its id, name, description, icon and
 * use count through the SearchItem interface. Gson fills each field from the JSON key named in its
 * SerializedName annotation.
 */
package com.ss.android.ugc.aweme.search;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;
import java.util.List;

public class PhotoTemplate implements SearchItem, Serializable {
    @SerializedName("desc")
    public String desc;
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

    /**
     * A photo template is never a combined item, so it also reports no children. children()
     * returns null rather than an empty list.
     */
    @Override
    public boolean isCombine() {
        return false;
    }

    @Override
    public List<String> children() {
        return null;
    }
}
