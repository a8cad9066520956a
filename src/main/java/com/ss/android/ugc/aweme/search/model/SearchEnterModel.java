package com.ss.android.ugc.aweme.search.model;

import java.io.Serializable;

/** How the search page was entered: from where, with which placeholder, from which video and author. */
public class SearchEnterModel implements Serializable {
    public String enterSearchFrom;
    /** The placeholder shown in the box. */
    public String displayHint;
    /** The placeholder word that a search with an empty box searches for, and its id. */
    public String searchHint;
    public String searchHintWordId;
    public String gid;
    public String authorId;

    public String getEnterSearchFrom() {
        return enterSearchFrom;
    }

    public String getDisplayHint() {
        return displayHint;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public String getSearchHintWordId() {
        return searchHintWordId;
    }

    public String getAuthorId() {
        return authorId;
    }

    /** The video id that the search was entered from; given once, then cleared. */
    public String consumeGid() {
        String value = gid;
        gid = null;
        return value;
    }

    /** "1" when the search was entered from a video that anchors the results; given once, then cleared. */
    public String isAnchor;

    public String consumeIsAnchor() {
        String value = isAnchor;
        isAnchor = null;
        return value;
    }

    public String getGroupId() {
        return gid;
    }

    public static final class NearbyFrom {
        private NearbyFrom() {
        }

        /** The enter-from value of the nearby feed. */
        public static String getNearby() {
            return "homepage_fresh";
        }
    }
}
