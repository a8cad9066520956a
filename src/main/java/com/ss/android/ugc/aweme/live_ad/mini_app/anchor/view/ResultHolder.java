package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

/**
 * Generic marker interface with no members; ListPresenter keeps one in holder and clears it on
 * reset.
 */
public interface ResultHolder<T> {
}
