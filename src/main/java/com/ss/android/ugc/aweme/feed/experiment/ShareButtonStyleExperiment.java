package com.ss.android.ugc.aweme.feed.experiment;

/** AB experiment "share_button_style": the share button's style in the follow feed (0 by default). */
public final class ShareButtonStyleExperiment {
}
