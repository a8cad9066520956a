/*
 * Returns a new Handler on each call, for use wherever a () -> Handler factory is expected.
 */
package com.ss.android.ugc.aweme.longvideov3.widget

import android.os.Handler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private object HandlerSupplier : () -> Handler {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override operator fun invoke(): Handler {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136312)
        if (proxy.isSupported) {
            return proxy.result as Handler
        }

        // The no-argument Handler constructor binds to the calling thread's Looper, so invoke must
        // run on a thread that has one.
        return Handler()
    }
}
