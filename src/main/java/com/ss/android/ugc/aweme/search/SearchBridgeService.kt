/*
 * Builds the search module's bridge methods for a Bullet container: each call makes new instances
 * of the four methods, all built on the ContextContainer that the caller passes.
 */
package com.ss.android.ugc.aweme.search

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet.GetSearchHistoryMethod
import com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet.OrderAppMethod
import com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet.UpdateGeneralSearchBackgroundMethod
import com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet.VideoStatusChangeMethod

/**
 * The search module's bridges for every Bullet container page.
 */
object SearchBridgeService {
    /**
     * JvmStatic lets Java call it on the class itself; the returned list is read-only.
     */
    @JvmStatic
    fun registerSearchModuleBridge(providerFactory: ContextContainer): List<BaseBridgeMethod> = listOf(
        GetSearchHistoryMethod(providerFactory),
        UpdateGeneralSearchBackgroundMethod(providerFactory),
        OrderAppMethod(providerFactory),
        VideoStatusChangeMethod(providerFactory)
    )
}
