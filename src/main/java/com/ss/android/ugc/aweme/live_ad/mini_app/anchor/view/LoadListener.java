/*
 * Callbacks that BaseLoader runs on the main thread after a load fails or succeeds.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

public interface LoadListener {
    void onError(Exception exception);

    void onSuccess();
}
