package com.ss.android.ugc.aweme.commercialize_x.registry

import android.util.SparseArray
import com.ss.android.ugc.aweme.ad.indicationlink.AdIndicationLinkWidgetFactory
import com.ss.android.ugc.aweme.ad.search.SearchAdGroupViewHolderCreator
import com.ss.android.ugc.aweme.ad.search.SearchAdItemViewHolderCreator
import com.ss.android.ugc.aweme.ad.search.SearchAdViewCreator
import com.ss.android.ugc.aweme.ad.search.SearchAdViewHolderCreator
import com.ss.android.ugc.aweme.commercialize.playfun.PlayFunAdService
import com.ss.android.ugc.aweme.commercialize_ad_api.service.AdViewFactory
import com.ss.android.ugc.aweme.longvideo.LongVideoAdService

object AdServiceMapping {
  // ad type -> factory class
  @JvmField
  val serviceClasses = SparseArray<Class<out AdViewFactory?>>()

  /**
   * Filled once when the object is first accessed. SparseArray keeps keys sorted, so put order
   * does not matter; a repeated key would replace the earlier class.
   */
  init {
    serviceClasses.put(9, SearchAdItemViewHolderCreator::class.java)
    serviceClasses.put(11, SearchAdGroupViewHolderCreator::class.java)
    serviceClasses.put(12, LongVideoAdService::class.java)
    serviceClasses.put(14, SearchAdViewHolderCreator::class.java)
    serviceClasses.put(13, SearchAdViewCreator::class.java)
    serviceClasses.put(17, AdIndicationLinkWidgetFactory::class.java)
    serviceClasses.put(16, PlayFunAdService::class.java)
  }
}
