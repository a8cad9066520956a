package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.NativeEventMethod
import org.json.JSONObject

/**
 * Asks the feed ad's button to play its animation.
 */
class StartFeedButtonAnimationMethod(contextProviderFactory: ContextContainer) : NativeEventMethod(contextProviderFactory) {
    override val name = "startFeedButtonAnimation"
}
