package com.ss.android.ugc.aweme.search.model;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.search.PhotoTemplate;
import com.ss.android.ugc.aweme.search.Props;
import com.ss.android.ugc.aweme.search.SearchItem;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/** The base of the sub-card models (props, photo templates): what their card shows and logs. */
public interface SearchModelBase extends Serializable {
    /** A photo template card (an album) rather than an effects one. */
    default boolean isPhotoAlbum() {
        return this instanceof PhotoTemplate;
    }

    /** The items that the card lists: a single prop or template is its own one item. */
    default List<SearchItem> getItems() {
        return this instanceof SearchItem ? Collections.singletonList((SearchItem) this) : Collections.emptyList();
    }

    default String getSearchResultId() {
        return this instanceof SearchItem ? ((SearchItem) this).id() : "";
    }

    /** The videos made with the effects or templates, which the card's video card shows. */
    default List<Aweme> getAwemeList() {
        if (this instanceof Props) {
            return ((Props) this).awemeList;
        }
        return this instanceof PhotoTemplate ? ((PhotoTemplate) this).awemeList : null;
    }

    /** The card's extra log data; none here. */
    default String getExtra() {
        return null;
    }
}
