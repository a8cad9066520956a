/*
 * Callback given a new int index; MixFeedLiveHolderCallback sends it 0.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

public interface MixFeedIndexListener {
    void onIndexChanged(int i);
}
