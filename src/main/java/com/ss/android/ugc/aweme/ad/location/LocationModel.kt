/*
 * Immutable latitude and longitude pair with value-based equality.
 */
package com.ss.android.ugc.aweme.ad.location

data class LocationModel(val latitude: Double, val longitude: Double)
