/*
 * Throwable consumer for RxJava error callbacks that only prints the stack trace.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorLogConsumer: Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        // A null throwable is ignored, as is a call the patch proxy handles.
        if (PatchProxy.proxy(arrayOf(throwable), this, patchRedirect, false, 99181).isSupported || throwable == null) return
        throwable.printStackTrace()
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = ErrorLogConsumer()
    }
}
