package com.ss.android.ugc.aweme.commercialize.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** An ad action posted on the event bus: the ad and what happened to it (17: its card was clicked). */
public class AdEvent {
    public final Aweme aweme;
    public final int type;

    public AdEvent(Aweme aweme, int type) {
        this.aweme = aweme;
        this.type = type;
    }
}
