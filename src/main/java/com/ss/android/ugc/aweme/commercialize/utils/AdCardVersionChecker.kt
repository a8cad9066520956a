/*
 * Holds a Keva repository named keva_repo_ad_card_version_checker, opened by a factory object only
 * the first time repo.value is read and then shared through this singleton.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object AdCardVersionChecker {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmField
    var initialized = false

    object AdCardVersionRepoFactory : () -> Keva {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Returns the proxy's Keva when its result reports isSupported; otherwise it opens the
         * named repository.
         */
        override fun invoke(): Keva {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any?>(0),
                this,
                patchRedirect,
                false,
                75387
            )
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Keva
            } else Keva.getRepo("keva_repo_ad_card_version_checker")
        }
    }

    @JvmField
    val repo = lazy(AdCardVersionRepoFactory)
}
