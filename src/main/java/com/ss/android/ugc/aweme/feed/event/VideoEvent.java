package com.ss.android.ugc.aweme.feed.event;

/** An event of the video pages; type says which (21: back from the detail page). */
public class VideoEvent {
    private final int type;

    public VideoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
