package com.ss.android.ugc.aweme.feed;

/**
 * AB experiment "live_share_player_opt": 1 (the default) hands the stream that a feed preview
 * plays on to the live room that the viewer enters.
 */
public final class SharePlayLiveExperiment {
}
