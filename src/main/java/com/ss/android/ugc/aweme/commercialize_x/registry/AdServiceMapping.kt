package com.ss.android.ugc.aweme.commercialize_x.registry

import android.util.SparseArray
import com.ss.android.ugc.aweme.ad.feed.mask.FeedAdViewFactory
import com.ss.android.ugc.aweme.ad.feed.span.AdTagSpanFactory
import com.ss.android.ugc.aweme.ad.indicationlink.AdIndicationLinkWidgetFactory
import com.ss.android.ugc.aweme.ad.search.SearchAdGroupViewHolderCreator
import com.ss.android.ugc.aweme.ad.search.SearchAdItemViewHolderCreator
import com.ss.android.ugc.aweme.ad.search.SearchAdDownloadItemViewCreator
import com.ss.android.ugc.aweme.ad.search.SearchAdViewCreator
import com.ss.android.ugc.aweme.ad.search.SearchAdViewHolderCreator
import com.ss.android.ugc.aweme.commercialize.playfun.PlayFunAdService
import com.ss.android.ugc.aweme.commercialize.profile.impl.AdBottomViewFactory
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
    // The app's other factories, under their params' types: the feed ad mask (AdMaskParams), a
    // search video ad's download bar (SearchAdContainerHolder), the profile ad bottom bar
    // (AdBottomParams) and the feed ad tag span (AdTagParams)
    serviceClasses.put(3, FeedAdViewFactory::class.java)
    serviceClasses.put(10, SearchAdDownloadItemViewCreator::class.java)
    serviceClasses.put(15, AdBottomViewFactory::class.java)
    serviceClasses.put(18, AdTagSpanFactory::class.java)
  }
}
