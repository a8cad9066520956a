/*
 * Resolves an ad type to an AdViewFactory, creating it from the class registered in
 * AdServiceMapping on first request and reusing that instance afterwards.
 */
package com.ss.android.ugc.aweme.commercialize_x.registry

import android.util.SparseArray
import com.ss.android.ugc.aweme.commercialize_ad_api.service.AdViewFactory
import kotlin.jvm.JvmStatic

object AdServiceRegistry {
  @JvmField
  val serviceClasses = AdServiceMapping.serviceClasses
  /**
   * Holds created factories per ad type.
   */
  private val serviceInstances = SparseArray<AdViewFactory?>()
  @JvmStatic
  fun getService(adType: Int): AdViewFactory? {
    try {
      var service = serviceInstances[adType]
      if (service == null) {
        val clazz = serviceClasses[adType]
        if (clazz != null) {
          // This needs a public no-argument constructor, and if creation throws, nothing is
          // cached, so a later call tries again.
          service = clazz.newInstance()
          serviceInstances.put(adType, service)
        }
      }
      return service
    } catch (throwable : Throwable) {
      // a factory that cannot be created yields no service
    }
    return null
  }
}
