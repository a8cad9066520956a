/*
 * Declares the contract for building long-video widgets and opening the long-video play screen
 * from an Aweme, and gives one static accessor for getting an implementation. Callers get an
 * instance from getService(), then call the create or route methods on it.
 */
package com.ss.android.ugc.aweme.longvideonew.api.service

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.longvideonew.service.LongVideoNewServiceImpl

interface ILongVideoNewService {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getService(): ILongVideoNewService {
            // If a Robust patch redirect is installed and supports this method, its result is
            // returned instead of the factory result below.
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 135413)
            if (proxy.isSupported) {
                return proxy.result as ILongVideoNewService
            }
            // Otherwise the instance comes from the LongVideoNewServiceImpl factory, called with
            // false, and is cast to this interface.
            return LongVideoNewServiceImpl.createILongVideoNewServicebyMonsterPlugin(false) as ILongVideoNewService
        }
    }


    fun createVideoPlayerWidget(aweme: Aweme, enterFrom: String, position: Int, enterMethod: String, bokanQualityType: Int, bokanQualityGroupType: String): Widget

    fun createVideoSeekContainerWidget(aweme: Aweme, enterFrom: String, position: Int, enterMethod: String): Widget

    fun createVideoFunctionalLayerWidget(aweme: Aweme, enterFrom: String, position: Int, enterMethod: String): Widget

    fun routeLongVideoPlayActivity(context: Context, aweme: Aweme, enterFrom: String, position: Int, enterCarousel: Int, clickCarouselGroupId: String, isPreview: Boolean)

    /**
     * Shorter overload that omits enterCarousel, clickCarouselGroupId and isPreview.
     */
    fun routeLongVideoPlayActivity(context: Context, aweme: Aweme, enterFrom: String, position: Int)
}
