package com.ss.android.ugc.aweme.ar;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** The ids that a video's events carry. */
public final class AwemeGroupIds {
    private AwemeGroupIds() {
    }

    /** The video's id; "" for no video. */
    public static String getAid(Aweme aweme) {
        return aweme == null || aweme.aid == null ? "" : aweme.aid;
    }

    /** The group id, which is the video's own id unless the server gives another. */
    public static String getGroupId(Aweme aweme) {
        if (aweme != null && aweme.groupId != null && !aweme.groupId.isEmpty()) {
            return aweme.groupId;
        }
        return getAid(aweme);
    }

    /** The id of the request that brought the video, or null. */
    public static String getRequestId(Aweme aweme) {
        return aweme == null ? null : aweme.getRequestId();
    }

    public static String getAwemeRequestId(Aweme aweme) {
        return getRequestId(aweme);
    }

    /** The log_pb JSON of the video of this aid that the app keeps, or "". */
    public static String getLogPb(String aid) {
        Aweme aweme = aid == null ? null : com.ss.android.ugc.aweme.awemeservice.AwemeService.getService(false).getAwemeById(aid);
        return com.ss.android.ugc.aweme.feed.LogPbManager.getInstance().getAwemeLogPb(getRequestId(aweme));
    }

    public static String getAwemeId(Aweme aweme) {
        return getAid(aweme);
    }
}
