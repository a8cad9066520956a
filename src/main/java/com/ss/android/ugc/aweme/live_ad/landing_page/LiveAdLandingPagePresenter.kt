/*
 * Builds and shows the landing-page dialog fragment for a live ad. At construction it picks the
 * fragment arguments: when the room has a cached feed ad, that ad becomes an AdInfo2, and the host
 * service's common web bundle replaces the given params. The fragment's sheet state changes go to
 * LiveAdLandingPageNotifier, and show() reports state 1 itself.
 */
package com.ss.android.ugc.aweme.live_ad.landing_page

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bytedance.android.livehostapi.business.depend.livead.LandingPagePresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.LiveAdCache2
import com.ss.android.ugc.aweme.live_ad.LiveAdManager
import com.ss.android.ugc.aweme.live_ad.data.AdInfo2
import com.ss.android.ugc.aweme.live_ad.utils.DimenUtils
import com.ss.android.ugc.aweme.live_ad.utils.FeedAdBinder

class LiveAdLandingPagePresenter(
    @JvmField val context: Context,
    @JvmField val params: Bundle,
    @JvmField val fragmentManager: FragmentManager
) : LandingPagePresenter {
    private val dialogFragment: LiveAdLandingPageDialogFragment
    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 132479).isSupported) return
        dialogFragment.show(fragmentManager, "")
        // State 1 is sent right after the show request, the same value the sheet listener uses for
        // collapsed.
        LiveAdLandingPageNotifier.onValue(1)
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }

    init {
        // getLong yields 0 when room_id is missing, so the cache is then looked up with room 0.
        val roomId = params.getLong("room_id")
        val feedAd = LiveAdCache2.get().getFeedAd(roomId)
        var finalParams = params
        if (feedAd != null) {
            // The ad info normally comes from a builder filled by FeedAdBinder; when the proxy
            // call reports isSupported, its result is used instead and may be null.
            val info = run {
                val result = PatchProxy.proxy(arrayOf<Any?>(feedAd), null, DimenUtils.redirect, true, 133032)
                if (result.isSupported) {
                    return@run result.result as AdInfo2?
                }
                AdInfo2.AdInfoBuilder().configure(FeedAdBinder(feedAd)).info
            }
            if (info != null) {
                LiveAdManager.get().hostService?.let { hostService ->
                    hostService.getCommonAdWebBundle(info)?.let {
                        // Only a non-empty url or title from the caller overwrites the host
                        // bundle; an empty url string, for example, leaves whatever url the host
                        // bundle already holds.
                        val url = params.getString("url")?.let { u -> if (u.isNotEmpty()) u else null}
                        if (url != null) {
                            it.putString("url", url)
                        }
                        val title = params.getString("title")?.let { t -> if (t.isNotEmpty()) t else null}
                        if (title != null) {
                            it.putString("title", title)
                        }
                        // If the host service or its bundle is null, finalParams stays as the
                        // original params.
                        finalParams = it
                    }
                }
            }
        }
        dialogFragment = LiveAdLandingPageDialogFragment().apply {
            arguments = finalParams
            stateListener = object : LiveAdLandingPageDialogFragment.SheetStateListener {
                override fun onHidden() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 132474).isSupported) return
                    LiveAdLandingPageNotifier.onValue(0)
                }

                override fun onCollapsed() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 132475).isSupported) return
                    LiveAdLandingPageNotifier.onValue(1)
                }

                override fun onExpanded() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 132476).isSupported) return
                    LiveAdLandingPageNotifier.onValue(2)
                }
            }
        }
    }
}
