package com.ss.android.ugc.aweme.search.model;

import com.ss.android.ugc.aweme.search.filter.FilterOption;

import java.io.Serializable;

/** One search: its keyword, where it was made from, and its sort and time filter. */
public class SearchParams implements Serializable {
    public String keyword;
    public String enterFrom;
    public FilterOption filterOption;

    public String getKeyword() {
        return keyword;
    }

    public FilterOption getFilterOption() {
        return filterOption;
    }
}
