/*
 * Marker interface extending LoadListener with no members; ListPresenter implements it.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

public interface LoadCallback extends LoadListener {
}
