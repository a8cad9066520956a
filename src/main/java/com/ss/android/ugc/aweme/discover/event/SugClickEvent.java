package com.ss.android.ugc.aweme.discover.event;

/** A suggestion's arrow was tapped: its text goes into the search box. */
public class SugClickEvent {
    public final String keyword;

    public SugClickEvent(String keyword) {
        this.keyword = keyword;
    }
}
