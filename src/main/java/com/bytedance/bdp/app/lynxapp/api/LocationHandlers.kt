package com.bytedance.bdp.app.lynxapp.api

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler
import org.json.JSONObject

/** getLocation: the device's last known location (with the location permission), else a failure. */
class GetLocationHandler : ApiHandler() {
    override fun handle() {
        val context = appContext.applicationContext
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            sendMessage("auth deny")
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (location == null) {
            sendMessage("location unknown")
            return
        }
        sendJson(JSONObject().put("latitude", location.latitude).put("longitude", location.longitude).put("accuracy", location.accuracy.toDouble()))
    }

    override fun getHandlerName(): String = "getLocation"
}

/** chooseLocation: picking a place needs the host's map, which Lynx apps don't have. */
class ChooseLocationHandler : ApiHandler() {
    override fun handle() {
        notSupported()
    }

    override fun getHandlerName(): String = "chooseLocation"
}

/** openLocation: showing a place needs the host's map, which Lynx apps don't have. */
class OpenLocationHandler : ApiHandler() {
    override fun handle() {
        notSupported()
    }

    override fun getHandlerName(): String = "openLocation"
}
