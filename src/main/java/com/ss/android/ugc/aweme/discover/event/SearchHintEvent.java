package com.ss.android.ugc.aweme.discover.event;

/** A new placeholder for the search box, with the id of its word. */
public class SearchHintEvent {
    public final String hint;
    public final String wordId;

    public SearchHintEvent(String hint, String wordId) {
        this.hint = hint;
        this.wordId = wordId;
    }
}
