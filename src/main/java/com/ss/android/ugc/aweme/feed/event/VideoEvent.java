package com.ss.android.ugc.aweme.feed.event;

/** An event of the video pages; type says which (21: back from the detail page). */
public class VideoEvent {
    private final int type;
    /** What the event is about (type 21: the aweme shown last). */
    private Object data;

    public VideoEvent(int type) {
        this.type = type;
    }

    public VideoEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
