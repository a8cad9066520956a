/*
 * Coroutine exception handler that can be placed in a coroutine context under whatever key the
 * caller passes, and prints uncaught exceptions to standard output.
 */
package com.ss.android.ugc.aweme.location

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LocationExceptionHandler(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler{

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (PatchProxy.proxy(arrayOf(context, exception), this, quickRedirect, false, 133378).isSupported) {
            return
        }
        // It only prints; the exception is not rethrown or passed on anywhere else.
        println("BDLocationImpl caught $exception")
    }
}
