package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/** Where a dynamic patch cell sits in the mixed feed: its span and width. */
public class Layout implements Serializable {
    @SerializedName("span")
    public int span;
    @SerializedName("width")
    public int width;

    @Override
    public boolean equals(Object o) {
        return o instanceof Layout && ((Layout) o).span == span && ((Layout) o).width == width;
    }

    @Override
    public int hashCode() {
        return Objects.hash(span, width);
    }
}
