/*
 * Groups the Gson models of an operation card's parts as nested static classes, which
 * SearchCardInfo holds under banner_info, nav_info, tag_list, stat_list and view_more_stat. Each
 * field is read from the JSON key in its SerializedName. Each part is Serializable because
 * SearchCardInfo, which holds them, is Serializable too, and Java serialization needs every
 * non-transient field it writes to be serializable.
 */
package com.ss.android.ugc.aweme.discover.mixfeed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The parts of an operation card (card_info): banner, live entry, tags, figures and "view more". */
public final class OperationCard {
    /**
     * The private constructor keeps the outer class from being instantiated; only its nested
     * classes are used.
     */
    private OperationCard() {
    }

    public static class Banner implements Serializable {
        @SerializedName("url")
        public String url;
        @SerializedName("scheme")
        public String scheme;
        @SerializedName("bg_color")
        public String bgColor;
    }

    public static class Nav implements Serializable {
        @SerializedName("live_text")
        public String liveText;
        @SerializedName("text")
        public String text;
        @SerializedName("schema")
        public String schema;
        @SerializedName("live_icon_start_color")
        public String liveIconStartColor;
        @SerializedName("live_icon_end_color")
        public String liveIconEndColor;
    }

    public static class Tag implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("scheme")
        public String scheme;
    }

    /** One row of figures: its name and one value per column. */
    public static class Stat implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("values")
        public List<String> values;
    }

    public static class More implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("scheme")
        public String scheme;
    }
}
