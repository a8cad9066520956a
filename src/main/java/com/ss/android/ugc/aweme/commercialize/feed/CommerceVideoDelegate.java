package com.ss.android.ugc.aweme.commercialize.feed;

import com.ss.android.ugc.aweme.commercialize.model.EventParams;

/** The feed video's commerce part: tells the feed's action listener what its ad's views do (the half web page hiding). */
public class CommerceVideoDelegate {
    /** The feed's side: an action by name, with its parameters. */
    public interface FeedActionListener {
        void onAction(String action, EventParams params);
    }

    final FeedActionListener feedActionListener;
    private final CommerceVideoDelegate$4 halfWebPageHider = new CommerceVideoDelegate$4(this);

    public CommerceVideoDelegate(FeedActionListener feedActionListener) {
        this.feedActionListener = feedActionListener;
    }

    /** The ad's half web page hides: the feed hears it on the main thread. */
    public void hideHalfWebPage() {
        halfWebPageHider.post();
    }
}
