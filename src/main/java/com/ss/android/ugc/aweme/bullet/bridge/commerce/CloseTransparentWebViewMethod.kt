/*
 * Takes the app's topmost valid activity and finishes it only when it is a FeedThirdPartyActivity,
 * so the call never closes any other screen.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.FeedThirdPartyActivity
import com.ss.android.ugc.aweme.utils.ActivityStack
import org.json.JSONObject

/**
 * Closes the transparent screen that shows the page.
 */
class CloseTransparentWebViewMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "closeTransparentWebView"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        // Any other top activity, or none, fails the call with code 0.
        val activity = ActivityStack.getValidTopActivity() as? FeedThirdPartyActivity ?: return iReturn.onFailure(0, "no transparent page")
        activity.finish()
        // finish() only asks the activity to close; the answer goes out before it is gone.
        iReturn.onSuccess(null)
    }
}
