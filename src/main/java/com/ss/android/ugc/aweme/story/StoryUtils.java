package com.ss.android.ugc.aweme.story;

import com.bytedance.ies.abmock.ABTestManager;

/** Whether stories (and the live ring on avatars) are on: AB "story_enabled", on by default. */
public final class StoryUtils {
    public static boolean isStoryEnabled() {
        return ABTestManager.getInstance().getBooleanValue(StoryUtils.class, true, "story_enabled", 0, true);
    }
}
