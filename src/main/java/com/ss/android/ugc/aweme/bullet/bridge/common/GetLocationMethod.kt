/*
 * Checks the coarse location permission, then asks each enabled provider for its last known fix.
 * It answers with the newest fix's latitude and longitude; no new fix is requested.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Gives the page the device's last known location (latitude, longitude); fails without the
 * location permission or a fix.
 */
class GetLocationMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "getLocation"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return iReturn.onFailure(0, "no location permission")
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The fix with the largest time wins, e.g. a GPS fix from a minute ago beats a network fix
        // from an hour ago. Providers without a fix drop out, and no fix at all fails.
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            ?: return iReturn.onFailure(0, "no location")
        iReturn.onSuccess(JSONObject().put("latitude", location.latitude).put("longitude", location.longitude))
    }
}
