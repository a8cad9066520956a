package com.ss.android.ugc.aweme.discover.event;

/** "More" was tapped on a result card: open the result tab of this search type. */
public class LiveMoreEvent {
    public final int searchType;

    public LiveMoreEvent(int searchType) {
        this.searchType = searchType;
    }
}
