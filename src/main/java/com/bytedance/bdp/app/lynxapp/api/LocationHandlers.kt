/*
 * Location APIs for Lynx mini-apps: getLocation reports the newest cached fix, chooseLocation
 * opens the host map's picker near that fix, and openLocation hands given coordinates to an
 * outside map app. The first two share lastKnownLocation, which only reads cached fixes and never
 * asks for a new one.
 */
package com.bytedance.bdp.app.lynxapp.api

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.map.BdpMapService
import org.json.JSONObject

/** The device's last known location, or null without the location permission or a fix. */
private fun lastKnownLocation(context: Context): Location? {
    // Either fine or coarse permission is enough; without both, the location manager is not
    // touched.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        return null
    }
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only enabled providers are read, and the cached fix with the latest time wins. For example,
    // gps at 1000 and network at 1500 gives the network fix. No providers, or no cached fixes,
    // gives null.
    return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
}

/** getLocation: the device's last known location (with the location permission), else a failure. */
class GetLocationHandler : ApiHandler() {
    override fun handle() {
        val context = appContext.applicationContext
        // Checked here as well, so a missing permission answers "auth deny" while a missing fix
        // answers "location unknown"; lastKnownLocation returns null for both.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            sendMessage("auth deny")
            return
        }
        val location = lastKnownLocation(context)
        if (location == null) {
            sendMessage("location unknown")
            return
        }
        // accuracy is a Float and is widened to Double for the JSON.
        sendJson(JSONObject().put("latitude", location.latitude).put("longitude", location.longitude).put("accuracy", location.accuracy.toDouble()))
    }

    override fun getHandlerName(): String = "getLocation"
}

/**
 * chooseLocation: the host map's place picker (BdpMapService) with the places near the device;
 * answers the picked place, or "cancel" when the user leaves it.
 */
class ChooseLocationHandler : ApiHandler() {
    override fun handle() {
        val activity = appContext.currentActivity
        if (activity == null) {
            sendMessage("activity is null")
            return
        }
        // Read before posting to the UI thread; without a fix, both coordinates are passed as NaN.
        val location = lastKnownLocation(activity.applicationContext)
        BdpThreadUtil.runOnUIThread {
            BdpManager.getInst().getService(BdpMapService::class.java).chooseLocation(activity,
                location?.latitude ?: Double.NaN, location?.longitude ?: Double.NaN, object : BdpMapService.ChooseLocationCallback {
                    override fun onLocationChosen(name: String?, address: String?, latitude: Double, longitude: Double) =
                        sendJson(JSONObject().put("name", name).put("address", address).put("latitude", latitude).put("longitude", longitude))

                    override fun onCancel() = sendMessage("cancel")
                })
        }
    }

    override fun getHandlerName(): String = "chooseLocation"
}

/** openLocation {latitude, longitude, name}: the place in the device's map app (a geo: link); a failure when none takes it. */
class OpenLocationHandler : ApiHandler() {
    override fun handle() {
        val activity = appContext.currentActivity
        if (activity == null) {
            sendMessage("activity is null")
            return
        }
        val latitude = getDouble("latitude", Double.NaN)
        val longitude = getDouble("longitude", Double.NaN)
        // getDouble falls back to NaN, so a missing latitude or longitude is caught here.
        if (latitude.isNaN() || longitude.isNaN()) {
            sendMessage("latitude and longitude are required")
            return
        }
        val name = getParam("name", "")
        val place = "$latitude,$longitude"
        // The q part carries the label: 31.2, 121.5 and the name Park give q as the encoded form
        // of 31.2,121.5(Park); with no name it is just the coordinates.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$place?q=" + Uri.encode(if (name.isEmpty()) place else "$place($name)")))
        if (intent.resolveActivity(activity.packageManager) == null) {
            sendMessage("no map app")
            return
        }
        BdpThreadUtil.runOnUIThread { activity.startActivity(intent) }
        // Success is answered right after the start is posted, without waiting for the map app to
        // open.
        sendSuccess()
    }

    override fun getHandlerName(): String = "openLocation"
}
