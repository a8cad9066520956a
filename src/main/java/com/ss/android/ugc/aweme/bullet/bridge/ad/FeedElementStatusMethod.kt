package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.NativeEventMethod

/**
 * Tells the feed ad's views a new status of one of its elements (named in the params).
 */
class FeedElementStatusMethod(contextProviderFactory: ContextContainer) : NativeEventMethod(contextProviderFactory) {
    override val name = "feedElementStatus"
}
