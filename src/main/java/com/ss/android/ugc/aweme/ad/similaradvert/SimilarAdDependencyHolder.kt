/*
 * Holds one process-wide AdDependCallback that the ad view reads on each click; setting null makes
 * those safe calls do nothing.
 */
package com.ss.android.ugc.aweme.ad.similaradvert

import com.ss.android.ugc.aweme.commercialize.depend.AdDependCallback

object SimilarAdDependencyHolder {
    private var dependency: AdDependCallback? = null
    @JvmStatic
    fun getDependency(): AdDependCallback? {
        return dependency
    }
    @JvmStatic
    fun setDependency(adDependCallback: AdDependCallback?) {
        dependency = adDependCallback
    }
}
