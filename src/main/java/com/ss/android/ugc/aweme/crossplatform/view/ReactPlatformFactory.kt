/*
 * Creates a new ReactNativePlatform bound to the captured Context each time it is invoked. It
 * defers to PatchProxy first when a patched result is supported.
 */
package com.ss.android.ugc.aweme.crossplatform.view

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.crossplatform.platform.rn.ReactNativePlatform

internal class ReactPlatformFactory(private val context: Context) : Function0<ReactNativePlatform> {
    override fun invoke(): ReactNativePlatform {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 81149)
        if (result.isSupported) {
            return result.result as ReactNativePlatform
        }
        // Results are not cached, so two invocations yield two separate platforms.
        return ReactNativePlatform(context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
