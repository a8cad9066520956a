package com.ss.android.ugc.aweme.location

import android.location.Location
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The device's location as the app last loaded it: load() asks the config's provider off the main
 * thread; a provider's failure is caught and printed, leaving the last location.
 */
class LocationImpl(val config: LocationConfig) {
    @Volatile
    var location: Location? = null

    fun load(): Job = CoroutineScope(Dispatchers.IO).launch(LocationExceptionHandler(CoroutineExceptionHandler)) {
        LocationLoadCoroutine(this@LocationImpl).load()
    }

    /** Where the location comes from. */
    class LocationConfig(val locationProvider: LocationProvider?)

    fun interface LocationProvider {
        fun getCurrentLocation(): Location?
    }
}
