package com.ss.android.ugc.aweme.discover.mixfeed

import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.location.LocationHelper

/** The device facts that every result request carries. */
object SearchRequestParams {
    private const val PAGE_SIZE = 10

    /** The location that a search already used, kept for the next one. */
    @JvmField
    @Volatile
    var cachedLocation: Location? = null

    private val context: Context
        get() = AppContextManager.getApplicationContext()

    @JvmStatic
    fun getPageSize() = PAGE_SIZE

    @JvmStatic
    fun getCachedLocation(): Location? = cachedLocation

    /** No city is chosen in the app, so the server takes it from the location. */
    @JvmStatic
    fun getCityCode() = ""

    /** 1 when the app may read the location. */
    @JvmStatic
    fun getLocationPermission() = if (LocationHelper.getInstance(context).hasPermission()) 1 else 0

    /** 1 when a location is at hand. */
    @JvmStatic
    fun getGpsStatus() = if (cachedLocation != null || LocationHelper.getInstance(context).getLocation(null) != null) 1 else 0

    /** The SIM's country, "" without one. */
    @JvmStatic
    fun getCarrierRegion(): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso.orEmpty()

    /** 1 when a network is connected, else 0. */
    @JvmStatic
    fun getNetworkQuality(): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        return if (manager?.activeNetworkInfo?.isConnected == true) 1 else 0
    }
}
