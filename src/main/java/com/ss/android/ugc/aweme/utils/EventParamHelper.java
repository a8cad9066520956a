package com.ss.android.ugc.aweme.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

public final class EventParamHelper {
    private EventParamHelper() {
    }

    /** Gives one parameter of an event about a video, worked out when the event is logged. */
    public interface MobParamGetter {
        String resolve(Aweme aweme, String eventType, int position);
    }
}
