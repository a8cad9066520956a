/*
 * Pairs a region name with its code as read-only Java fields.
 */
package com.ss.android.ugc.aweme.language

open class RegionInfo(@JvmField val regionName: String, @JvmField val regionCode: String)
