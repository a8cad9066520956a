package com.ss.android.ugc.aweme.location

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LocationLoadCoroutine(private val locationImpl: LocationImpl) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Every call replaces locationImpl.location, so a missing provider clears any earlier value to
     * null.
     */
    fun load() {
        if (PatchProxy.proxy(
                arrayOfNulls(0), this, changeQuickRedirect, false, 133380
            ).isSupported
        ) {
            return
        }

        // Takes the current location from the provider, or null when there is none
        locationImpl.location = locationImpl.config.locationProvider?.getCurrentLocation()
    }
}
