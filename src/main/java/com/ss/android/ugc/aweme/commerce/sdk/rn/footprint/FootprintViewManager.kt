package com.ss.android.ugc.aweme.commerce.sdk.rn.footprint

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrFrameLayout

/** The footprint (browsing history) view for React Native pages: a pull-to-refresh frame whose pulls go to JS. */
class FootprintViewManager : ViewManager<PtrFrameLayout, Any>() {
    override fun getName() = "FootprintView"

    override fun createViewInstance(reactContext: ThemedReactContext) =
        PtrFrameLayout(reactContext).apply { refreshListener = ReactRefreshListener(reactContext) }
}
