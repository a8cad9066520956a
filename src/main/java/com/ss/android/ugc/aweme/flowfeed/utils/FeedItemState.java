package com.ss.android.ugc.aweme.flowfeed.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.utils.FlagSet;

/** The state of one feed item inside a container, kept in {@link FeedContainerRegistry} under its key. */
public class FeedItemState {
    public final Aweme aweme;
    public final FlagSet flags;
    public final String key;

    public FeedItemState(Aweme aweme, FlagSet flags, String key) {
        this.aweme = aweme;
        this.flags = flags;
        this.key = key;
    }

    /** Set while the item's playback is paused. */
    public static final int FLAG_PAUSED = 4;
    /** The event type that paused it last. */
    public String pausedBy;

    public void pause(String eventType) {
        flags.addFlags(FLAG_PAUSED);
        pausedBy = eventType;
    }

    public void resume(String eventType) {
        flags.removeFlags(FLAG_PAUSED);
        pausedBy = null;
    }

    /** The registry key: the container's key, then the item's id, so that a container's prefix removes its items. */
    public static String buildKey(String containerKey, String aid) {
        return containerKey + "_" + aid;
    }
}
