package com.ss.android.ugc.aweme.feed.event;

/** An event of the video pages; type says which (21: back from the detail page). */
public class VideoEvent {
    private final int type;
    /** What the event is about, such as the video that the detail page showed last (type 21). */
    private Object param;

    public VideoEvent(int type) {
        this.type = type;
    }

    public VideoEvent(int type, Object param) {
        this.type = type;
        this.param = param;
    }

    public Object getParam() {
        return param;
    }

    public Object getData() {
        return param;
    }

    public int getType() {
        return type;
    }
}
