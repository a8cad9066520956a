package com.ss.android.ugc.aweme.search;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.search.model.SearchModelBase;

import java.util.List;

/** A props or photo template sub-card of a search result: what its card shows. */
public interface SearchItem extends SearchModelBase {
    String id();

    String name();

    String desc();

    UrlModel icon();

    int useCount();

    boolean isCombine();

    List<String> children();
}
