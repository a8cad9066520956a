/*
 * Marker type bounding the view a BasePresenter holds; it declares no methods.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

public interface PresenterView {
}
