package com.ss.android.ugc.aweme.discover.model;

/** One search that the user made: its keyword and the search type (0 general). */
public class SearchHistory {
    public String keyword;
    public int type;

    public SearchHistory() {
    }

    public SearchHistory(String keyword, int type) {
        this.keyword = keyword;
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
