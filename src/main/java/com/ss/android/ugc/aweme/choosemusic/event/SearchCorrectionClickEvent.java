package com.ss.android.ugc.aweme.choosemusic.event;

/** The music search's correction row was tapped: search this keyword at this correction level. */
public class SearchCorrectionClickEvent {
    public final String keyword;
    public final int level;

    public SearchCorrectionClickEvent(String keyword, int level) {
        this.keyword = keyword;
        this.level = level;
    }
}
