package com.ss.android.ugc.aweme.app.event;

/** The event parameter builder under the name most log calls use; it is the EventBuilder. */
public class EventMapBuilder extends EventBuilder {
    public static EventMapBuilder newBuilder() {
        return new EventMapBuilder();
    }
}
