/*
 * Pairs two sides of a forwarded feed item. ForwardCallback receives the bound Aweme and the
 * attach, detach, page and destroy events. ForwardView is what a presenter reads and drives: its
 * context, feed context, playback flags, visible rectangle, cover and playback.
 */
package com.ss.android.ugc.aweme.forward.contract;

import android.content.Context;
import android.graphics.Rect;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider;
import com.ss.android.ugc.aweme.utils.FlagSet;

public interface ForwardContract {

    public interface ForwardCallback {
        void bindAweme(Aweme aweme, String scrollState, String enterFrom);

        void onAttach();

        void onDestroy();

        void onDetach();

        void onPageHide();

        void onPageShow();
    }

    /**
     * BaseForwardPresenter calls getPlaybackFlags, getFeedContext, getVisibleRect, isAttached,
     * startPlayback and getContext on this interface.
     */
    public interface ForwardView {
        Context getContext();

        ContainerStatusProvider getFeedContext();

        FlagSet getPlaybackFlags();

        Rect getVisibleRect();

        void hideCover();

        boolean isAttached();

        boolean isVisible();

        void resetPlayer();

        void showCover();

        void startPlayback();
    }
}
