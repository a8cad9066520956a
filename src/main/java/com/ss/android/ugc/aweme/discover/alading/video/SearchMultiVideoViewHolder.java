/*
 * Row holder for search cards that carry a horizontal video strip. It owns a
 * VideoCardPlayController built from the row's view and the page's ScrollStateManager. Every
 * PlayerViewHolder call is forwarded to that controller unchanged: visibility, attach and detach,
 * the onPlay* callbacks, reset, pause, release, scroll idle and stopScroll. The listener is the
 * one piece of state the holder keeps itself, and it is also copied into the controller.
 */
package com.ss.android.ugc.aweme.discover.alading.video;

import android.view.View;

import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder;
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider;
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager;

/**
 * The row of a card with a strip of videos (hot spot, goods, live) in the general results: its
 * card plays while the row is on screen (the page's scroll state manager says so) and stops when it
 * leaves; its listener is the card that plays.
 */
public abstract class SearchMultiVideoViewHolder extends AbsSearchViewHolder implements PlayerViewHolder {
    /**
     * This field is final and set once in the constructor, so every forwarded call reaches the
     * same controller for the holder's whole life.
     */
    private final VideoCardPlayController playController;
    /**
     * It stays null until setListener is first called, and getListener returns it as it is.
     */
    private FeedPlayerCallback listener;

    public SearchMultiVideoViewHolder(View itemView, ContainerStatusProvider containerStatusProvider,
            ScrollStateManager scrollStateManager) {
        super(itemView);
        playController = new VideoCardPlayController(itemView, scrollStateManager);
    }

    public FeedPlayerCallback getListener() {
        return listener;
    }

    /**
     * The callback is stored both here and in the controller, so what getListener reports matches
     * what the controller calls back. Setting only one of them would let the two drift apart.
     */
    @Override
    public void setListener(FeedPlayerCallback callback) {
        listener = callback;
        playController.setListener(callback);
    }

    @Override
    public void setUserVisible(boolean visible) {
        playController.setUserVisible(visible);
    }

    @Override
    public boolean isUserVisible() {
        return playController.isUserVisible();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        playController.onViewAttachedToWindow(v);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        playController.onViewDetachedFromWindow(v);
    }

    @Override
    public View getPlayerView() {
        return playController.getPlayerView();
    }

    @Override
    public void onPlayStart() {
        playController.onPlayStart();
    }

    @Override
    public void onPlayPause() {
        playController.onPlayPause();
    }

    @Override
    public void onPlayStop() {
        playController.onPlayStop();
    }

    @Override
    public void onPlayComplete() {
        playController.onPlayComplete();
    }

    @Override
    public void onPlayRelease() {
        playController.onPlayRelease();
    }

    @Override
    public void resetPlayback() {
        playController.resetPlayback();
    }

    @Override
    public void pausePlayback() {
        playController.pausePlayback();
    }

    @Override
    public void releasePlayback() {
        playController.releasePlayback();
    }

    @Override
    public void onStateIdle() {
        playController.onStateIdle();
    }

    @Override
    public void stopScroll() {
        playController.stopScroll();
    }
}
