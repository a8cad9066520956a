package com.ss.android.ugc.aweme.commercialize.profile.api

import android.content.Context
import android.view.ViewStub
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * What the profile page hands the ad view service for an ad's bottom bar: the stub that the bar
 * inflates into, the ad and who hears the bar's clicks. Its ad type is 15.
 */
class AdBottomParams(
    val context: Context?,
    val aweme: Aweme?,
    val listener: AdBottomListener?,
    val viewStub: ViewStub?
) : AdParams {
    override fun getAdType() = 15
}

/** Who hears an ad bottom bar's clicks. */
interface AdBottomListener

/** An ad bottom bar as its page drives it: bound to an ad, attached, recycled. */
interface AdBottomContract {
    fun bindParams(adBottomParams: AdBottomParams)

    fun onAttach()

    fun bindUrl(urlModel: com.ss.android.ugc.aweme.base.model.UrlModel)

    fun setPosition(position: Int)

    fun onDetach()

    fun onRecycle()

    fun onDestroy()

    fun setSelected(selected: Boolean)
}
