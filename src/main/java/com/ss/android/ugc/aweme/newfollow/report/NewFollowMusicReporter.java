package com.ss.android.ugc.aweme.newfollow.report;

import com.ss.android.ugc.aweme.common.EventLogger;

import java.util.HashMap;
import java.util.Map;

/** The follow feed's music events. */
public final class NewFollowMusicReporter {
    private NewFollowMusicReporter() {
    }

    /** The music category was opened from a card; process_id matches the route's. */
    public static void reportEnterMusicCategory(String enterFrom, String groupId, String authorId, String processId) {
        Map<String, String> params = new HashMap<>();
        params.put("enter_from", enterFrom);
        params.put("group_id", groupId);
        params.put("author_id", authorId);
        params.put("process_id", processId);
        EventLogger.onEvent("enter_music_category", params);
    }
}
