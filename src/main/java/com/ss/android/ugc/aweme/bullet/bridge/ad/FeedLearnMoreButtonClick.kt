package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.NativeEventMethod
import org.json.JSONObject

/**
 * Tells the feed ad that its learn-more button was tapped on the page.
 */
class FeedLearnMoreButtonClick(contextProviderFactory: ContextContainer) : NativeEventMethod(contextProviderFactory) {
    override val name = "feedLearnMoreButtonClick"
}
