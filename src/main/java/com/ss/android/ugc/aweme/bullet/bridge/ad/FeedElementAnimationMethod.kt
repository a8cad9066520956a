package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.NativeEventMethod

/**
 * Asks a feed ad's element (named in the params) to play its animation.
 */
class FeedElementAnimationMethod(contextProviderFactory: ContextContainer) : NativeEventMethod(contextProviderFactory) {
    override val name = "feedElementAnimation"
}
