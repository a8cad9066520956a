package com.ss.android.ugc.aweme.commercialize.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

/** The live-room kinds of an ad card. */
public final class AdUtils {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    private AdUtils() {
    }

    /** An ad that leads straight into a live room. */
    public static boolean isDirectLiveAd(Aweme aweme) {
        AwemeRawAd rawAd = aweme == null || !aweme.isAd() ? null : aweme.getAwemeRawAd();
        return rawAd != null && rawAd.liveAdType != null && rawAd.liveAdType > 0;
    }

    /** A direct live ad that shows the room itself rather than a video. */
    /** An ad that opens a mini app (its open or micro-app URL is a mini-app schema). */
    public static boolean isMicroAppAd(Aweme aweme) {
        return !android.text.TextUtils.isEmpty(com.ss.android.ugc.aweme.miniapp.ad.MicroAppUtils.getAppId(aweme));
    }

    public static boolean isRoomAd(Aweme aweme) {
        return isDirectLiveAd(aweme) && aweme.getAwemeRawAd().liveAdType == 2;
    }

    /** Whether a room ad still sends the video click events. */
    public static boolean shouldSendVideoClick(Aweme aweme) {
        return aweme != null && aweme.getAwemeRawAd() != null && aweme.getAwemeRawAd().sendVideoClick;
    }

    /** The user id of the ad's live anchor (its author), or null. */
    public static String getAnchorId(Aweme aweme) {
        return aweme == null || aweme.getAuthor() == null ? null : aweme.getAuthor().getUid();
    }

    /** The id of the ad anchor's live room, or null when the anchor is not live. */
    public static Long getRoomId(Aweme aweme) {
        return aweme == null || aweme.getAuthor() == null || aweme.getAuthor().roomId == 0 ? null : aweme.getAuthor().roomId;
    }

    /** A link with neither a web page nor a deep link to open. */
    public static boolean isEmpty(com.ss.android.ugc.aweme.commercialize.model.AdLinkInfo linkInfo) {
        return linkInfo == null || android.text.TextUtils.isEmpty(linkInfo.webUrl) && android.text.TextUtils.isEmpty(linkInfo.openUrl);
    }
}
