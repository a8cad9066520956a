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

    /** How the search was made (typed, a suggestion, a hot word...); the request's enter method. */
    public String searchFrom;
    public String enterMethod;
    public String searchEnterFromPage;
    /** Whether the server may correct the keyword. */
    public boolean needCorrect = true;
    public SearchEnterModel searchEnterParam;

    public String getSearchFrom() {
        return searchFrom;
    }

    public String getEnterMethod() {
        return enterMethod;
    }

    public String getSearchEnterFromPage() {
        return searchEnterFromPage;
    }

    public boolean getNeedCorrect() {
        return needCorrect;
    }

    public SearchEnterModel getSearchEnterParam() {
        return searchEnterParam;
    }
}
