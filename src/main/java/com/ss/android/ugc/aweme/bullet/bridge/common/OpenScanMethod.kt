package com.ss.android.ugc.aweme.bullet.bridge.common

import android.content.pm.PackageManager
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Opens the QR code scanner: the device here has no camera scanner, so the call is refused.
 */
class OpenScanMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "openScan"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) return iReturn.onFailure(0, "no camera")
        iReturn.onFailure(0, "no scanner")
    }
}
