package com.ss.android.ugc.aweme.miniapp_api.listener;

import android.view.View;

/** A host web view that the mini app embeds, with its lifecycle. */
public interface IWebView {
    void loadUrl(String url);

    void setWebChromeStatus(IWebChromeStatus status);

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    View getView();
}
