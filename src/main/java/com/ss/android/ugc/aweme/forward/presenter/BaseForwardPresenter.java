/*
 * Connects the view of one forwarded feed item to a per-item FeedItemState that is shared through
 * FeedContainerRegistry. The state is found, or created and registered, under a key built from the
 * view's container key and the Aweme's aid. The pause, resume and flag checks all go through that
 * same lookup. onAttach registers visibilityCallback with the ScrollStateManager, which routes
 * scroll events back to openLiveRoom, onSeek, cancelPendingPlay and release. onDetach removes that
 * callback and drops queued posts. Delayed playback runs through a WeakHandler on the main looper.
 * Most methods first let the PatchProxy hook replace their whole body.
 */
package com.ss.android.ugc.aweme.forward.presenter;

import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem;
import com.ss.android.ugc.aweme.flowfeed.utils.FeedContainerRegistry;
import com.ss.android.ugc.aweme.flowfeed.utils.FeedItemState;
import com.ss.android.ugc.aweme.flowfeed.utils.FeedReleasable;
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager;
import com.ss.android.ugc.aweme.forward.contract.ForwardContract;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.story.live.LiveRoomRouter;
import com.ss.android.ugc.aweme.utils.FlagSet;

public class BaseForwardPresenter implements WeakHandler.IHandler, FeedReleasable, ForwardContract.ForwardCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until bindAweme. While it is null, the state lookups return null and pause, resume,
     * remove and the live-room jump do nothing.
     */
    protected Aweme aweme;
    /**
     * True from onAttach until onDetach.
     */
    protected boolean attached;
    protected String enterFrom;
    public String eventType;
    protected ForwardContract.ForwardView forwardView;
    /**
     * Bound to the main looper, so playRunnable runs on the main thread whichever thread posts it.
     * handleMsg ignores any messages it receives.
     */
    protected WeakHandler handler;
    /**
     * Assigned in the constructor. It starts playback only if the view is still attached when the
     * post fires, so a late post does nothing.
     */
    protected Runnable playRunnable;
    /**
     * Set by onPageShow and cleared by onPageHide.
     */
    protected boolean started;
    protected ScrollStateManager scrollRegistry;
    /**
     * Registered with scrollRegistry only while attached. Each event is forwarded to a presenter
     * method, and the label and bounds come from the bound Aweme and the view.
     */
    protected AbstractFlowItem visibilityCallback = new AbstractFlowItem() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // The duration is passed on as openLiveRoom's position, which uses it only as a hook
        // argument.
        @Override
        public final void show(int duration) {
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(duration)}, this, changeQuickRedirect, false, 110890).isSupported) {
                BaseForwardPresenter.this.openLiveRoom(duration);
            }
        }

        @Override
        public final void onRelease() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110886).isSupported) {
                BaseForwardPresenter.this.release();
            }
        }

        @Override
        public final void onPositionChanged(int position) {
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 110889).isSupported) {
                BaseForwardPresenter.this.onSeek(position);
            }
        }

        @Override
        public final void onDetach() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110887).isSupported) {
                BaseForwardPresenter.this.cancelPendingPlay();
            }
        }

        // Returns the author's nickname, or an empty string when no Aweme is bound or it has no
        // author.
        @Override
        public final String getLabel() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110888);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            if (BaseForwardPresenter.this.aweme != null && BaseForwardPresenter.this.aweme.getAuthor() != null) {
                return BaseForwardPresenter.this.aweme.getAuthor().getNickname();
            }
            return "";
        }

        // Reports the view's visible rectangle as this item's bounds.
        @Override
        public final Rect getBounds() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110891);
            if (proxy.isSupported) {
                return (Rect) proxy.result;
            }
            return BaseForwardPresenter.this.forwardView.getVisibleRect();
        }
    };

    public void handleMsg(Message msg) {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Does nothing beyond the hook, so position changes from the scroll manager are ignored unless
     * a subclass overrides this.
     */
    public void onSeek(int pos) {
        PatchProxy.proxy(new Object[]{Integer.valueOf(pos)}, this, changeQuickRedirect, false, 110896);
    }

    /**
     * Only stores collaborators and creates the handler. No listener or state is registered until
     * bindAweme or onAttach.
     */
    public BaseForwardPresenter(ForwardContract.ForwardView forwardView, ScrollStateManager scrollRegistry) {
        this.playRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110885).isSupported && BaseForwardPresenter.this.forwardView.isAttached()) {
                    BaseForwardPresenter.this.forwardView.startPlayback();
                }
            }
        };
        this.forwardView = forwardView;
        this.scrollRegistry = scrollRegistry;
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    /**
     * Stores the item, then calls getFeedItem so that its state exists in the registry before any
     * visibility event arrives. The returned state is discarded.
     */
    @Override
    public void bindAweme(Aweme aweme, String eventType, String enterFrom) {
        if (!PatchProxy.proxy(new Object[]{aweme, eventType, enterFrom}, this, changeQuickRedirect, false, 110899).isSupported) {
            this.aweme = aweme;
            this.eventType = eventType;
            this.enterFrom = enterFrom;
            getFeedItem();
        }
    }

    /**
     * If the shared state lacks flag 16777216, or cannot be had, the item is paused under
     * eventType. If the flag is present, the item is left as it is.
     */
    @Override
    public void onPageShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110905).isSupported) {
            this.started = true;
            if (!isAutoPlayEnabled()) {
                pauseFeedItem();
            }
        }
    }

    @Override
    public void onPageHide() {
        this.started = false;
    }

    /**
     * The listener is added before the state lookup. Calling this again without onDetach calls
     * addListener again.
     */
    @Override
    public void onAttach() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110898).isSupported) {
            this.attached = true;
            this.scrollRegistry.addListener(this.visibilityCallback);
            getFeedItem();
        }
    }

    /**
     * Returns false with no Aweme or no state. Because this goes through getFeedItem, it may
     * create and register a state as a side effect.
     */
    public final boolean isAutoPlayEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110900);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this.aweme == null) {
            return false;
        } else {
            FeedItemState feedItem = getFeedItem();
            return feedItem != null && feedItem.flags.hasFlags(16777216);
        }
    }

    /**
     * Same lookup as isAutoPlayEnabled, but it tests flag 256.
     */
    public final boolean isLooping() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110904);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this.aweme == null) {
            return false;
        } else {
            FeedItemState feedItem = getFeedItem();
            if (feedItem == null || !feedItem.flags.hasFlags(256)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Stops scroll events and pauses the item. removeCallbacksAndMessages(null) then drops every
     * queued playRunnable and message, so no playback starts after detach.
     */
    @Override
    public void onDetach() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110908).isSupported) {
            this.attached = false;
            this.scrollRegistry.removeListener(this.visibilityCallback);
            pauseFeedItem();
            this.scrollRegistry.removeListener(this.visibilityCallback);
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Posts playRunnable only when the view's playback flags include 1; otherwise nothing is
     * queued. onDetach or cancelPendingPlay can remove the post before it fires.
     */
    public void postShowDelayed(long delay) {
        if (!PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 110895).isSupported && this.forwardView.getPlaybackFlags().hasFlags(1)) {
            this.handler.postDelayed(this.playRunnable, delay);
        }
    }

    /**
     * Passes the eventType from bindAweme to the state. It does nothing without an Aweme or a
     * state.
     */
    private void pauseFeedItem() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110892).isSupported && this.aweme != null) {
            FeedItemState feedItem = getFeedItem();
            if (feedItem != null) {
                feedItem.pause(this.eventType);
            }
        }
    }

    private void resumeFeedItem() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110897).isSupported && this.aweme != null) {
            FeedItemState feedItem = getFeedItem();
            if (feedItem != null) {
                feedItem.resume(this.eventType);
            }
        }
    }

    /**
     * Reached from getFeedItem when the registry holds nothing for the key. For example, if the
     * view's playback flags include 1, the new state starts with FlagSet(1), and otherwise with
     * FlagSet(16). Registering it under the same key lets the next getFeedItem find it instead of
     * building another.
     */
    private FeedItemState createFeedItem() {
        String key;
        FlagSet flagSet;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110893);
        if (proxy.isSupported) {
            return (FeedItemState) proxy.result;
        } else if (this.aweme == null) {
            return null;
        } else {
            if (this.forwardView.getPlaybackFlags().hasFlags(1)) {
                flagSet = new FlagSet(1);
            } else {
                flagSet = new FlagSet(16);
            }
            key = FeedItemState.buildKey(this.forwardView.getFeedContext().getContainerKey(), this.aweme.getAid());
            FeedItemState feedItemState = new FeedItemState(this.aweme, flagSet, key);
            FeedContainerRegistry.getInstance().register(key, feedItemState);
            return feedItemState;
        }
    }

    /**
     * Reached through visibilityCallback.onRelease. It resumes the item and tears nothing down.
     */
    @Override
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110894).isSupported) {
            resumeFeedItem();
        }
    }

    /**
     * Works as lookup-or-create on the key (container key plus aid). A miss falls through to
     * createFeedItem, so outside the hook path the result is null only when no Aweme is bound.
     */
    public final FeedItemState getFeedItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110901);
        if (proxy.isSupported) {
            return (FeedItemState) proxy.result;
        }
        FeedItemState feedItemState = null;
        if (this.aweme != null) {
            FeedContainerRegistry instance = FeedContainerRegistry.getInstance();
            feedItemState = instance.getState(FeedItemState.buildKey(this.forwardView.getFeedContext().getContainerKey(), this.aweme.getAid()));
        }
        if (feedItemState != null) {
            return feedItemState;
        }
        return createFeedItem();
    }

    /**
     * Unregisters under the same key, so a later getFeedItem builds a fresh state with only the
     * initial flag.
     */
    public final void removeFeedItem() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110907).isSupported && this.aweme != null) {
            FeedContainerRegistry instance = FeedContainerRegistry.getInstance();
            instance.unregister(FeedItemState.buildKey(this.forwardView.getFeedContext().getContainerKey(), this.aweme.getAid()));
        }
    }

    /**
     * Removes only playRunnable posts. It runs when the scroll manager reports a detach.
     */
    public void cancelPendingPlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110903).isSupported) {
            this.handler.removeCallbacks(this.playRunnable);
        }
    }

    /**
     * The inner hook, called with no arguments, can skip only the live-room jump; resumeFeedItem
     * still runs after it. The jump needs a bound Aweme whose author isLive. It passes 0, the
     * author's request id, uid and roomId, and the source string homepage_follow.
     */
    public void openLiveRoom(int position) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 110906).isSupported) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110902).isSupported) {
                if (this.aweme != null && this.aweme.getAuthor() != null && this.aweme.getAuthor().isLive()) {
                    User author = this.aweme.getAuthor();
                    LiveRoomRouter.enterLiveRoom(this.forwardView.getContext(), 0, author.getRequestId(), author.getUid(), author.roomId, "homepage_follow");
                }
            }
            resumeFeedItem();
        }
    }
}
