package com.ss.android.ugc.aweme.commercialize.model;

/**
 * The aweme_ad_rank_settings value; DISABLED is its default group, used when none is set.
 */
public class AdRankConfig {
    public static final AdRankConfig DISABLED = new AdRankConfig();
}
