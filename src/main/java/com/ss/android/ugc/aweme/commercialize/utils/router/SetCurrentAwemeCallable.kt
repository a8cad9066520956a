/*
 * Wraps, as a Callable, the step of making a given feed item the current aweme of
 * CommercializeManager, so that it can be handed to code that runs Callables. call returns null
 * unless PatchProxy supplies a result.
 */
package com.ss.android.ugc.aweme.commercialize.utils.router

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.CommercializeManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.framework.log.EggLogger
import java.util.concurrent.Callable

class SetCurrentAwemeCallable<V> internal constructor(private val aweme: Aweme) : Callable<Void?> {

    private fun setCurrentAweme(): Void? {
        val patchResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 76227)
        if (patchResult.isSupported) {
            return patchResult.result as Void?
        }

        // Any exception from getting the manager or assigning the item is logged through EggLogger
        // and swallowed, so the callable completes with null instead of throwing to its caller.
        try {
            CommercializeManager.getInstance().currentAweme = aweme
        } catch (e: Exception) {
            EggLogger.logException(e)
        }

        return null
    }

    override fun call(): Void? = setCurrentAweme()

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
