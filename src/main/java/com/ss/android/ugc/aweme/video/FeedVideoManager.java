/*
 * Keeps one shared instance holding a LiveStateCallback, and forwards both player events and feed
 * refreshes to that callback's onLiveEnded. A caller registers the callback with setFeedAdapter;
 * until then, or after setting null, both forwarding methods do nothing. The static cachedTime is
 * stored apart from the instance and shared by all callers. getInstance, onPlayerEvent and
 * refreshFeed first ask PatchProxy and return early when it reports the call as handled.
 */
package com.ss.android.ugc.aweme.video;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.adapter.LiveStateCallback;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerEventListener;

public class FeedVideoManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static FeedVideoManager instance;

    private static long cachedTime;

    public static long getCachedTime() {
        return cachedTime;
    }

    public static void setCachedTime(long cachedTime) {
        FeedVideoManager.cachedTime = cachedTime;
    }

    public static FeedVideoManager getInstance() {
        // When the proxy reports the call as supported, its result is returned as the instance and
        // no local one is created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 200214);
        if (result.isSupported) {
            return (FeedVideoManager) result.result;
        }
        // Created on the first call; repeating the check inside the class lock means a thread that
        // waited on the lock reuses the instance made by the thread before it.
        if (null == instance) {
            synchronized (FeedVideoManager.class) {
                if (null == instance) {
                    instance = new FeedVideoManager();
                }
            }
        }
        return instance;
    }

    private LiveStateCallback feedAdapter;

    private FeedVideoManager() {
    }

    public final void setFeedAdapter(LiveStateCallback feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    public final void onPlayerEvent(PlayerEventListener event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 200211).isSupported) {
            return;
        }
        // The event itself is passed only to the proxy; here any event leads to the same
        // onLiveEnded call.
        if (feedAdapter != null) {
            feedAdapter.onLiveEnded();
        }
    }

    public final void refreshFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 200213).isSupported) {
            return;
        }
        if (feedAdapter != null) {
            feedAdapter.onLiveEnded();
        }
    }

    public final LiveStateCallback getFeedAdapter() {
        return feedAdapter;
    }

}
