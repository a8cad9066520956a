package com.ss.android.ugc.aweme.commercialize.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** What kind of ad a card is. */
public final class AdCheckUtils {
    private AdCheckUtils() {
    }

    /** A Dou+ promotion: an ad whose raw ad comes from a creator's Dou+ order. */
    public static boolean isDouPlusAd(Aweme aweme) {
        return aweme != null && aweme.isAd() && aweme.getAwemeRawAd() != null && aweme.getAwemeRawAd().systemOrigin == 1;
    }

    /** A Dou+ promotion bought for its effect on a live room. */
    public static boolean isDouPlusEffectAd(Aweme aweme) {
        return isDouPlusAd(aweme) && AdUtils.isDirectLiveAd(aweme);
    }

    /** The ad's half web page card (position "3"), or null. */
    public static com.ss.android.ugc.aweme.feed.model.CardStruct getCardStruct(Aweme aweme) {
        if (aweme == null || aweme.getAwemeRawAd() == null || aweme.getAwemeRawAd().cardInfos == null) {
            return null;
        }
        return aweme.getAwemeRawAd().cardInfos.get("3");
    }

    /** An app ad whose button downloads its app. */
    public static boolean isAppButtonAd(Aweme aweme) {
        return aweme != null && aweme.isAppAd() && !android.text.TextUtils.isEmpty(aweme.getAwemeRawAd().downloadUrl);
    }

    /** A TopView ad's splash data, or null. */
    public static com.ss.android.ugc.aweme.feed.model.SplashInfo getSplashInfo(Aweme aweme) {
        return aweme == null || aweme.getAwemeRawAd() == null ? null : aweme.getAwemeRawAd().splashInfo;
    }

    /** A TopView ad that shows its live room's counts. */
    public static boolean shouldShowLiveTray(Aweme aweme) {
        com.ss.android.ugc.aweme.feed.model.SplashInfo info = getSplashInfo(aweme);
        return info != null && info.showLiveInfo == 1 && info.topViewLiveInfo != null;
    }

    /** The tray's counts still grow: fewer than ten steps so far. */
    public static boolean shouldRunNumberAnimation(Aweme aweme) {
        return shouldShowLiveTray(aweme) && getSplashInfo(aweme).topViewLiveInfo.currentIndex < 10;
    }

    /** An ad video that carries its raw ad data. */
    public static boolean isRawAd(Aweme aweme) {
        return aweme != null && aweme.isAd() && aweme.getAwemeRawAd() != null;
    }
}
