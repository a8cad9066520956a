/*
 * Provides a RecyclerView view holder whose challenge data comes from a ChallengeHeaderHost found
 * for its item view. The host is looked up once through the view-holder factory and cached. The
 * detail parameter is read once from that host and cached too, while the challenge is fetched anew
 * on each call. Every accessor first offers the call to Robust and returns the patched result when
 * the proxy reports support.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam
import com.ss.android.ugc.aweme.challenge.ui.viewholder.abs.ChallengeHeaderHost
import com.ss.android.ugc.aweme.discover.mob.DiscoverMobUtils
import com.ss.android.ugc.aweme.discover.model.Challenge

open class AbsChallengeViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Resolving this value first resolves the delegate. The first value is kept, so later changes
     * to the host's detailParam are not seen.
     */
    private val detailParamLazy: Lazy<ChallengeDetailParam> = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false, 61463
        )
        if (result.isSupported) {
            result.result as ChallengeDetailParam
        } else delegate.detailParam
    }
    private val delegateLazy: Lazy<ChallengeHeaderHost> = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            61462
        )
        if (result.isSupported) {
            result.result as ChallengeHeaderHost
        } else {
            // The cast throws if the factory returns something that is not a ChallengeHeaderHost,
            // so the item view must belong to such a host.
            DiscoverMobUtils.ChallengeViewHolderFactory.fromView(itemView) as ChallengeHeaderHost
        }
    }
    val detailParam: ChallengeDetailParam
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                61464
            )
            return if (result.isSupported) {
                result.result as ChallengeDetailParam
            } else detailParamLazy.value
        }

    val delegate: ChallengeHeaderHost
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                61465
            )
            return if (result.isSupported) {
                result.result as ChallengeHeaderHost
            } else delegateLazy.value
        }

    fun getChallenge(): Challenge? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            61469
        )
        return if (result.isSupported) {
            result.result as Challenge?
        } else delegate.challenge
    }
}
