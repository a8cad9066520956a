package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

/**
 * The screen that the anchor list binders belong to.
 */
interface AnchorBinderHost
